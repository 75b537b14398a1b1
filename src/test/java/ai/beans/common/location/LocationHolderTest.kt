/*
 * Checks that LocationHolder reports no location until it has a fix and then follows later fixes.
 * It also checks that the holder starts from the provider's last known fix when there is one. The
 * app class is plain Application, so the app's own startup does not run, and fine-location
 * permission is granted through the shadow before setupService.
 */
package ai.beans.common.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationHolderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Both timestamps come from the current clocks, so each fix looks fresh.
     */
    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun availableOnlyOnceAFixArrives() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val holder = LocationHolder(app)
        holder.setupService()
        // A second setupService call must leave the holder working as it does after one.
        holder.setupService()
        assertNull(holder.currentLocation)
        assertEquals(false, holder.isLocationAvailable().value)

        shadowOf(manager).simulateLocation(fix(37.77, -122.41))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, holder.isLocationAvailable().value)
        assertEquals(37.77, holder.currentLocation!!.latitude, 1e-9)

        // Moves the clock on 3 s so the second fix carries a later time than the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        shadowOf(manager).simulateLocation(fix(37.78, -122.42))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(37.78, holder.currentLocation!!.latitude, 1e-9)
    }

    @Test
    fun startsFromTheLastKnownFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1.5, 2.5))
        val holder = LocationHolder(app)
        holder.setupService()
        // Set before setupService, the last known fix counts as available at once, with no
        // simulated update.
        assertEquals(true, holder.isLocationAvailable().value)
        assertEquals(2.5, holder.currentLocation!!.longitude, 1e-9)
    }
}
