package ai.beans.consumer.screens

import ai.beans.common.ui.core.BeansActivity
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.ui.core.RootFragment
import ai.beans.consumer.app.AppLaunch
import ai.beans.consumer.events.LaunchFragment
import android.os.Bundle
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/**
 * Shows a screen the way the app does: starts the app from its launcher, signs in on the login
 * screen (as the user the test signed in, else a default one), then posts LaunchFragment and waits
 * for the home activity's beans root (tag 321) to show it. close() (after each test) ends the launch.
 */
class ScreenHost(screen: KClass<out BeansFragment>, args: Bundle? = null) {
    private val email = FirebaseAuth.getInstance().currentUser?.email ?: "screens@example.com"
    val launch: AppLaunch
    val activity: BeansActivity
    lateinit var root: RootFragment

    init {
        close()
        launch = AppLaunch(firstLaunch = false).also { launches.add(it) }
        activity = launch.start()
        launch.signIn(email)
        show(screen, args)
    }

    /** Opens the screen in a fresh beans root, as a LaunchFragment does while another page shows. */
    fun show(screen: KClass<out BeansFragment>, args: Bundle? = null): BeansFragment {
        val old = activity.supportFragmentManager.findFragmentByTag("321")
        EventBus.getDefault().post(LaunchFragment(screen, args, false))
        waitUntil { runCatching { activity.supportFragmentManager.findFragmentByTag("321") !== old && screen.isInstance((activity.supportFragmentManager.findFragmentByTag("321") as RootFragment)
            .getCurrentActiveChildFragment()) }.getOrDefault(false) }
        root = activity.supportFragmentManager.findFragmentByTag("321") as RootFragment
        return root.getCurrentActiveChildFragment()
    }

    val screen: BeansFragment get() = root.getCurrentActiveChildFragment()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        private val launches = ArrayList<AppLaunch>()

        /** Ends every launch a host started. */
        fun close() {
            launches.forEach { it.close() }
            launches.clear()
        }
    }
}

fun <T : android.view.View> android.view.View.find(id: Int): T = findViewById<T>(id)!!
