package ai.beans.consumer.screens

import ai.beans.common.application.BeansApplication
import ai.beans.common.web.WebviewFragment
import ai.beans.consumer.R
import ai.beans.consumer.hypertrack.TripTracker
import ai.beans.consumer.hypertrack.TripTrackerFragment
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebView
import android.widget.Switch
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TripTrackerFragmentTest {
    @After
    fun close() = ScreenHost.close()

    private val permissions = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)

    @Test
    fun overlayAsksForEveryPermissionTheResultNeedsThenShowsTheTrips() {
        // Location was granted for the map before, so the map's own request doesn't hold the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TripTracker.stopTracking()
        val host = ScreenHost(TripTrackerFragment::class)
        val view = host.screen.requireView()
        assertEquals(View.VISIBLE, view.find<View>(R.id.permissionOverlay).visibility)

        // The permission dialog pauses the home screen; the answer comes before it resumes.
        view.find<View>(R.id.enableTrackingButton).performClick()
        host.launch.home.pause()
        val request = shadowOf(host.activity).lastRequestedPermission
        assertArrayEquals(permissions, request.requestedPermissions)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        host.activity.onRequestPermissionsResult(request.requestCode, permissions,
            IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
        host.launch.home.resume()
        host.idle()
        assertEquals(View.GONE, view.find<View>(R.id.permissionOverlay).visibility)
        assertTrue(view.find<Switch>(R.id.tracking_switch).isChecked)
        assertTrue(TripTracker.isTrackingEnabled())
        val trips = host.screen.childFragmentManager.findFragmentById(R.id.embedded_trips_webview) as WebviewFragment
        assertEquals("https://www.mileage.example/mileagetracking/",
            shadowOf(trips.requireView().find<WebView>(ai.beans.common.R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun trackingSwitchIsRecordedAndRestored() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        TripTracker.stopTracking()
        val host = ScreenHost(TripTrackerFragment::class)
        val view = host.screen.requireView()
        assertEquals(View.GONE, view.find<View>(R.id.permissionOverlay).visibility)
        val switch = view.find<Switch>(R.id.tracking_switch)
        assertFalse(switch.isChecked)

        switch.performClick()
        assertTrue(TripTracker.isTrackingEnabled())
        assertEquals("Tracking ON", view.find<TextView>(R.id.tracking_switch_label).text.toString())

        val again = host.show(TripTrackerFragment::class).requireView()
        assertTrue(again.find<Switch>(R.id.tracking_switch).isChecked)
        again.find<Switch>(R.id.tracking_switch).performClick()
        assertFalse(TripTracker.isTrackingEnabled())
    }
}
