/*
 * Drives the started home activity through its shell features using real events and clicks. These
 * cover drawer events posted on the EventBus, drawer rows opening pages in the root fragment
 * tagged 321, an invite link, and the trip screen's permission flow. They also cover the billing
 * purchase flow and analytics. post sends an event and then settles the drawer's slide; beansPage
 * waits until the root shows a page of a given type. Purchases live in StandInStore.purchases and
 * BeansBilling.purchasedSkus, which are reached through their classes rather than an instance, so
 * close() empties both after each test.
 */
package ai.beans.consumer.app

import ai.beans.common.UserSession.UserSession
import ai.beans.common.ui.core.RootFragment
import ai.beans.common.web.WebviewFragment
import ai.beans.consumer.R
import ai.beans.consumer.billing.BeansBilling
import ai.beans.consumer.events.CloseDrawer
import ai.beans.consumer.events.DisableDrawer
import ai.beans.consumer.events.EnableDrawer
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.events.OpenDrawer
import ai.beans.consumer.events.ToggleDrawer
import ai.beans.consumer.fragment.SettingsFragment
import ai.beans.consumer.fragment.drawer.DrawerFragment
import ai.beans.consumer.hypertrack.TripTracker
import ai.beans.consumer.hypertrack.TripTrackerFragment
import ai.beans.consumer.networking.getDriverInfo
import ai.beans.consumer.screens.TestApi
import ai.beans.consumer.screens.offMain
import ai.beans.consumer.screens.waitUntil
import ai.beans.stubserver.TestApiServer
import android.Manifest
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.Switch
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.android.billingclient.api.StandInStore
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The home shell's drawer, the drawer's pages, invite codes, billing, the trip screen and analytics, in the running app. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    private companion object {
        const val ADDRESS = "120 Maple Court, Springfield, CA 95001"
    }

    private val launch = AppLaunch(firstLaunch = false)

    @After
    fun close() {
        launch.close()
        // Both collections are reached through their classes, so they outlive a test; clearing
        // them keeps one test's purchase from making the next test's search paid.
        StandInStore.purchases.clear()
        BeansBilling.purchasedSkus.clear()
    }

    /**
     * Starts the home activity, signs in with the given email and returns the activity for
     * inspection.
     */
    private fun signedIn(email: String) = launch.start().also { launch.signIn(email) }

    private fun post(event: Any) {
        EventBus.getDefault().post(event)
        settle()
    }

    /** Runs the drawer's slide to its end, as the frames of a device's drawing would. */
    private fun settle() {
        // Pending main-looper work runs first, so the event's handler has already asked the drawer
        // to open or close.
        ShadowLooper.idleMainLooper()
        val drawer = launch.home.get().findViewById<DrawerLayout>(R.id.drawerLayout)
        // Each step advances the drawer's scroller once and then lets 20 ms of looper time pass;
        // 40 steps give about 800 ms of frames, after which the assertions read the drawer's final
        // state.
        repeat(40) {
            drawer.computeScroll()
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }

    /** The page the beans root (tag 321) shows, once it shows one of this type. */
    private inline fun <reified T : Fragment> beansPage(): T {
        val fm = launch.home.get().supportFragmentManager
        // A row click swaps the root's child fragment, and the new page may show only after
        // pending looper work, so the type is polled before the cast.
        waitUntil { (fm.findFragmentByTag("321") as RootFragment?)?.getCurrentActiveChildFragment() is T }
        return (fm.findFragmentByTag("321") as RootFragment).getCurrentActiveChildFragment() as T
    }

    /**
     * The URL comes from Robolectric's WebView shadow, which records the last loadUrl call.
     */
    private fun url(page: WebviewFragment) =
        shadowOf(page.requireView().findViewById<WebView>(ai.beans.common.R.id.webView)).lastLoadedUrl

    @Test
    fun drawerEventsOpenCloseToggleAndLockTheDrawerAndBackClosesIt() {
        val home = signedIn("shell@example.com")
        val drawer = home.findViewById<DrawerLayout>(R.id.drawerLayout)

        post(OpenDrawer())
        assertTrue(home.isDrawerOpen())
        post(CloseDrawer())
        assertFalse(home.isDrawerOpen())
        post(ToggleDrawer())
        assertTrue(home.isDrawerOpen())
        post(ToggleDrawer())
        assertFalse(home.isDrawerOpen())

        post(DisableDrawer())
        // DisableDrawer locks the left drawer closed and EnableDrawer unlocks it again.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT))
        post(EnableDrawer())
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT))

        post(OpenDrawer())
        // With the drawer open, back closes the drawer instead of finishing the activity.
        home.onBackPressed()
        settle()
        assertFalse(home.isDrawerOpen())
        assertFalse(home.isFinishing)
    }

    @Test
    fun drawerRowsShowTheirPagesInTheBeansRootWithTheVersionText() {
        val home = signedIn("pages@example.com")
        val drawer = home.supportFragmentManager.findFragmentById(R.id.drawer_fragment) as DrawerFragment
        // The version text begins with the build's version name followed by its code in
        // parentheses.
        assertTrue(drawer.requireView().findViewById<TextView>(R.id.app_version).text.startsWith("Version 1.0 (1)"))

        drawer.requireView().findViewById<View>(R.id.terms).performClick()
        assertEquals("https://www.beans.ai/help/consumer/terms.html", url(beansPage<WebviewFragment>()))
        // 321 serves both as the beans root's tag and as the id reported for the selected root.
        assertEquals(321, home.getCurrentSelectedRootFragmentId())

        drawer.requireView().findViewById<View>(R.id.settings).performClick()
        beansPage<SettingsFragment>()
    }

    @Test
    fun inviteLinkSetsTheProfileGroupAndLaterCallsCarryTheAssigneeCode() {
        val email = "invite@example.com"
        signedIn(email)
        assertNull(UserSession.getUserGroupId())

        // The inviteCode query value from the link should end up as the profile's group id, and
        // later calls should carry it; the server records the last code it saw for each email.
        launch.deliver(launch.link("https://www.beans.ai/sba-assignee?inviteCode=TEAM7"))
        waitUntil { UserSession.getUserGroupId() != null }
        // offMain runs the blocking profile call away from the main thread before its group id is
        // read.
        val profile = offMain { runBlocking { getDriverInfo(UserSession.getUserId()!!) } }
        assertEquals("TEAM7", profile.data!!.group_id)
        assertEquals("TEAM7", TestApiServer.server.lastAssigneeCode(email))
    }

    @Test
    fun tripScreenFromItsStartAsksForPermissionsKeepsTrackingAndShowsMileageAndStats() {
        // Location was granted for the map before, so the map's own request doesn't hold the dialog.
        shadowOf(launch.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = signedIn("trips@example.com")
        TripTracker.stopTracking()
        // Tracking is stopped first so that the trip screen opens on its permission overlay.
        TripTracker.launchTripViewFragment(launch.map())
        val trips = beansPage<TripTrackerFragment>()
        val view = trips.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.permissionOverlay).visibility)

        // The permission dialog pauses the home screen; the answer comes before it resumes.
        view.findViewById<View>(R.id.enableTrackingButton).performClick()
        launch.home.pause()
        // The last request is read from the shadow, and every permission it names, including
        // background location, is granted before the result callback.
        val request = shadowOf(home).lastRequestedPermission
        val permissions = request.requestedPermissions
        assertTrue(Manifest.permission.ACCESS_BACKGROUND_LOCATION in permissions)
        shadowOf(launch.app).grantPermissions(*permissions)
        // One PERMISSION_GRANTED result is passed for each requested permission, matching the
        // array's length.
        home.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
        launch.home.resume()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, view.findViewById<View>(R.id.permissionOverlay).visibility)
        assertTrue(view.findViewById<Switch>(R.id.tracking_switch).isChecked)
        assertTrue(TripTracker.isTrackingEnabled())
        val mileage = trips.childFragmentManager.findFragmentById(R.id.embedded_trips_webview) as WebviewFragment
        // The embedded page loads the mileage tracking address; below, the toolbar's right button
        // opens the same address with a #stats fragment as a page in the root.
        assertEquals("https://www.mileage.example/mileagetracking/", url(mileage))

        view.findViewById<View>(ai.beans.common.R.id.rightToolbarButton).performClick()
        ShadowLooper.idleMainLooper()
        val stats = (home.supportFragmentManager.findFragmentByTag("321") as RootFragment).getCurrentActiveChildFragment() as WebviewFragment
        assertEquals("https://www.mileage.example/mileagetracking/#stats", url(stats))
    }

    /** What the app's billing logged; a store answer other than OK, owned or disconnected is "Failed to onPurchasesUpdated". */
    private fun billingLog() = ShadowLog.getLogsForTag("BillingClient").map { it.msg }

    @Test
    fun anUnpaidSearchStartsThePurchaseFlowTheStoreAnswersUnpaidAndNoRouteLoads() {
        signedIn("billing@example.com")
        // Purchases were queried at start, after the product details: the store holds none.
        assertTrue("purchasesList []" in billingLog())
        post(FireSearch(ADDRESS, null))
        // Only this log line shows that the purchase flow ended, so the test waits on it before
        // checking state.
        waitUntil { "Failed to onPurchasesUpdated" in billingLog() }
        assertTrue("Failed to onPurchasesUpdated" in billingLog())
        assertTrue(BeansBilling.purchasedSkus.isEmpty())
        assertTrue(StandInStore.purchases.isEmpty())
        assertNull(launch.map().beansAddressDataViewmodel?.routes)
    }

    @Test
    fun aPurchaseTheStoreCompletesIsAcknowledgedAndRecordedAndTheNextSearchLoadsTheRoute() {
        signedIn("buyer@example.com")
        // Arms the store so that the purchase flow started by the next search returns a completed
        // purchase.
        StandInStore.completeNextPurchase()
        post(FireSearch(ADDRESS, null))
        waitUntil { StandInStore.purchases.any { it.isAcknowledged } }
        assertTrue(StandInStore.purchases.single().isAcknowledged)
        assertEquals(setOf("ai.beans.maps.consumer.search"), BeansBilling.purchasedSkus)
        // The search that set off the purchase still loads no route; the second search below, made
        // after the purchase was recorded, does load one.
        assertNull(launch.map().beansAddressDataViewmodel?.routes)

        launch.search(ADDRESS)
        assertNotNull(launch.map().beansAddressDataViewmodel?.routes)
    }

    @Test
    fun analyticsGetTheStartEventTheScreenViewAndTheSignedInUsersProperties() {
        val analytics = FirebaseAnalytics.getInstance(launch.app)
        // The analytics recorder is shared across tests, so its events and properties are cleared
        // before the app starts.
        analytics.events.clear()
        analytics.userProperties.clear()
        // Signing in before start means a session already exists when the app starts, and the
        // signed-in user's properties are set during start.
        TestApi.signIn("stats@example.com")
        launch.start()
        // The email property and a screen view arrive after start, so both are waited for before
        // the assertions.
        waitUntil { analytics.userProperties["email"] != null && analytics.events.any { it.first == "screen_view" } }

        assertTrue(analytics.events.any { it.first == "app_start" })
        assertTrue(analytics.events.any { it.first == "screen_view" && it.second?.getString("screen_name") == "map" })
        assertEquals("stats@example.com", analytics.userProperties["email"])
        // The user_buid property holds the session's user id.
        assertEquals(UserSession.getUserId(), analytics.userProperties["user_buid"])
    }
}
