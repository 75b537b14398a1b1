/*
 * Tests SearchFragment hosted in a ScreenHost. setUp initialises the common networking with
 * EnvConfig.INTERCEPTOR, signs in, registers this instance on the EventBus so that each FireSearch
 * the fragment posts lands in searches, and then opens the fragment. Typing into the autocomplete
 * widget fills addressSearchAdapter from the server, picking a row fills unitSearchAdapter, and
 * picking a unit fires the search. Tests drive the pickers through pick, which calls the item
 * click listener directly. tearDown unregisters so a later test's instance is the only subscriber.
 */
package ai.beans.consumer.fragment.search

import ai.beans.common.init.init
import ai.beans.common.widgets.autocomplete.BeansAutocompleteWidget
import ai.beans.consumer.EnvConfig
import ai.beans.consumer.R
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.networking.getConsumerRoute
import ai.beans.consumer.screens.ScreenHost
import ai.beans.consumer.screens.find
import ai.beans.consumer.screens.idleFor
import ai.beans.consumer.screens.mainThreadCrashes
import ai.beans.consumer.screens.waitUntil
import ai.beans.stubserver.TestApiServer
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Address and unit search through SearchFragment and its adapters, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AddressSearchTest {

    private val server = TestApiServer.server
    /**
     * Holds, in order, each FireSearch that reaches onSearch. The unit test expects exactly one.
     */
    private val searches = ArrayList<FireSearch>()
    private lateinit var host: ScreenHost
    private lateinit var search: SearchFragment
    private lateinit var view: View

    /**
     * With EventBus's default posting mode this runs on the posting thread, so searches is filled
     * by the time pick returns.
     */
    @Subscribe
    fun onSearch(event: FireSearch) {
        searches.add(event)
    }

    @Before
    fun setUp() {
        init("https://api2.appservice.example", EnvConfig.INTERCEPTOR)
        FirebaseAuth.getInstance().signIn(EMAIL)
        EventBus.getDefault().register(this)
        host = ScreenHost(SearchFragment::class)
        search = host.screen as SearchFragment
        view = search.requireView()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        ScreenHost.close()
    }

    private fun View.text(id: Int) = find<TextView>(id).text.toString()

    /**
     * The listener gets a null parent, a null view and id 0, so the code under test must work from
     * the position alone.
     */
    private fun pick(widget: BeansAutocompleteWidget, position: Int) =
        widget.beansAutocompleteTextView!!.onItemClickListener.onItemClick(null, null, position, 0)

    @Test
    fun typedTextGivesTheServersSuggestionsAPickItsUnitsAndAUnitTheSearch() {
        view.find<View>(R.id.currentSelection).performClick()
        search.autoCompleteWidget!!.setText("maple")
        val addresses = search.addressSearchAdapter!!
        // Suggestions arrive asynchronously, so the count is polled. "maple" yields exactly the
        // two Maple addresses, MAPLE_COURT first.
        waitUntil { addresses.count == 2 }
        assertEquals(listOf(MAPLE_COURT, MAPLE_STREET), (0 until addresses.count).map { addresses.getItem(it)!!.address })

        pick(search.autoCompleteWidget!!, 0)
        val units = search.unitSearchAdapter!!
        waitUntil { units.count > 0 }
        assertEquals(View.VISIBLE, view.find<View>(R.id.unitSelectionPanel).visibility)
        assertEquals("120 Maple Court", view.text(R.id.address_string_1))
        assertEquals("Springfield, CA 95001", view.text(R.id.address_string_2))
        val rows = (0 until units.count).map { units.getItem(it)!! }
        // Row 0 is the "Not Sure of Unit" choice and row 1 a disabled section label. Rows 2 to 4
        // are 101, 102 and 103, so position 3, picked below, is 102.
        assertEquals("Not Sure of Unit", rows[0].unit)
        assertEquals(false, units.isEnabled(1))
        assertEquals(listOf("Building A", "Building B"), rows.mapNotNull { it.sectionLabel })
        assertEquals(true, units.isEnabled(3))
        assertEquals(listOf("101", "102", "103", "201", "202"), rows.drop(1).filter { it.sectionLabel == null }.map { it.unit })

        pick(search.unitCompleteWidget!!, 3)
        // single() also proves that exactly one search was fired.
        assertEquals(MAPLE_COURT, searches.single().addressSuggestion)
        assertEquals("102", searches.single().currentSelectedUnit)
        assertEquals(View.VISIBLE, view.find<View>(R.id.searchDisplayContainer).visibility)
        assertEquals("102", view.text(R.id.selectedUnit))
    }

    @Test
    fun backingOutOfAPickedAddressWithUnitsKeepsTheCommittedAddressPanel() {
        // MAPLE_STREET is committed first, with no unit, so backing out has an address panel to
        // return to.
        search.showLauncherPanel(MAPLE_STREET, null, false)
        view.find<View>(R.id.currentSelection).performClick()
        search.autoCompleteWidget!!.setText("maple")
        waitUntil { search.addressSearchAdapter!!.count == 2 }
        pick(search.autoCompleteWidget!!, 0)
        waitUntil { view.find<View>(R.id.unitSelectionPanel).visibility == View.VISIBLE }

        // backToSearchButton leaves the unit panel for the search box. backButton then closes the
        // search, and the launcher must still show MAPLE_STREET without the unit sub-panel.
        view.find<View>(R.id.backToSearchButton).performClick()
        assertEquals(View.VISIBLE, view.find<View>(R.id.searchContainer).visibility)
        view.find<View>(R.id.backButton).performClick()
        assertEquals(MAPLE_STREET, view.text(R.id.currentSelection))
        assertEquals(View.GONE, view.find<View>(R.id.unitSelectionSubPanel).visibility)
    }

    @Test
    fun leavingWhileAPickedAddressIsLookedUpEndsTheLookupWithoutACrash() {
        search.autoCompleteWidget!!.setText("maple")
        waitUntil { search.addressSearchAdapter!!.count == 2 }
        assertEquals(emptyList<Throwable>(), mainThreadCrashes {
            // Position 1 is MAPLE_STREET. The home activity is destroyed before its lookup
            // answers.
            pick(search.autoCompleteWidget!!, 1)
            host.launch.home.pause().stop().destroy()
            idleFor(1000)
        })
    }

    @Test
    fun anEmptyQueryGivesTheSearchHistory() {
        // Searching LAKESIDE first puts it in this user's history, so the empty query's first
        // suggestion is LAKESIDE.
        runBlocking { getConsumerRoute(LAKESIDE, null, null) }
        view.find<View>(R.id.currentSelection).performClick()
        val addresses = search.addressSearchAdapter!!
        waitUntil { addresses.count > 0 }
        assertEquals(LAKESIDE, addresses.getItem(0)!!.address)
    }

    @Test
    fun rowsAndLauncherShowOnlyTheCurrentAddressParts() {
        // An address with a single part gives an empty line2.
        assertEquals("", AddressParts("Springfield").line2)

        search.autoCompleteWidget!!.setText("maple")
        val addresses = search.addressSearchAdapter!!
        waitUntil { addresses.count == 2 }
        val parent = FrameLayout(host.activity)
        // A row made for the society suggestion, reused for the one without a society, and back.
        val reused = addresses.getView(1, addresses.getView(0, null, parent), parent)
        assertEquals(View.GONE, reused.find<View>(R.id.society_name_container).visibility)
        assertEquals("", reused.text(R.id.society_name))
        assertEquals(View.VISIBLE, addresses.getView(0, reused, parent).find<View>(R.id.society_name_container).visibility)

        // With a unit and true, the unit sub-panel shows. With a null unit and false, it hides
        // again.
        search.showLauncherPanel(MAPLE_COURT, "102", true)
        assertEquals(View.VISIBLE, view.find<View>(R.id.unitSelectionSubPanel).visibility)
        search.showLauncherPanel(MAPLE_STREET, null, false)
        assertEquals(MAPLE_STREET, view.text(R.id.currentSelection))
        assertEquals(View.GONE, view.find<View>(R.id.unitSelectionSubPanel).visibility)
    }

    companion object {
        const val EMAIL = "search@example.com"
        const val MAPLE_COURT = "120 Maple Court, Springfield, CA 95001"
        const val MAPLE_STREET = "15 Maple Street, Springfield, CA 95001"
        const val LAKESIDE = "300 Lakeside Drive, Riverton, CA 95010"
    }
}
