/*
 * Opens the map screen through OpenedMap, then drives it with EventBus events, LiveData values and
 * GoogleMap marker clicks. OpenedMap signs in a paid or unpaid user, sets a last known location
 * and starts HomeActivityV2. The tests cover uploading a proof photo and listing its order, and an
 * unpaid search that loads nothing. They also cover POI markers that follow the visible region,
 * start a search when confirmed, and show after the screen returns. close() undoes the EventBus
 * registration, the POI feature flag and the sign-in.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.maps.MarkerDataContainer
import ai.beans.common.ui.core.RootFragment
import ai.beans.common.widgets.camera.CameraCaptureResults
import ai.beans.common.widgets.camera.ImageCaptureResult
import ai.beans.consumer.R
import ai.beans.consumer.activity.HomeActivityV2
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.events.LaunchFragment
import ai.beans.consumer.featureflags.ConsumerFeatureList
import ai.beans.consumer.fragment.proofs.ProofsListFragment
import ai.beans.consumer.networking.getAddressSuggestions
import ai.beans.consumer.pojo.POI
import ai.beans.consumer.viewmodels.PoiMarkersViewModel
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Delivery-proof photos, the purchase check and points of interest on the map screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProofsAndPoisTest {

    private lateinit var controller: ActivityController<HomeActivityV2>
    private lateinit var map: BeansSearchMapFragment
    private lateinit var googleMap: GoogleMap
    /**
     * Filled by onSearch only while this test object is registered on the EventBus, which only the
     * POI action test does.
     */
    private val searches = ArrayList<FireSearch>()

    @Subscribe
    fun onSearch(event: FireSearch) {
        searches.add(event)
    }

    private fun openTheMap(email: String, paid: Boolean) {
        // OpenedMap is given this class's waitUntil as its polling function.
        OpenedMap(email, paid, ::waitUntil).let { controller = it.controller; map = it.map; googleMap = it.googleMap }
    }

    @After
    fun close() {
        // A test may already have destroyed the activity, so the lifecycle is only run down when
        // the activity is still alive.
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // The POI feature flag is global, so it is switched off again for the next test.
        ConsumerFeatureList.poiFeature.enabled = false
        FirebaseAuth.getInstance().signOut()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 15 seconds, idling the main looper and sleeping 20 ms between checks so
     * background work can post its results. After a last idle, it fails with "timed out" if the
     * condition still does not hold.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
        assertTrue("timed out", done())
    }

    private fun view(id: Int): View = map.requireView().findViewById(id)

    private fun search(address: String) {
        EventBus.getDefault().post(FireSearch(address, null))
        // A search counts as finished once routes are set and the address details panel is
        // visible.
        waitUntil { map.beansAddressDataViewmodel?.routes != null && view(R.id.addressDetailsPanel).visibility == View.VISIBLE }
    }

    @Test
    fun aProofPhotoIsUploadedAndItsOrderListed() {
        openTheMap("proof-photo@example.com", true)
        search(MAPLE_COURT)
        // An 8 by 8 JPEG written to the cache directory acts as the captured photo.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "capture_test.jpg")
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // Setting the result on the activity-scoped CameraCaptureResults is what the map reacts to
        // when a capture returns; PROOF_IMAGE marks it as a proof photo.
        ViewModelProviders.of(controller.get()).get(CameraCaptureResults::class.java)
            .imageCaptureResult.value = ImageCaptureResult(map.PROOF_IMAGE, photo.path, bitmap)
        // The test treats the file's deletion as the sign that the upload has finished.
        waitUntil { !photo.exists() }

        EventBus.getDefault().post(LaunchFragment(ProofsListFragment::class, null, false))
        idle()
        val proofs = (controller.get().supportFragmentManager.findFragmentByTag("321") as RootFragment).getCurrentActiveChildFragment()
        val list = proofs.requireView().findViewById<RecyclerView>(R.id.proofs_list)
        // The list is expected to hold two items, and the order for this address sits at position
        // 1.
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // Without a window the RecyclerView has no size and binds no holders, so it is measured
        // and laid out at 1080 by 1920 before a holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(MAPLE_COURT, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.address1).text.toString())
    }

    @Test
    fun withoutAPurchaseASearchSearchesNothing() {
        openTheMap("unpaid@example.com", false)
        EventBus.getDefault().post(FireSearch(MAPLE_COURT, null))
        // Nothing marks a search that does nothing, so the test sleeps 300 ms and idles before
        // checking that no route loaded.
        Thread.sleep(300)
        idle()
        assertNull(map.beansAddressDataViewmodel?.routes)
        // Suggestions for an empty query with no location come back with no items for this
        // account.
        assertTrue(runBlocking(Dispatchers.IO) { getAddressSuggestions("", null, true) }.data!!.items.isEmpty())
    }

    @Test
    fun poisAppearForTheMapsBoxAndAPoisActionRuns() {
        ConsumerFeatureList.poiFeature.enabled = true
        // Unpaid, so the search that the POI starts stops at the purchase check.
        openTheMap("poi@example.com", false)
        EventBus.getDefault().register(this)
        // A POI marker is one whose tag is a MarkerDataContainer holding a POI.
        fun poiMarkers() = googleMap.markers.filter { (it.tag as? MarkerDataContainer)?.data is POI }
        waitUntil { poiMarkers().isNotEmpty() }
        // Moving the camera changes the visible region, and the POIs for the new area are fetched.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(37.45, -122.15), 15f))
        // The dock comes after the Lakeside gate, whose icon the server does not have.
        fun dock() = poiMarkers().singleOrNull { ((it.tag as MarkerDataContainer).data as POI).uuid == "poi-lakeside-dock" }
        val box = googleMap.projection.visibleRegion.latLngBounds
        // Waits until the dock marker exists and every POI marker lies inside the new region, so
        // markers from the old view are gone.
        waitUntil { dock() != null && poiMarkers().all { box.contains(it.position) } }
        val dock = dock()!!

        googleMap.performMarkerClick(dock)
        idle()
        // Tapping the marker fills the confirm button's first line with the POI's name.
        assertEquals("Lakeside Loading Dock", (view(R.id.confirmBtnLine1) as TextView).text.toString())
        view(R.id.confirmBtn).performClick()
        idle()
        // Confirming the POI posts exactly one FireSearch, whose suggestion is the POI's address.
        assertEquals(LAKESIDE, searches.single().addressSuggestion)
    }

    @Test
    fun poisFoundWhileTheScreenIsAwayShowOnItsReturnAndTheRendererLeavesWithTheScreen() {
        ConsumerFeatureList.poiFeature.enabled = true
        openTheMap("poi-away@example.com", false)
        fun dock() = googleMap.markers.singleOrNull { ((it.tag as? MarkerDataContainer)?.data as? POI)?.uuid == "poi-lakeside-dock" }
        waitUntil { googleMap.markers.any { (it.tag as? MarkerDataContainer)?.data is POI } }
        val pois = ViewModelProviders.of(controller.get()).get(PoiMarkersViewModel::class.java)

        // Another screen covers the map while it moves and the POIs of the new box come in.
        controller.pause().stop()
        // The camera moves while the activity is stopped, so the wait below watches the view
        // model's response rather than the markers.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(37.45, -122.15), 15f))
        waitUntil { pois.poiResponse?.points_of_interest?.any { it.uuid == "poi-lakeside-dock" } == true }
        // The short sleep and idle let pending work run before the restart, so the marker check
        // afterwards tests what the return brings.
        Thread.sleep(200)
        idle()
        // Bringing the screen back must show the dock from data fetched while it was away.
        controller.restart().resume()
        waitUntil { dock() != null }

        // poiRenderer is read by reflection and kept so it can be checked after the activity is
        // destroyed.
        val renderer = ReflectionHelpers.getField<Any>(map, "poiRenderer")
        controller.pause().stop().destroy()
        // Once the screen is destroyed, the renderer must no longer be an EventBus subscriber.
        assertFalse(EventBus.getDefault().isRegistered(renderer))
    }

    companion object {
        const val MAPLE_COURT = "120 Maple Court, Springfield, CA 95001"
        const val LAKESIDE = "300 Lakeside Drive, Riverton, CA 95010"
    }
}
