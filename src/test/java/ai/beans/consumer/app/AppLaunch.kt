package ai.beans.consumer.app

import ai.beans.common.R
import ai.beans.common.UserSession.UserSession
import ai.beans.common.application.BeansApplication
import ai.beans.common.ui.core.RootFragment
import ai.beans.consumer.activity.HomeActivityV2
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.fragment.maps.BeansSearchMapFragment
import ai.beans.consumer.application.AppLinkDataViewModel
import ai.beans.consumer.application.ApplicationPrefs
import ai.beans.consumer.screens.waitUntil
import ai.beans.stubserver.TestApiServer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.firebase.ui.auth.StandInSignInActivity
import com.google.firebase.auth.FirebaseAuth
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the app the way a user starts it: the launcher activity of the manifest (SplashActivity),
 * then the activity it opens. Kotlin objects and the EventBus outlive a test in one sandbox, so
 * each launch starts signed out with the given first-launch flag, and close() ends what it started.
 */
class AppLaunch(firstLaunch: Boolean) {
    val app = RuntimeEnvironment.getApplication() as BeansApplication
    private val controllers = ArrayList<ActivityController<*>>()
    lateinit var home: ActivityController<HomeActivityV2>

    init {
        // Touched first so the stub server exists before any activity makes a request.
        TestApiServer.server
        FirebaseAuth.getInstance().signOut()
        UserSession.clearSession()
        ApplicationPrefs.setAppFirstTimeLaunchFlag(firstLaunch)
        // Empty restrictions reset whatever an earlier test set.
        restrict(Bundle())
    }

    /** The managed restrictions the device hands the app (none is an empty bundle, as on a device). */
    fun restrict(restrictions: Bundle) =
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(restrictions)

    /** The launcher intent's activity, set up, and the activity it starts (HomeActivityV2). */
    fun start(): HomeActivityV2 {
        // Goes through the manifest's launcher intent, so the launcher activity is found as the
        // system finds it.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = build(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).get()
        // Waits until the splash has started its next activity. That intent is then opened as
        // HomeActivityV2.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return open(shadowOf(splash).nextStartedActivity)
    }

    /** Starts the activity the manifest gives this intent, as the system does for a link or a tap. */
    fun open(intent: Intent): HomeActivityV2 {
        // Fails if the manifest would send this intent anywhere but HomeActivityV2.
        assertEquals(HomeActivityV2::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        home = build(HomeActivityV2::class.java, intent)
        return home.get()
    }

    fun link(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** The running home screen gets a new intent (singleTask). */
    fun deliver(intent: Intent) {
        home.newIntent(intent)
        // Runs what the new intent left queued on the main looper.
        ShadowLooper.idleMainLooper()
    }

    /**
     * A new provider on the same activity returns the ViewModel that activity already holds.
     */
    fun links(): AppLinkDataViewModel = ViewModelProvider(home.get(), ViewModelProvider.AndroidViewModelFactory(app))
        .get(AppLinkDataViewModel::class.java)

    /**
     * Every controller is kept so close() can tear it down.
     */
    private fun <T : Activity> build(type: Class<T>, intent: Intent) =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup()

    /**
     * Signs in on the login screen: the stand-in sign-in activity comes on top of the home screen,
     * which pauses and resumes around it as on a device; then waits for the map root.
     */
    fun signIn(email: String) {
        val login = home.get().supportFragmentManager.findFragmentByTag("login")!!
        login.requireView().findViewById<View>(R.id.firebase_login_btn).performClick()
        // The request the login button started, answered below as the sign-in screen would answer
        // it.
        val request = shadowOf(home.get()).nextStartedActivityForResult.intent
        home.pause()
        val form = Robolectric.buildActivity(StandInSignInActivity::class.java, Intent(request)).setup()
        form.get().email.setText(email)
        form.get().signIn.performClick()
        // The form is gone before the result arrives, as when a sign-in screen finishes.
        form.pause().stop().destroy()
        shadowOf(home.get()).receiveResult(request, Activity.RESULT_OK, null)
        home.resume()
        // "123" is the tag of the map root fragment.
        waitUntil { UserSession.isLoggedIn() && home.get().supportFragmentManager.findFragmentByTag("123") != null }
    }

    /** The map screen in the map root. */
    fun map(): BeansSearchMapFragment =
        (home.get().supportFragmentManager.findFragmentByTag("123") as RootFragment).getCurrentActiveChildFragment() as BeansSearchMapFragment

    /** Runs a search as the search screen does, and waits for its routes (or for the billing flow). */
    fun search(address: String, unit: String? = null) {
        EventBus.getDefault().post(FireSearch(address, unit))
        // Routes being set marks the search as finished.
        waitUntil { map().beansAddressDataViewmodel?.routes != null }
    }

    fun close() {
        // Closes newest first. runCatching lets one controller that is already destroyed not stop
        // the rest.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // The application stays registered on the default EventBus across tests. Unregistering it
        // keeps it from getting the next test's events.
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app)
    }
}
