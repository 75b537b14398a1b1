/*
 * Drives BeansMapGoogleImpl against a real GoogleMap under Robolectric and records what it passes
 * to a BeansMapViewListener. setUp gives the view a fixed 800×1200 size and registers the listener
 * before the lifecycle create, so the ready event is caught. It then grabs the inner MapView's
 * GoogleMap, so the tests can fire clicks, marker clicks and drags on it directly. Idling the main
 * looper delivers the async map callbacks.
 */
package ai.beans.common.maps

import ai.beans.common.maps.mapproviders.BeansMapGoogleImpl
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerAttributes
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.pojo.GeoPoint
import android.app.Application
import android.os.Looper
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeansMapGoogleImplTest {
    private val events = ArrayList<String>()
    private var clicked: BeansMarkerInterface? = null
    private var dragEnded: BeansMarkerInterface? = null
    private var moved: Double? = null
    private lateinit var map: BeansMapGoogleImpl
    private lateinit var googleMap: GoogleMap

    private val listener = object : BeansMapViewListener {
        override fun mapReady() { events.add("ready") }
        override fun mapMoved(bounds: LatLngBounds, oldCenter: LatLng, newCenter: LatLng, distanceMoved: Double?) { moved = distanceMoved }
        override fun onMapClicked(location: LatLng) { events.add("click") }
        override fun onMapLongClicked(location: LatLng) { events.add("long") }
        override fun onMapMarkerClicked(marker: BeansMarkerInterface) { clicked = marker }
        override fun onMarkerDrag(marker: BeansMarkerInterface?) {}
        override fun onMarkerDragEnd(marker: BeansMarkerInterface?) { dragEnded = marker }
        override fun onMarkerDragStart(marker: BeansMarkerInterface?) {}
        override fun onInfoWindowClicked(marker: BeansMarkerInterface) {}
    }

    @Before
    fun setUp() {
        map = BeansMapGoogleImpl(RuntimeEnvironment.getApplication())
        // Gives the view a laid-out size, which the visible-bounds and camera checks rely on.
        map.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        map.layout(0, 0, 800, 1200)
        map.registerMapEventListener(listener)
        map.onLifecycleOwnerCreate(null)
        // Before the GoogleMap is ready, createMarker returns null rather than a marker.
        assertNull(map.createMarker(BeansMarkerAttributes()))
        (map.getChildAt(0) as MapView).getMapAsync { googleMap = it }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun becomesReadyAndPassesClicksOn() {
        assertEquals(true, map.mapReadyFlag.value)
        googleMap.performMapClick(LatLng(1.0, 2.0))
        googleMap.performMapLongClick(LatLng(1.0, 2.0))
        // The ready event comes first, then the click and long click in the order they were
        // performed.
        assertEquals(listOf("ready", "click", "long"), events)
    }

    @Test
    fun markerEventsCarryTheTagAndTheNewPlace() {
        val attributes = BeansMarkerAttributes()
        attributes.setLocation(GeoPoint(37.0, -122.0))
        attributes.setDraggable(true)
        val marker = map.createMarker(attributes)!!
        // The tag stores "note-7" under the key "Main". Both the member and the top-level
        // getDataFromTag read it back, and a key never stored gives null.
        marker.markerTag = createMarkerTag("Main", "note-7")

        val gmsMarker = googleMap.markers.single()
        googleMap.performMarkerClick(gmsMarker)
        assertSame(marker, clicked)
        assertEquals("note-7", clicked!!.markerTag!!.getDataFromTag("Main"))
        assertNull(getDataFromTag(clicked!!.markerTag!!, "Other"))

        // Dragging the GoogleMap marker must hand the listener the wrapper, with its location
        // updated to where the drag ended.
        googleMap.performMarkerDrag(gmsMarker, LatLng(37.5, -122.5))
        assertEquals(37.5, dragEnded!!.location.lat!!, 1e-9)
        assertEquals(-122.5, dragEnded!!.location.lng!!, 1e-9)

        map.removeMarker(marker)
        assertTrue(googleMap.markers.isEmpty())
    }

    @Test
    fun cameraMoveReportsTheDistance() {
        map.setCurrentLocation(GeoPoint(0.0, 0.0), 16f, false)
        shadowOf(Looper.getMainLooper()).idle()
        // Cleared so only the second move is measured.
        moved = null
        map.setCurrentLocation(GeoPoint(0.0, 0.01))
        shadowOf(Looper.getMainLooper()).idle()
        // Moving 0.01° of longitude on the equator is about 0.01 × 111,320 m ≈ 1,113 m, checked to
        // within 5 m. A move given no zoom keeps the 16 set before it.
        assertEquals(1113.0, moved!!, 5.0)
        assertEquals(16f, map.currentZoomLevel!!, 0f)
    }

    @Test
    fun boundsShowEveryPoint() {
        val points = arrayListOf(GeoPoint(37.78, -122.42), GeoPoint(37.80, -122.40), GeoPoint(37.79, -122.43))
        map.setCurrentBounds(points, 800, 1200, 40, true)
        val visible = map.visibleMapBounds
        assertNotNull(visible)
        for (p in points) {
            // top and bottom are the view's north and south latitudes, and left and right its west
            // and east longitudes; every point must lie strictly inside them.
            assertTrue(p.lat!! < visible!!.top && p.lat!! > visible.bottom)
            assertTrue(p.lng!! > visible.left && p.lng!! < visible.right)
        }
        // The points span about 0.02° by 0.03°, so a fit to them zooms well past 12.
        assertTrue(map.currentZoomLevel!! > 12f)
    }
}
