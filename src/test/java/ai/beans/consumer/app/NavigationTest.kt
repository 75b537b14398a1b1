/*
 * Checks that the boolean managed restriction useCopilotForNavigation decides which navigation app
 * the home activity uses. Each test writes the restriction through AppLaunch.restrict, then lets
 * the app read it one of two ways. Either the home activity is started so it reads the restriction
 * on resume, or ACTION_APPLICATION_RESTRICTIONS_CHANGED is broadcast to the running activity and
 * the main looper is idled so the receiver runs. The result is read from ApplicationPrefs or from
 * the next activity that the home activity started.
 */
package ai.beans.consumer.app

import ai.beans.consumer.R
import ai.beans.consumer.application.ApplicationPrefs
import ai.beans.stubserver.TestApiServer
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Managed restrictions pick the navigation app; the details panel's navigate button opens it. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppLaunch, and close()
     * releases it afterwards.
     */
    private val launch = AppLaunch(firstLaunch = false)

    @After
    fun close() = launch.close()

    private fun restrictCoPilot(on: Boolean) = launch.restrict(Bundle().apply { putBoolean("useCopilotForNavigation", on) })

    @Test
    fun restrictionsOnResumeAndOnChangeChooseTheNavigationApp() {
        restrictCoPilot(true)
        val home = launch.start()
        assertFalse(ApplicationPrefs.useGoogleMapsForNavigation())

        restrictCoPilot(false)
        // Sending the broadcast only queues it; idling the main looper delivers it to the receiver
        // before the assertion runs.
        home.sendBroadcast(Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED))
        ShadowLooper.idleMainLooper()
        assertTrue(ApplicationPrefs.useGoogleMapsForNavigation())
    }

    @Test
    fun navigateButtonOpensCoPilotOrGoogleMapsNavigation() {
        restrictCoPilot(true)
        val home = launch.start()
        // The account is marked paid on the test server before sign-in, so the search below loads
        // a route and opens the panel that holds the navigate button.
        TestApiServer.server.setPaidSearch("drive@example.com", true)
        launch.signIn("drive@example.com")
        launch.search("120 Maple Court, Springfield, CA 95001")
        val navigate = launch.map().requireView().findViewById<View>(R.id.navigateBtn)

        // Clearing the recorded starts makes nextStartedActivity return the intent fired by this
        // click, not one left over from start, sign-in or search.
        shadowOf(home).clearNextStartedActivities()
        navigate.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(home).nextStartedActivity.dataString!!
            .startsWith("copilot://options?type=STOPS&action=ADDNEXTSTOP&stop=120 Maple Court"))

        restrictCoPilot(false)
        home.sendBroadcast(Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED))
        // Robolectric's package manager starts empty, so a maps activity with an ACTION_VIEW
        // filter for the google.navigation scheme is registered; the intent built by the second
        // click can then resolve to that package.
        val maps = ComponentName("com.google.android.apps.maps", "Navigation")
        shadowOf(home.packageManager).addActivityIfNotPresent(maps)
        shadowOf(home.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("google.navigation")
        })
        shadowOf(home).clearNextStartedActivities()
        navigate.performClick()
        ShadowLooper.idleMainLooper()
        val google = shadowOf(home).nextStartedActivity
        assertEquals("com.google.android.apps.maps", google.`package`)
        assertTrue(google.dataString!!.startsWith("google.navigation:q="))
    }
}
