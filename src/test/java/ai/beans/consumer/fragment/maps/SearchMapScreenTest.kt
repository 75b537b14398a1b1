/*
 * Drives the signed-in map screen under Robolectric. Each test starts from the map that OpenedMap
 * returns, posts a FireSearch on the EventBus, then waits on the main looper until the route, the
 * details panel and the markers have settled before it clicks views or acts on the GoogleMap.
 * waitUntil polls for up to 15 seconds, idling the whole main looper between 20 ms sleeps.
 * runMainTasksUntil runs one queued task at a time instead, so a test can stop between two tasks.
 * Server state is checked by calling the networking functions directly with the current search's
 * query id. The tests about leaving the map destroy the activity partway through and expect
 * mainThreadCrashes to give an empty list.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.maps.MarkerDataContainer
import ai.beans.consumer.R
import ai.beans.consumer.activity.HomeActivityV2
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.networking.getAddressNotes
import ai.beans.consumer.networking.getConsumerRoute
import ai.beans.consumer.networking.getMarkerNotesForSearchedLocation
import ai.beans.consumer.pojo.BeansMapMarkerInfo
import ai.beans.consumer.pojo.FeedbackNoteType
import ai.beans.consumer.pojo.MapMarkerType
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.screens.idleFor
import ai.beans.consumer.screens.mainThreadCrashes
import ai.beans.consumer.widgets.DataCollectorDialog
import ai.beans.consumer.widgets.MarkerAdapter
import ai.beans.consumer.widgets.NotesDialog
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers

/** The map screen as the app shows it after sign-in, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class SearchMapScreenTest {

    /**
     * All three are set together in openTheMap from one OpenedMap. close checks controller with
     * isInitialized because setup can throw before it is assigned.
     */
    private lateinit var controller: ActivityController<HomeActivityV2>
    private lateinit var map: BeansSearchMapFragment
    private lateinit var googleMap: GoogleMap

    @Before
    fun openTheMap() {
        OpenedMap(EMAIL, true, ::waitUntil).let { controller = it.controller; map = it.map; googleMap = it.googleMap }
    }

    @After
    fun close() {
        // Tests that destroy the activity themselves leave isDestroyed true, so teardown skips a
        // second pause, stop and destroy.
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
        // Signing out after every test keeps one test's sign-in from carrying into the next.
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Runs the tasks already due on the paused main looper. Answers that other threads post later
     * need another call, which is why the waiting helpers call this in a loop.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        // Wall-clock deadline of 15 s. The 20 ms sleep lets background threads post their results
        // between idles.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // A last idle runs whatever the final check queued. The assertion then fails the test with
        // "timed out" if done is still false.
        idle()
        assertTrue("timed out", done())
    }

    private fun view(id: Int): View = map.requireView().findViewById(id)

    /**
     * Route markers are told apart from note markers and circle labels by their tag. Only a
     * MarkerDataContainer whose data is BeansMapMarkerInfo counts, so untagged labels and
     * MarkerNoteData tags are left out.
     */
    private fun routeMarkers() = googleMap.markers.filter { (it.tag as? MarkerDataContainer)?.data is BeansMapMarkerInfo }

    private fun search(address: String, unit: String? = null) {
        EventBus.getDefault().post(FireSearch(address, unit))
        // The route is drawn more than once (each drawing clears the last): wait until every route
        // marker has been on the map for a second and a half.
        var drawnSince = 0L
        waitUntil {
            // The right-hand side is null while the view model or its routes are missing, and an
            // Int never equals null, so the route cannot count as drawn before routes arrive.
            val drawn = view(R.id.addressDetailsPanel).visibility == View.VISIBLE && googleMap.polygons.isNotEmpty() &&
                routeMarkers().size == map.beansAddressDataViewmodel?.routes?.markers?.size
            // Any moment the drawing is incomplete resets the clock. For example, drawn at t=0,
            // cleared at t=800 and drawn again at t=900 finishes no earlier than t=2400.
            if (!drawn) drawnSince = 0L else if (drawnSince == 0L) drawnSince = System.currentTimeMillis()
            drawn && System.currentTimeMillis() - drawnSince > 1500
        }
    }

    /**
     * Every link is asserted non-null, so this throws if no search has completed.
     */
    private fun queryId() = map.beansAddressDataViewmodel!!.routes!!.query_id!!

    /**
     * Both coordinates must agree within 1e-6 degrees, about a tenth of a metre of latitude, so
     * positions that pass through the map or the server still match.
     */
    private fun near(marker: Marker, lat: Double, lng: Double) =
        Math.abs(marker.position.latitude - lat) < 1e-6 && Math.abs(marker.position.longitude - lng) < 1e-6

    @Test
    fun aSearchDrawsTheRouteAndFillsTheDetailsPanel() {
        search(MAPLE_COURT, "102")
        val routes = map.beansAddressDataViewmodel!!.routes!!
        // Each marker the server returned needs a drawn route marker at its location. The message
        // names the type that is missing.
        for (info in routes.markers!!) {
            assertTrue("${info.type} drawn", routeMarkers().any { near(it, info.location!!.lat!!, info.location!!.lng!!) })
        }
        assertTrue(routeMarkers().all { it.isDraggable })
        // Only the most recently added polygon is checked against the response's polygonPoints.
        assertEquals(routes.polygonPoints!!.size, googleMap.polygons.last().points.size)
        // Each circle once, though the route is drawn more than once.
        for (circle in routes.circularRegions!!) {
            // Circles are matched by centre latitude and radius, with exact equality, and a count
            // of 1 rules out duplicates.
            assertEquals(1, googleMap.circles.count { it.center.latitude == circle.location!!.lat && it.radius == circle.radius!!.distance_meters })
        }

        assertEquals(MAPLE_COURT, (view(R.id.address_line1) as TextView).text.toString())
        assertEquals("Maple Court Apartments", (view(R.id.address_apt_name) as TextView).text.toString())
        // The unit given to search shows with a leading "#".
        assertEquals("#102", (view(R.id.address_unit) as TextView).text.toString())
        // Only the first route's first tile is compared, with the first bubble label.
        val tiles = routes.routes!![0].route_ui_data!!.tiles!!
        assertEquals(tiles[0].text, (view(R.id.bubble_label_1) as TextView).text.toString())
        assertEquals(View.VISIBLE, view(R.id.share_button1).visibility)
    }

    @Test
    fun leavingTheMapWhileARedrawWaitsToRunEndsItWithoutACrash() {
        search(MAPLE_COURT)
        // The activity is destroyed inside the block, so close skips destroying it again.
        assertEquals(emptyList<Throwable>(), mainThreadCrashes {
            // The route is ready again (as on each search), and the home screen goes before the
            // main thread runs what this queues.
            map.beansAddressDataViewmodel!!.addressDataAvailable.value = true
            controller.pause().stop().destroy()
            idle()
        })
    }

    /** Whether the search's coroutine waits on the main thread's queue to go on. */
    private fun searchQueued(): Boolean {
        // MessageQueue guards its message list with its own monitor, so holding it keeps other
        // threads from inserting messages during the walk.
        val queue = Looper.getMainLooper().queue
        synchronized(queue) {
            // The private head and next fields are read by reflection. A message matches only if
            // its callback's toString contains "BeansSearchMapFragment$onMessageEvent", so
            // renaming that class or method makes this never match, and the waiting test then
            // times out.
            var message = ReflectionHelpers.getField<Message?>(queue, "mMessages")
            while (message != null && message.callback?.toString()?.contains("BeansSearchMapFragment\$onMessageEvent") != true) {
                message = ReflectionHelpers.getField(message, "next")
            }
            return message != null
        }
    }

    /** Runs the main thread's tasks one at a time, as they come, until done. */
    private fun runMainTasksUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            // One task per step lets the caller stop right after the condition turns true, with
            // later tasks still unrun. When the looper is idle, a 5 ms sleep gives background
            // threads time to post. Unlike waitUntil, it ends without a final idle.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        assertTrue("timed out", done())
    }

    @Test
    fun leavingTheMapWhileASearchLoadsEndsItWithoutACrash() {
        assertEquals(emptyList<Throwable>(), mainThreadCrashes {
            EventBus.getDefault().post(FireSearch(MAPLE_COURT, null))
            // The main thread handles the route's answer, then the notes' answer (the last that the
            // search awaits) comes in, and the home screen goes before the main thread handles it.
            runMainTasksUntil { map.beansAddressDataViewmodel?.routes != null }
            val end = System.currentTimeMillis() + 15_000
            // Polls without running the looper, so the notes' answer stays queued and unhandled
            // while the activity is destroyed.
            while (!searchQueued() && System.currentTimeMillis() < end) Thread.sleep(5)
            assertTrue("the notes' answer came", searchQueued())
            controller.pause().stop().destroy()
            // idle then runs that queued continuation against the destroyed screen.
            idle()
        })
    }

    @Test
    fun leavingTheMapJustAfterASearchEndsItsRouteDrawingWithoutACrash() {
        assertEquals(emptyList<Throwable>(), mainThreadCrashes {
            EventBus.getDefault().post(FireSearch(MAPLE_COURT, null))
            // The search has shown its result and asked for the route to be drawn again.
            runMainTasksUntil { view(R.id.share_button1).visibility == View.VISIBLE }
            controller.pause().stop().destroy()
            idle()
        })
    }

    @Test
    fun theResizeBarExpandsTheCardAndCollapsesItAgain() {
        search(MAPLE_COURT)
        val panel = map.getAddressDetailsPanel()!!
        assertFalse(panel.isExpanded)
        // Each click toggles isExpanded. idle runs whatever the click queued before the state is
        // read.
        panel.resizeBar!!.performClick()
        idle()
        assertTrue(panel.isExpanded)
        panel.resizeBar!!.performClick()
        idle()
        assertFalse(panel.isExpanded)
    }

    @Test
    fun theSatelliteToggleSwitchesTheMapAndTheCircleLabels() {
        search(MAPLE_COURT)
        val circle = map.beansAddressDataViewmodel!!.routes!!.circularRegions!![0]
        // The label point comes from the renderer's own getDestinationPoint with 0.0 and the
        // circle's radius, so the test looks where the renderer puts labels.
        val labelPoint = map.beansDataRenderer!!.getDestinationPoint(
            ai.beans.common.pojo.GeoPoint(circle.location!!.lat!!, circle.location!!.lng!!), 0.0, circle.radius!!.distance_meters)!!
        // Circle labels are the untagged markers at that point. Some, but not all, must be visible
        // on the normal map, which leaves one set for normal view and another for satellite.
        val labels = googleMap.markers.filter { it.tag == null && near(it, labelPoint.lat!!, labelPoint.lng!!) }
        val mapLabels = labels.filter { it.isVisible }
        assertTrue(mapLabels.isNotEmpty() && mapLabels.size < labels.size)

        view(R.id.satellite_button).performClick()
        idle()
        assertTrue(map.isSatelliteViewEnabled() && googleMap.mapType != GoogleMap.MAP_TYPE_NORMAL)
        // In satellite mode exactly the labels hidden before become visible. Both lists keep the
        // order of labels, so list equality holds. Switching back restores the first set.
        assertEquals(labels - mapLabels.toSet(), labels.filter { it.isVisible })

        view(R.id.satellite_button).performClick()
        idle()
        assertFalse(map.isSatelliteViewEnabled())
        assertEquals(mapLabels, labels.filter { it.isVisible })
    }

    @Test
    fun theWalkingButtonShowsAndHidesTheWalkingLinks() {
        search(MAPLE_COURT, "102")
        // Walking links are picked out as polylines with exactly two points. They start hidden,
        // and each click of the button shows or hides all of them together.
        val walking = googleMap.polylines.filter { it.points.size == 2 }
        assertTrue(walking.isNotEmpty() && walking.none { it.isVisible })
        view(R.id.marker_link_button).performClick()
        idle()
        assertTrue(walking.all { it.isVisible })
        view(R.id.marker_link_button).performClick()
        idle()
        assertTrue(walking.none { it.isVisible })
    }

    @Test
    fun shareSendsTheLinkOfTheAddress() {
        search(MAPLE_COURT)
        view(R.id.share_button1).performClick()
        // The share click starts a chooser. The real share intent travels inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(map.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The text shared is the first route's link.
        assertEquals(map.beansAddressDataViewmodel!!.routes!!.routes!![0].route_ui_data!!.link, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aLongPressAddsANoteMarkerThatTheServerKeepsAndTappingThenDeletingRemovesIt() {
        search(MAPLE_STREET)
        // The long-press point. The saved note marker is later found with near, so it must stay
        // within 1e-6 of this point.
        val spot = LatLng(37.40051, -122.10203)
        googleMap.performMapLongClick(spot)
        idle()
        val rv = view(R.id.markerRV) as RecyclerView
        assertEquals(View.VISIBLE, view(R.id.markerPanel).visibility)
        val mailbox = (rv.adapter as MarkerAdapter).items.indexOfFirst { it.type == "MAILBOX" }
        rv.scrollToPosition(mailbox)
        // Measuring and laying out the list by hand (1000 wide, at most 300 tall) after scrolling
        // gives findViewHolderForAdapterPosition a bound holder for the mailbox row; without that
        // the !! below fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1000, rv.measuredHeight)
        rv.findViewHolderForAdapterPosition(mailbox)!!.itemView.performClick()
        idle()
        assertEquals(View.GONE, view(R.id.markerPanel).visibility)
        assertEquals(View.VISIBLE, view(R.id.addressDetailsPanel).visibility)

        fun noteMarker() = googleMap.markers.firstOrNull { near(it, spot.latitude, spot.longitude) }
        // The wait is on marker_id rather than on the marker itself, which ties it to the id that
        // the saved note carries.
        waitUntil { ((noteMarker()?.tag as? MarkerDataContainer)?.data as? MarkerNoteData)?.marker_id != null }
        val saved = (noteMarker()!!.tag as MarkerDataContainer).data as MarkerNoteData
        // The server's list for this query must hold exactly one note with that id, and it must be
        // of type MAILBOX.
        val kept = runBlocking { getMarkerNotesForSearchedLocation(queryId()) }.data!!.items!!
        assertEquals("MAILBOX", kept.single { it.marker_id == saved.marker_id }.type)

        googleMap.performMarkerClick(noteMarker()!!)
        idle()
        assertEquals(View.VISIBLE, view(R.id.deleteBtnContainer).visibility)
        view(R.id.deleteBtn).performClick()
        // Deletion is awaited on the server first, then the marker must be gone from the map.
        waitUntil { runBlocking { getMarkerNotesForSearchedLocation(queryId()) }.data!!.items!!.none { it.marker_id == saved.marker_id } }
        assertEquals(null, noteMarker())
    }

    @Test
    fun draggingARouteMarkerSavesAnOverride() {
        search(LAKESIDE)
        // The LOBBY marker is dragged. The drop opens an AlertDialog whose positive button
        // confirms the override.
        val lobby = routeMarkers().first { ((it.tag as MarkerDataContainer).data as BeansMapMarkerInfo).type == MapMarkerType.LOBBY }
        val to = LatLng(37.501, -122.201)
        googleMap.performMarkerDrag(lobby, to)
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil {
            // A new route query for the same address must return the lobby at exactly the dropped
            // latitude. After that, the dragged marker must still sit where it was dropped.
            val again = runBlocking { getConsumerRoute(LAKESIDE, null, null) }.data!!
            again.markers!!.single { it.type == MapMarkerType.LOBBY }.location!!.lat == to.latitude
        }
        assertTrue(near(lobby, to.latitude, to.longitude))
    }

    /** The details panel's notes open NotesDialog; its view. */
    private fun openNotesDialog(): View {
        view(R.id.notesPanel).performClick()
        idle()
        // The dialog is found through the parent fragment manager under the "notes" tag.
        val notes = map.parentFragmentManager.findFragmentByTag("notes") as NotesDialog
        // The rootView of the edit box is the dialog's whole view tree, so the submit button can
        // be found from it as well.
        return notes.dialog!!.findViewById<View>(R.id.notes_edit_box).rootView
    }

    @Test
    fun theAddressNoteAndAFeedbackEntryAreSavedFromTheirDialogs() {
        search(LAKESIDE)
        val notesView = openNotesDialog()
        notesView.findViewById<EditText>(R.id.notes_edit_box).setText("Ring twice")
        notesView.findViewById<View>(R.id.submit).performClick()
        waitUntil { (view(R.id.note) as TextView).text.toString() == "Ring twice" }

        view(R.id.bubble_1).performClick()
        idle()
        val feedback = map.parentFragmentManager.findFragmentByTag("notes") as DataCollectorDialog
        // noteType is read from the dialog rather than fixed. It is then the key both in the
        // panel's notesMap and among the server's notes.
        val type = feedback.noteType!!
        val feedbackView = feedback.dialog!!.findViewById<View>(R.id.notes_edit_box).rootView
        feedbackView.findViewById<EditText>(R.id.notes_edit_box).setText("Side door after 6pm")
        feedbackView.findViewById<View>(R.id.submit).performClick()
        waitUntil { map.getAddressDetailsPanel()!!.notesMap[type] == "Side door after 6pm" }

        // Each note must appear on the server exactly once, with the address note stored as the
        // TEXT type.
        val kept = runBlocking { getAddressNotes(queryId()) }.data!!.items!!
        assertEquals("Ring twice", kept.single { it.type == FeedbackNoteType.TEXT }.note)
        assertEquals("Side door after 6pm", kept.single { it.type == type }.note)
    }

    @Test
    fun leavingTheMapBeforeTheNoteDialogsAnswerComesLeavesNoCrash() {
        search(LAKESIDE)
        val notesView = openNotesDialog()
        assertEquals(emptyList<Throwable>(), mainThreadCrashes {
            notesView.findViewById<EditText>(R.id.notes_edit_box).setText("Leave at the gate")
            notesView.findViewById<View>(R.id.submit).performClick()
            // The activity goes right after submit, before the server's answer arrives.
            controller.pause().stop().destroy()
            // The note still reaches the server, whose answer then comes after the dialog went.
            waitUntil { runBlocking { getAddressNotes(queryId()) }.data!!.items!!.any { it.note == "Leave at the gate" } }
            // idleFor runs inside the crash check, so handling of the late answer falls where a
            // crash would be reported.
            idleFor(1000)
        })
    }

    companion object {
        /**
         * These are the addresses the tests search for. The assertions rely on the server's data
         * for each, such as MAPLE_COURT's apartment name and unit "102".
         */
        const val EMAIL = "mapper@example.com"
        const val MAPLE_COURT = "120 Maple Court, Springfield, CA 95001"
        const val MAPLE_STREET = "15 Maple Street, Springfield, CA 95001"
        const val LAKESIDE = "300 Lakeside Drive, Riverton, CA 95010"
    }
}
