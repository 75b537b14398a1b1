/*
 * Runs the app's main screen, which holds the login screen, the signup tutorial and two root
 * fragments in one container: a map root tagged "123" and a beans root tagged "321" that hosts any
 * page named in a LaunchFragment event. While resumed it receives EventBus events that open, close
 * or lock the drawer, switch roots, finish login, finish the tutorial or log out. Each resume
 * first shows the tutorial or login screen when no user is logged in, and otherwise shows the
 * selected root or the map. Managed app restrictions decide the navigation app on each resume and
 * whenever the restrictions-changed broadcast arrives while started. Links and notification taps
 * go to DeepLinkRouter.
 */
package ai.beans.consumer.activity

import ai.beans.common.LoginEvent
import ai.beans.common.UserSession.UserSession
import ai.beans.common.analytics.fireAppRestartEvent
import ai.beans.common.analytics.fireAppStartEvent
import ai.beans.common.featureflags.FeatureFlagsManager
import ai.beans.common.login.LoginFragment
import ai.beans.common.networking.ApiError
import ai.beans.common.ui.core.BeansActivity
import ai.beans.common.ui.core.RootFragment
import ai.beans.consumer.R
import ai.beans.consumer.application.AppLinkDataViewModel
import ai.beans.consumer.application.ApplicationPrefs
import ai.beans.consumer.application.ConsumerApplication
import ai.beans.consumer.events.CloseDrawer
import ai.beans.consumer.events.DisableDrawer
import ai.beans.consumer.events.EnableDrawer
import ai.beans.consumer.events.LaunchFragment
import ai.beans.consumer.events.Logout
import ai.beans.consumer.events.OpenDrawer
import ai.beans.consumer.events.SignupTutorialComplete
import ai.beans.consumer.events.ToggleDrawer
import ai.beans.consumer.featureflags.ConsumerFeatureList
import ai.beans.consumer.fragment.maps.BeansSearchMapFragment
import ai.beans.consumer.fragment.tutorial.SignupTutorial
import ai.beans.consumer.networking.deletePushToken
import ai.beans.consumer.push_notifications.BeansConsumerPushMessagingService
import ai.beans.consumer.push_notifications.DeepLinkRouter
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.Gravity

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.facebook.login.LoginManager
import com.firebase.ui.auth.AuthUI
import com.google.firebase.FirebaseApp

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivityV2 : BeansActivity() {

    /**
     * Serves both as the selected-root id and, through toString(), as the fragment tag "321" under
     * which the beans root is added and found.
     */
    private val BEANS_ROOT_FRAGMENT_TAG:Int = 321
    /**
     * Set only in onResume once a user is logged in, scoped to this activity.
     */
    private var customMarkerImagesViewModel: CustomMarkerImagesViewModel? = null
    /**
     * Created in onCreate with the application-level factory and kept for the activity's lifetime.
     */
    private var deepLinkHolder:AppLinkDataViewModel? = null
    private val LOGINREQUEST:Int = 1
    /**
     * Created in onStart and unregistered and nulled in onStop, so each started period has exactly
     * one registered receiver.
     */
    private var mBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Like the beans tag, the map root is added and found under the string "123".
     */
    private val MAP_ROOT_FRAGMENT_TAG:Int = 123

    /**
     * Called from onCreate only on a fresh start and from onNewIntent, so each incoming intent is
     * routed once.
     */
    private fun handleIntent(intent: Intent) {
        Log.d("BEANS_PUSH","handleIntent")
        DeepLinkRouter.processDeepLink(this,intent)
    }

    internal fun launchLoginFragment() {
        // onResume, the Logout handler and the tutorial-complete handler can all reach this, so
        // the tag check keeps a second login fragment from stacking on the first.
        if (supportFragmentManager.findFragmentByTag("login") == null) {
            val loginFragment = LoginFragment()

            val loginPayload = Bundle()
            loginPayload.putString("oauth_client_id",resources.getString(R.string.request_token))
            loginPayload.putInt("logo_drawable_id",R.drawable.login_logo)
            loginPayload.putBoolean("firebase_login",true)

            loginFragment.arguments = loginPayload

            var fragmentTransaction = supportFragmentManager.beginTransaction()
            // Added rather than replaced, so it sits above any root in the same container; the
            // LoginEvent handler removes it by the same "login" tag.
            fragmentTransaction.add(R.id.mapFragmentContainer,loginFragment,"login")
            fragmentTransaction.commit()
        }
    }

    private fun launchSignupTutorial() {
        // Same tag guard as the login screen, since each resume without a login on first launch
        // calls this again.
        if (supportFragmentManager.findFragmentByTag("tutorial") == null) {
            val tutorialData = Bundle()
            tutorialData.putBoolean("in_signup_flow",true)

            val tutorialFragment = SignupTutorial()
            tutorialFragment.arguments = tutorialData

            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mapFragmentContainer,tutorialFragment,"tutorial")
            fragmentTransaction.commit()
        }
    }

    private fun resolveRestrictions() {
        val restrictionsManager = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        val appRestrictions = restrictionsManager.applicationRestrictions
        // With no managed value Google Maps is used; a value of true for useCopilotForNavigation
        // stores false for Google Maps, and false stores true.
        if (appRestrictions.containsKey("useCopilotForNavigation")) {
            val useCopilot = appRestrictions.getBoolean("useCopilotForNavigation")
            ApplicationPrefs.setGoogleMapsForNavigation(!useCopilot) // Google Maps is used unless Copilot is enabled
        } else {
            ApplicationPrefs.setGoogleMapsForNavigation(true) // no restriction set: use Google Maps
        }
    }

    fun isDrawerOpen() : Boolean {
        val drawerLayout: DrawerLayout? = findViewById(R.id.drawerLayout)
        // A layout without the drawer view counts as a closed drawer.
        return drawerLayout?.isDrawerOpen(Gravity.LEFT) ?: false
    }

    override fun onBackPressed() {
        // The posted ToggleDrawer reaches this activity's own subscriber, which closes the open
        // drawer instead of leaving the screen.
        if (isDrawerOpen()) {
            EventBus.getDefault().post(ToggleDrawer())
        } else {
            // When no root is selected the id turns into the tag "null", under which nothing is
            // added, so the back press falls through to the system default.
            val rootFragment = supportFragmentManager.findFragmentByTag(getCurrentSelectedRootFragmentId().toString()) as RootFragment?
            rootFragment?.let {
                val selectedRootFragment = getCurrentSelectedRootFragmentId()
                // Inside the beans root, back pops its own stack; at its first page it returns to
                // the map root, which removes the beans root, instead of leaving the activity.
                if(selectedRootFragment != null && selectedRootFragment == BEANS_ROOT_FRAGMENT_TAG) {
                    if (rootFragment.getFragmentStackCount() > 1) {
                        rootFragment.handleBack()
                    } else {
                        setupRootFragment(MAP_ROOT_FRAGMENT_TAG)
                    }
                } else {
                    // In the map root with one child page, that child gets the first chance to
                    // consume back; with any other count the system default runs.
                    if (rootFragment.getFragmentStackCount() == 1) {
                        if (!(rootFragment.getCurrentActiveChildFragment().handleBack())) {
                            super.onBackPressed()
                        }
                    } else {
                        super.onBackPressed()
                    }

                }
            } ?: run {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On recreation the flags are read from the cached copy, before super.onCreate restores the
        // fragments that read them. After the process was recreated the splash has not run, so the
        // manager is set up here first.
        if (savedInstanceState != null) {
            if (FeatureFlagsManager.ftrManager == null) FeatureFlagsManager.initialize(ConsumerFeatureList)
            FeatureFlagsManager.ftrManager?.fetchCachedFeatures()
        }
        super.onCreate(savedInstanceState)
        // Firebase is set up before the layout, whose fragments may use it.
        FirebaseApp.initializeApp(this)
        setContentView(R.layout.activity_main_v2)
        // The application-level factory needs ConsumerApplication.instance to be set before the
        // activity is created.
        deepLinkHolder = ViewModelProviders.of(this,ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)).get(AppLinkDataViewModel::class.java)
        // A link or a notification tap that starts the activity is handled here; later ones arrive
        // in onNewIntent.
        if (savedInstanceState == null) handleIntent(intent)
        // A saved state means the system recreated the activity. The selected root, if one was
        // saved, is restored and a restart event fires instead of a start event.
        savedInstanceState?.let {
            // The id is restored before onResume calls setupRootFragment, so a recreated activity
            // shows the same root rather than falling back to the map.
            if (it.containsKey("ROOT_FRAGMENT_TAG")) setCurrentSelectedRootFragmentId(it.getInt("ROOT_FRAGMENT_TAG"))
            fireAppRestartEvent()
        } ?: run {
            fireAppStartEvent()
        }
    }

    /**
     * Only sets the layout; the Firebase, deep link and analytics setup of the other overload does
     * not run on this path.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setContentView(R.layout.activity_main_v2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        // ThreadMode.MAIN already delivers on the main thread; the launched coroutine runs the
        // fragment work after the event dispatch returns.
        MainScope().launch {
            // The login screen is removed only if present, then the map root is shown and
            // selected.
            supportFragmentManager.findFragmentByTag("login")?.run {
                var fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.remove(this)
                fragmentTransaction.commit()
            }
            // default to the map root fragment
            setupRootFragment(MAP_ROOT_FRAGMENT_TAG)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CloseDrawer) {
        MainScope().launch {
            val drawerLayout: DrawerLayout? = findViewById(R.id.drawerLayout)
            drawerLayout?.closeDrawer(Gravity.LEFT)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DisableDrawer) {
        MainScope().launch {
            val drawerLayout: DrawerLayout? = findViewById(R.id.drawerLayout)
            // The lock keeps the drawer closed against swipes until an EnableDrawer event unlocks
            // it.
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EnableDrawer) {
        MainScope().launch {
            val drawerLayout: DrawerLayout? = findViewById(R.id.drawerLayout)
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LaunchFragment) {
        MainScope().launch {
            var fragmentPayload = Bundle()
            // Uses the same FRAGMENT_CLASS and FRAGMENT_DATA keys that setupRootFragment builds
            // for the map root; the non-null payload makes setupRootFragment replace any existing
            // beans root.
            fragmentPayload.putString("FRAGMENT_CLASS",event.kClass.qualifiedName)
            fragmentPayload.putBundle("FRAGMENT_DATA", event.bundle)
            setupRootFragment(BEANS_ROOT_FRAGMENT_TAG,fragmentPayload)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Logout) {
        // Any stored push token is deleted and the saved flag is cleared, so the token is
        // registered again after the next login. The delete call needs the signed-in user's ID
        // token, so sign-out follows it in the same coroutine.
        MainScope().launch {
            BeansConsumerPushMessagingService.getToken()?.run {
                deletePushToken(this)
                BeansConsumerPushMessagingService.setTokenSavedFlag(false)
            }

            // Sign-out completes asynchronously, so the session is cleared and the login screen
            // shown only in the completion listener.
            AuthUI.getInstance()
                .signOut(this@HomeActivityV2).addOnCompleteListener {
                    UserSession.clearSession()
                    launchLoginFragment()
                }
            // Runs at once, without waiting for the Firebase sign-out to finish.
            LoginManager.getInstance().logOut() // clear out FB cached session...
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenDrawer) {
        MainScope().launch {
            val drawerLayout: DrawerLayout? = findViewById(R.id.drawerLayout)
            drawerLayout?.openDrawer(Gravity.LEFT)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SignupTutorialComplete) {
        MainScope().launch {
            supportFragmentManager.findFragmentByTag("tutorial")
                ?.run {
                    var fragmentTransaction = supportFragmentManager.beginTransaction()
                    fragmentTransaction.remove(this)
                    fragmentTransaction.commit()
                }

            // Clearing the first-launch flag makes later resumes without a login show the login
            // screen, not the tutorial again.
            ApplicationPrefs.setAppFirstTimeLaunchFlag(false)
            launchLoginFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ToggleDrawer) {
        MainScope().launch {
            val drawerLayout: DrawerLayout? = findViewById(R.id.drawerLayout)
            drawerLayout?.let {
                // Drawer state is read when the coroutine runs, not when the event was posted.
                if (it.isDrawerOpen(Gravity.LEFT)) {
                    it.closeDrawer(Gravity.LEFT)
                } else {
                    it.openDrawer(Gravity.LEFT)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Links arriving while this instance already exists are routed here, matching the
        // fresh-start path in onCreate.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register call in onResume, so events posted while paused do not reach
        // this activity and registration never happens twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Restrictions are read again on each resume because the broadcast receiver only listens
        // between onStart and onStop.
        resolveRestrictions()
        EventBus.getDefault().register(this)
        // Without a login no root is set up; the tutorial or login screen is shown over the
        // container instead.
        if (UserSession.isLoggedIn() == false) {
            if (ApplicationPrefs.isAppStartedForTheFirstTime()) {
                launchSignupTutorial()
            } else {
                launchLoginFragment()
            }
        } else {
            // Obtained only after login, on every logged-in resume.
            customMarkerImagesViewModel = ViewModelProviders.of(this).get(
                CustomMarkerImagesViewModel::class.java)

            getCurrentSelectedRootFragmentId()?.run {
                setupRootFragment(this)
            } ?: run {
                setCurrentSelectedRootFragmentId(MAP_ROOT_FRAGMENT_TAG)
                // Reads back the map id stored on the line above.
                setupRootFragment(getCurrentSelectedRootFragmentId()!!)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a selected root is saved; onCreate checks for the key before restoring it.
        getCurrentSelectedRootFragmentId()?.run {
            outState.putInt("ROOT_FRAGMENT_TAG",getCurrentSelectedRootFragmentId()!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // A new receiver is built on each start, since onStop drops the previous one.
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                resolveRestrictions()
            }
        }
        // The restrictions-changed broadcast is only delivered to receivers registered at run
        // time, so none fires while the activity is stopped.
        registerReceiver(mBroadcastReceiver,IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED))
    }

    override fun onStop() {
        super.onStop()
        mBroadcastReceiver?.let {
            unregisterReceiver(it)
            mBroadcastReceiver = null
        }
    }

    /**
     * Example: map shown, LaunchFragment arrives with no beans root yet, so a new root is added
     * with the payload, the map root is hidden and 321 is selected. Back at the beans first page
     * then calls this with 123: the map root is found and shown, the beans root is removed and 123
     * is selected.
     */
    fun setupRootFragment(rootId: Int,fragmentPayload: Bundle? = null) {
        var rootFragmentPayload = fragmentPayload

        var fragmentTransaction = supportFragmentManager.beginTransaction()
        var rootFragment = supportFragmentManager.findFragmentByTag(rootId.toString()) as RootFragment?
        // A page chosen while the beans root shows another page replaces it: the old beans root is
        // removed and a fresh one is built from the new payload below.
        if (rootId == BEANS_ROOT_FRAGMENT_TAG && fragmentPayload != null && rootFragment != null) {
            fragmentTransaction.remove(rootFragment!!)
            rootFragment = null
        }
        rootFragment?.run {
            // A detached root is reattached before showing; one still added is only shown again.
            if(!(this.isAdded)) {
                fragmentTransaction.attach(this)
                fragmentTransaction.show(this)
            } else {
                fragmentTransaction.show(this)
            }
        } ?: run {
            // The map root is always built with the search map page and no data, whatever payload
            // was passed.
            if (rootId == MAP_ROOT_FRAGMENT_TAG) {
                rootFragmentPayload = Bundle()
                rootFragmentPayload.putString("FRAGMENT_CLASS",BeansSearchMapFragment::class.qualifiedName)
                rootFragmentPayload.putBundle("FRAGMENT_DATA",null)
            }
            // Creating any root other than the map needs a non-null payload at this point.
            val newRootFragment:RootFragment = Fragment.instantiate(this,
                RootFragment::class.java.name,
                rootFragmentPayload!!
            ) as RootFragment
            fragmentTransaction.add(R.id.mapFragmentContainer, newRootFragment, rootId.toString())
        }

        // The previous root is hidden or removed only when the selection actually changes.
        getCurrentSelectedRootFragmentId()?.run {
            if (this != rootId) {
                getCurrentSelectedRootFragmentId()?.let {
                    val currentSelectedRootFragment = supportFragmentManager.findFragmentByTag(it.toString()) as RootFragment?
                    currentSelectedRootFragment?.let {
                        val beansSelectedRootFragment = getCurrentSelectedRootFragmentId()
                        // The map root is only hidden, so its child stack survives switching. The
                        // beans root is removed when leaving it; a LaunchFragment while it shows
                        // replaces it above, so each page is built from its own payload.
                        if(beansSelectedRootFragment == null || beansSelectedRootFragment != BEANS_ROOT_FRAGMENT_TAG) {
                            fragmentTransaction.hide(it)
                        } else {
                            fragmentTransaction.remove(it)
                        }
                    }
                }
            }
        }
        // The transaction is queued, and the new selection is stored right after, before the
        // fragment changes take effect.
        fragmentTransaction.commit()
        setCurrentSelectedRootFragmentId(rootId)
    }

    /**
     * The dialog uses the error code as title and its message as body; OK only dismisses it.
     */
    fun showNetworkErrorAlert(error: ApiError) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(error.code)
        builder.setNeutralButton("OK",null)
        builder.setMessage(error.message)
        val errorAlertDialog: AlertDialog = builder.create()
        errorAlertDialog.show()
    }

}
