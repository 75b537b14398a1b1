/*
 * Runs the app from its launcher activity through AppLaunch and checks what the home screen shows
 * on first and later launches. It also covers the screen after sign-in, after recreation and after
 * process state is lost. Each test keeps its AppLaunch in launch, so the @After close can end the
 * activities it started and take the app off the EventBus even when the test fails midway. Root
 * fragments are found by tag: "123" is the map root and "321" the root that holds drawer pages.
 */
package ai.beans.consumer.app

import ai.beans.common.UserSession.AuthResponse
import ai.beans.common.UserSession.UserSession
import ai.beans.common.appupgrade.AppUpgradeHelper
import ai.beans.consumer.application.ConsumerApplication
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import ai.beans.common.login.LoginFragment
import ai.beans.common.tutorial.PagePositionIndicator
import ai.beans.common.tutorial.TutorialManager
import ai.beans.common.ui.core.RootFragment
import ai.beans.consumer.R
import ai.beans.common.featureflags.FeatureFlagsManager
import ai.beans.consumer.activity.HomeActivityV2
import ai.beans.consumer.activity.SplashActivity
import ai.beans.consumer.events.LaunchFragment
import ai.beans.consumer.featureflags.ConsumerFeatureList
import ai.beans.consumer.featureflags.POIFeature
import ai.beans.consumer.fragment.SettingsFragment
import ai.beans.consumer.fragment.profile.ProfileFragment
import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import ai.beans.consumer.application.ApplicationPrefs
import ai.beans.consumer.fragment.maps.BeansSearchMapFragment
import ai.beans.consumer.fragment.tutorial.SignupTutorial
import ai.beans.consumer.screens.waitUntil
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private var launch: AppLaunch? = null

    @After
    fun close() {
        launch?.close()
    }

    @Test
    fun firstLaunchGoesFromTheSplashToTheTutorialWhoseButtonShowsLogin() {
        val home = AppLaunch(firstLaunch = true).also { launch = it }.start()
        // One toast has been shown by the time the home screen is up.
        assertEquals(1, ShadowToast.shownToastCount())
        assertNotNull(home.findViewById<DrawerLayout>(R.id.drawerLayout))
        val tutorial = home.supportFragmentManager.findFragmentByTag("tutorial") as SignupTutorial
        // The tutorial has three pages, with one indicator child per page.
        assertEquals(3, tutorial.requireView().findViewById<TutorialManager>(R.id.tutorialManager).childCount)
        assertEquals(3, tutorial.requireView().findViewById<PagePositionIndicator>(R.id.pagerPositionIndicator).childCount)
        assertNull(home.supportFragmentManager.findFragmentByTag("login"))

        tutorial.requireView().findViewById<View>(R.id.actionButton).performClick()
        // The button swaps the tutorial for login and clears the first-launch flag.
        waitUntil { home.supportFragmentManager.findFragmentByTag("login") != null }
        assertNull(home.supportFragmentManager.findFragmentByTag("tutorial"))
        assertFalse(ApplicationPrefs.isAppStartedForTheFirstTime())
    }

    @Test
    fun laterLaunchSignedOutShowsLoginAndSignInOpensTheMap() {
        val launch = AppLaunch(firstLaunch = false).also { launch = it }
        val home = launch.start()
        assertNull(home.supportFragmentManager.findFragmentByTag("tutorial"))

        launch.signIn("start@example.com")
        assertEquals("start@example.com", UserSession.getUserEmail())
        // Login leaves asynchronously after sign-in, so the test waits for it.
        waitUntil { home.supportFragmentManager.findFragmentByTag("login") == null }
        val root = home.supportFragmentManager.findFragmentByTag("123") as RootFragment
        assertTrue(root.getCurrentActiveChildFragment() is BeansSearchMapFragment)
        assertEquals(123, home.getCurrentSelectedRootFragmentId())
    }

    @Test
    fun aLoginScreenGivenNoLogoOpensWithoutOne() {
        val home = AppLaunch(firstLaunch = false).also { launch = it }.start()
        // Only the firebase_login argument is given and no logo, so logo_drawable_id stays null
        // while the login button is still built.
        val login = LoginFragment().apply { arguments = Bundle().apply { putBoolean("firebase_login", true) } }
        home.supportFragmentManager.beginTransaction().add(R.id.mapFragmentContainer, login, "plain-login").commitNow()
        assertNull(login.logo_drawable_id)
        assertNotNull(login.requireView().findViewById<View>(ai.beans.common.R.id.firebase_login_btn))
    }

    @Test
    fun homeRecreatedWhileSignedOutOpensTheMapOnAResumeAfterSignIn() {
        val launch = AppLaunch(firstLaunch = false).also { launch = it }
        launch.start()
        launch.home.recreate()
        // Signed in without a LoginEvent reaching the home screen.
        UserSession.saveUserSession(AuthResponse("token", "0", "refresh", "recreated-user"))
        // Only this resume can notice the new session, and it must select the map root 123 and add
        // its fragment.
        launch.home.pause().resume()
        assertEquals(123, launch.home.get().getCurrentSelectedRootFragmentId())
        assertNotNull(launch.home.get().supportFragmentManager.findFragmentByTag("123"))
    }

    @Test
    fun startOnAFirstInstallClearsAnOldSessionAndStoresTheVersionALaterStartKeepsIt() {
        launch = AppLaunch(firstLaunch = false)
        val app = RuntimeEnvironment.getApplication() as ConsumerApplication
        val versions = AppUpgradeHelper.appVersionPrefs!!
        // With no stored version, the start counts as a first install. That clears the saved
        // session and stores version name 1.0 and code 1.
        versions.edit().clear().commit()
        UserSession.saveUserSession(AuthResponse("token", "0", "refresh", "old-user"))
        // onCreate is run again by hand. The app is taken off the bus first, because EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().unregister(app)
        app.onCreate()
        assertFalse(UserSession.isLoggedIn())
        assertEquals("1.0", versions.getString("app_version_name", null))
        assertEquals(1, versions.getInt("app_version_code", 0))

        // An older stored version name makes the next start a plain upgrade: the session survives
        // and the stored name is brought up to 1.0.
        versions.edit().putString("app_version_name", "0.9").commit()
        UserSession.saveUserSession(AuthResponse("token", "0", "refresh", "user"))
        EventBus.getDefault().unregister(app)
        app.onCreate()
        assertTrue(UserSession.isLoggedIn())
        assertEquals("1.0", versions.getString("app_version_name", null))
    }

    @Test
    fun aDrawerPageChosenWhileAnotherShowsReplacesIt() {
        val launch = AppLaunch(firstLaunch = false).also { launch = it }
        val home = launch.start()
        launch.signIn("pages@example.com")
        // Profile is opened first, so Settings is chosen while another drawer page is on screen.
        EventBus.getDefault().post(LaunchFragment(ProfileFragment::class, null, false))
        waitUntil { page(home) is ProfileFragment }
        EventBus.getDefault().post(LaunchFragment(SettingsFragment::class, null, false))
        waitUntil { page(home) is SettingsFragment }
        assertTrue(page(home) is SettingsFragment)
    }

    /**
     * Returns null until the drawer root is added and has a view, so waitUntil keeps polling
     * instead of failing.
     */
    private fun page(home: HomeActivityV2) =
        (home.supportFragmentManager.findFragmentByTag("321") as RootFragment?)?.takeIf { it.isAdded && it.view != null }
            ?.getCurrentActiveChildFragment()

    @Test
    fun homeRecreatedAfterTheProcessDiedLoadsTheCachedFlags() {
        val launch = AppLaunch(firstLaunch = false).also { launch = it }
        launch.start()
        // Cached flags are stored as JSON in savedFeatureSettings, keyed by feature name.
        launch.app.getSharedPreferences("savedFeatureSettings", Context.MODE_PRIVATE).edit()
            .putString(POIFeature.featureName, Gson().toJson(POIFeature().apply { enabled = true })).commit()
        ConsumerFeatureList.poiFeature = POIFeature()
        // Resetting the in-memory feature and the manager stands for a process death. The
        // recreated home must then read the cached value back.
        FeatureFlagsManager.ftrManager = null
        launch.home.recreate()
        assertTrue(ConsumerFeatureList.poiFeature.enabled)
    }
}
