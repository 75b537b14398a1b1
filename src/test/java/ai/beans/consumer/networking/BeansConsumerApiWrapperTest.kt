/*
 * Calls the consumer networking functions directly inside runBlocking and checks the envelopes
 * they return: data for answers, success and error for refusals and failed connections. Each test
 * initialises the common networking with EnvConfig.INTERCEPTOR and signs in as EMAIL. Notes,
 * marker notes and overrides are sent with the query_id of a route search, and each search returns
 * a new id, so tests that save and then read search the address once for each step. Shared state,
 * the paid-search flag and the consumer API instance, is changed inside try/finally and put back
 * afterwards.
 */
package ai.beans.consumer.networking

import ai.beans.common.UserSession.UserSession
import ai.beans.common.application.BeansApplication
import ai.beans.common.init.init
import ai.beans.common.networking.BeansCommonNetworkService
import ai.beans.common.pojo.GeoPoint
import ai.beans.consumer.EnvConfig
import ai.beans.consumer.pojo.ConsumerDetails
import ai.beans.consumer.pojo.FeedbackNoteType
import ai.beans.consumer.pojo.MapMarkerType
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.MarkerNotePoints
import ai.beans.consumer.pojo.NoteItem
import ai.beans.consumer.pojo.RouteList
import ai.beans.consumer.pojo.proofs.DeliveryOrder
import ai.beans.consumer.pojo.proofs.ProofImage
import ai.beans.stubserver.TestApiServer
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The consumer API jobs, through the app's wrapper and interceptor, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BeansConsumerApiWrapperTest {

    private val server = TestApiServer.server

    @Before
    fun signIn() {
        init("https://api2.appservice.example", EnvConfig.INTERCEPTOR)
        FirebaseAuth.getInstance().signIn(EMAIL)
    }

    /**
     * Every route search uses ORIGIN. data!! makes a refused search fail the test at this point.
     */
    private fun route(address: String, unit: String? = null): RouteList =
        runBlocking { getConsumerRoute(address, unit, ORIGIN) }.data!!

    private fun point(lat: Double, lng: Double) = MarkerNotePoints().also { it.lat = lat; it.lng = lng }

    @Test
    fun autoCompleteMatchesTheQueryNearestFirstAndGivesTheHistoryForAnEmptyQuery() {
        val found = runBlocking { getAddressSuggestions("maple", ORIGIN) }.data!!.items
        assertEquals(listOf(MAPLE_COURT, MAPLE_STREET), found.map { it.address })
        // The nearest match comes first and carries the server's formatted distance from ORIGIN.
        assertEquals("461 ft", found[0].distance!!.text)

        // Searching LAKESIDE records it, so the empty query with the history flag set lists it
        // first.
        route(LAKESIDE)
        assertEquals(LAKESIDE, runBlocking { getAddressSuggestions("", ORIGIN, true) }.data!!.items[0].address)
    }

    @Test
    fun unitCompleteGivesTheMatchingUnitsOfTheAddress() {
        // The query "2" narrows the result to the matching units, which sit in the Building B
        // group.
        val units = runBlocking { getUnitsForAddress(MAPLE_COURT, "2", false) }.data!!
        assertTrue(units.hasUnits())
        assertEquals(listOf("201", "202"), units.items[0].units!!.map { it.unit })
        assertEquals("Building B", units.items[0].label)
    }

    @Test
    fun routeSearchLeadsToTheUnitWithANewQueryId() {
        val routes = route(MAPLE_COURT, "102")
        assertEquals(MAPLE_COURT, routes.address)
        assertEquals("102", routes.unit)
        val unitMarker = routes.markers!!.single { it.type == MapMarkerType.UNIT }
        assertEquals("#102", unitMarker.text)
        // The unit marker must be the end of at least one marker link.
        assertTrue(routes.markerLinks!!.any { it.end_id == unitMarker.id })
        assertEquals(3, routes.routes!![0].route_ui_data!!.tiles!!.size)
        assertEquals(4, routes.polygonPoints!!.size)
        // Each search gets its own query_id, even for the same address and unit.
        assertNotEquals(routes.query_id, route(MAPLE_COURT, "102").query_id)
    }

    @Test
    fun notesSavedForAnAddressAreFetchedInALaterSearch() {
        val note = NoteItem().also { it.type = FeedbackNoteType.PARKING; it.note = "Park by the hydrant" }
        // Notes saved under one search's query_id are read back under a later search's id for the
        // same address.
        val saved = runBlocking { postAddressNotes(route(HARBOR_VIEW).query_id!!, hashMapOf("items" to arrayListOf(note))) }
        assertTrue(saved.success)

        val fetched = runBlocking { getAddressNotes(route(HARBOR_VIEW).query_id!!) }.data!!.items!!
        assertEquals("Park by the hydrant", fetched.single { it.type == FeedbackNoteType.PARKING }.note)
    }

    @Test
    fun aMarkerNoteIsAddedUpdatedAndDeleted() {
        val queryId = route(ORCHARD_LANE).query_id!!
        val note = MarkerNoteData().also { it.type = "MAILBOX"; it.title = "Mail"; it.point = point(37.408, -122.112) }
        // The id is taken from the answer to the post. Later calls address the note by it together
        // with the query_id.
        val markerId = runBlocking { postMarkerNotes(queryId, hashMapOf("items" to arrayListOf(note))) }.data!!.items!![0].marker_id!!

        val change = MarkerNoteData().also { it.type = "MAILBOX"; it.text = "Blue box"; it.marker_id = markerId; it.point = point(37.4081, -122.112) }
        assertTrue(runBlocking { updateMarkerNotes(markerId, queryId, hashMapOf("items" to arrayListOf(change))) }.success)
        val listed = runBlocking { getMarkerNotesForSearchedLocation(queryId) }.data!!.items!!.single { it.marker_id == markerId }
        assertEquals("Blue box", listed.text)
        // The update sent no title, yet the listed note keeps "Mail".
        assertEquals("Mail", listed.title)

        assertTrue(runBlocking { deleteMarkerNotes(markerId, queryId) }.success)
        assertTrue(runBlocking { getMarkerNotesForSearchedLocation(queryId) }.data!!.items!!.none { it.marker_id == markerId })
    }

    @Test
    fun anOverrideMovesTheRouteMarkerInLaterSearches() {
        val moved = MarkerNoteData().also { it.type = "ENTRANCE"; it.point = point(37.40305, -122.09795) }
        assertTrue(runBlocking { postMarkerOverrides(route(MAPLE_STREET).query_id!!, hashMapOf("items" to arrayListOf(moved))) }.success)

        // An override saved under one search moves the ENTRANCE marker in the next search of that
        // address, checked to within 1e-9 degrees.
        val entrance = route(MAPLE_STREET).markers!!.single { it.type == MapMarkerType.ENTRANCE }
        assertEquals(37.40305, entrance.location!!.lat!!, 1e-9)
    }

    @Test
    fun anUploadedImageIsPostedAsAProofAndListed() {
        // A three-byte temporary file is enough, since only the URL that the upload returns is
        // used later. deleteOnExit removes the file when the JVM ends.
        val file = File.createTempFile("proof", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        val url = runBlocking { postNoteImage(part) }.data!!.url!!

        val order = DeliveryOrder().also {
            it.address1 = HARBOR_VIEW
            it.created_at = 1_700_000_000_000
            it.images.add(ProofImage().also { image -> image.image_url = url; image.lat = 37.3965; image.lng = -122.094 })
        }
        val posted = runBlocking { postOrderProof(hashMapOf("orders" to arrayListOf(order))) }.data!!.orders!!.single()
        // The proof is found again by the uuid the server gave it on posting.
        val listed = runBlocking { getProofs() }.data!!.orders!!.single { it.uuid == posted.uuid }
        assertEquals(url, listed.images[0].image_url)
    }

    @Test
    fun profileIsReadAndUpdated() {
        assertEquals(EMAIL, runBlocking { getDriverInfo("") }.data!!.contact_email)

        runBlocking { postDriverInfo(ConsumerDetails().also { it.name = "Ann"; it.city = "Springfield" }) }
        assertEquals("Ann", runBlocking { getDriverInfo("") }.data!!.name)
    }

    @Test
    fun pointsOfInterestAreThoseInsideTheBox() {
        val pois = runBlocking { getPointsOfInterest(GeoPoint(37.41, -122.09), GeoPoint(37.39, -122.11)) }.data!!
        // The two points are opposite corners of the box, (37.41, -122.09) and (37.39, -122.11).
        // Names are compared as a set, so order does not matter.
        assertEquals(setOf("Springfield Post Office", "Maple Court Leasing Office"), pois.points_of_interest.map { it.name }.toSet())
    }

    @Test
    fun aPushTokenIsPostedThenDeleted() {
        assertTrue(runBlocking { postPushToken("token-1") }.success)
        assertTrue(runBlocking { deletePushToken("token-1") }.success)
        // A second delete of the same token reports failure.
        assertFalse(runBlocking { deletePushToken("token-1") }.success)
    }

    @Test
    fun signInReportsPaidSearchOnlyOnceTheStoreSaysSo() {
        // execute() blocks, so it runs on the IO dispatcher. Each auth() asks the server again, so
        // UserSession sees the paid-search state at the time of the call.
        val auth = { runBlocking(Dispatchers.IO) { BeansCommonNetworkService.BEANS_API!!.auth().execute().body()!!.data!! } }
        UserSession.saveUserSession(auth())
        assertFalse(UserSession.hasPaidSearch())

        server.setPaidSearch(EMAIL, true)
        try {
            UserSession.saveUserSession(auth())
            assertTrue(UserSession.hasPaidSearch())
        } finally {
            // The flag is reset in finally so later tests signed in as EMAIL start without paid
            // search.
            server.setPaidSearch(EMAIL, false)
        }
    }

    @Test
    fun aCallTheServerRefusesGivesSuccessFalseWithItsError() {
        // An address the server does not know gives success false with the code ADDRESS_NOT_FOUND,
        // not an exception.
        val refused = runBlocking { getConsumerRoute("1 Nowhere Road", null, ORIGIN) }
        assertFalse(refused.success)
        assertEquals("ADDRESS_NOT_FOUND", refused.error!!.code)
    }

    @Test
    fun aServerThatCannotBeReachedGivesAnErrorEnvelope() {
        // The shared API object is kept here and restored in finally, because every later call
        // goes through BeansConsumerNetworkService.BEANS_CONSUMER_API.
        val api = BeansConsumerNetworkService.BEANS_CONSUMER_API
        // Nothing listens on this address.
        BeansConsumerNetworkService.BEANS_CONSUMER_API = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(BeansConsumerApi::class.java)
        try {
            // A read, a unit query and a post all turn the failed connection into the same
            // "network_failure" code.
            assertEquals("network_failure", runBlocking { getDriverInfo("") }.error?.code)
            assertEquals("network_failure", runBlocking { getUnitsForAddress(MAPLE_COURT, null) }.error?.code)
            assertEquals("network_failure", runBlocking { postDriverInfo(ConsumerDetails()) }.error?.code)
        } finally {
            BeansConsumerNetworkService.BEANS_CONSUMER_API = api
        }
    }

    @Test
    fun aRouteListWithoutRoutesGivesNoRouteData() {
        // With an empty routes list, address, markers and polygonPoints come back null rather than
        // throwing.
        val empty = RouteList().apply { routes = arrayListOf() }
        assertNull(empty.address)
        assertNull(empty.markers)
        assertNull(empty.polygonPoints)
    }

    private companion object {
        const val EMAIL = "ann@example.com"
        const val MAPLE_COURT = "120 Maple Court, Springfield, CA 95001"
        const val MAPLE_STREET = "15 Maple Street, Springfield, CA 95001"
        const val HARBOR_VIEW = "48 Harbor View Road, Springfield, CA 95001"
        const val ORCHARD_LANE = "900 Orchard Lane, Springfield, CA 95002"
        const val LAKESIDE = "300 Lakeside Drive, Riverton, CA 95010"
        val ORIGIN = GeoPoint(37.4, -122.1)
    }
}
