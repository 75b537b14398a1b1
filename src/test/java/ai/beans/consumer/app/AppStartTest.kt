package ai.beans.consumer.app

import ai.beans.common.UserSession.AuthResponse
import ai.beans.common.UserSession.UserSession
import ai.beans.common.appupgrade.AppUpgradeHelper
import ai.beans.consumer.application.ConsumerApplication
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import ai.beans.common.tutorial.PagePositionIndicator
import ai.beans.common.tutorial.TutorialManager
import ai.beans.common.ui.core.RootFragment
import ai.beans.consumer.R
import ai.beans.consumer.activity.SplashActivity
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
        assertEquals(1, ShadowToast.shownToastCount())
        assertNotNull(home.findViewById<DrawerLayout>(R.id.drawerLayout))
        val tutorial = home.supportFragmentManager.findFragmentByTag("tutorial") as SignupTutorial
        assertEquals(3, tutorial.requireView().findViewById<TutorialManager>(R.id.tutorialManager).childCount)
        assertEquals(3, tutorial.requireView().findViewById<PagePositionIndicator>(R.id.pagerPositionIndicator).childCount)
        assertNull(home.supportFragmentManager.findFragmentByTag("login"))

        tutorial.requireView().findViewById<View>(R.id.actionButton).performClick()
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
        waitUntil { home.supportFragmentManager.findFragmentByTag("login") == null }
        val root = home.supportFragmentManager.findFragmentByTag("123") as RootFragment
        assertTrue(root.getCurrentActiveChildFragment() is BeansSearchMapFragment)
        assertEquals(123, home.getCurrentSelectedRootFragmentId())
    }

    @Test
    fun startOnAFirstInstallClearsAnOldSessionAndStoresTheVersionALaterStartKeepsIt() {
        launch = AppLaunch(firstLaunch = false)
        val app = RuntimeEnvironment.getApplication() as ConsumerApplication
        val versions = AppUpgradeHelper.appVersionPrefs!!
        versions.edit().clear().commit()
        UserSession.saveUserSession(AuthResponse("token", "0", "refresh", "old-user"))
        EventBus.getDefault().unregister(app)
        app.onCreate()
        assertFalse(UserSession.isLoggedIn())
        assertEquals("1.0", versions.getString("app_version_name", null))
        assertEquals(1, versions.getInt("app_version_code", 0))

        versions.edit().putString("app_version_name", "0.9").commit()
        UserSession.saveUserSession(AuthResponse("token", "0", "refresh", "user"))
        EventBus.getDefault().unregister(app)
        app.onCreate()
        assertTrue(UserSession.isLoggedIn())
        assertEquals("1.0", versions.getString("app_version_name", null))
    }
}
