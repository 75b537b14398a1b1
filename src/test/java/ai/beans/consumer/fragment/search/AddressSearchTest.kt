package ai.beans.consumer.fragment.search

import ai.beans.common.application.BeansApplication
import ai.beans.common.init.init
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.widgets.autocomplete.AutocompleteWidgetListener
import ai.beans.common.widgets.autocomplete.BeansAutocompleteWidget
import ai.beans.consumer.EnvConfig
import ai.beans.consumer.R
import ai.beans.consumer.networking.getConsumerRoute
import ai.beans.stubserver.TestApiServer
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Address and unit search through the autocomplete widget and the app's adapters, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AddressSearchTest {

    private val server = TestApiServer.server
    private lateinit var activity: AppCompatActivity
    private lateinit var widget: BeansAutocompleteWidget
    private lateinit var adapter: ConsumerAutoCompleteAdapter

    @Before
    fun setUp() {
        init("https://api2.appservice.example", EnvConfig.INTERCEPTOR)
        FirebaseAuth.getInstance().signIn(EMAIL)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        widget = BeansAutocompleteWidget(activity)
        activity.setContentView(widget)
        adapter = ConsumerAutoCompleteAdapter(activity, R.layout.address_suggestion, R.id.address_string)
        adapter.center = GeoPoint(37.4, -122.1)
        widget.setup(adapter)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun row(position: Int, convertView: View? = null) = adapter.getView(position, convertView, FrameLayout(activity))

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun typedTextGivesTheServersSuggestionsAndAPickGivesItsUnits() {
        var picked = -1
        widget.setWidgetListener(object : AutocompleteWidgetListener {
            override fun onItemSelected(position: Int) { picked = position }
        })
        widget.setFocus()
        widget.setText("maple")
        waitFor { adapter.count == 2 }
        assertEquals(listOf(MAPLE_COURT, MAPLE_STREET), (0 until adapter.count).map { adapter.getItem(it)!!.address })
        assertEquals("120 Maple Court", row(0).text(R.id.address_string))
        assertEquals("Springfield, CA 95001", row(0).text(R.id.address_string_2))
        assertEquals("Maple Court Apartments", row(0).text(R.id.society_name))

        widget.beansAutocompleteTextView!!.onItemClickListener.onItemClick(null, null, 0, 0)
        assertEquals(0, picked)

        val units = UnitListAdapter(activity, R.layout.unit_suggestion, R.id.unit_string)
        units.address = adapter.getItem(picked)!!.address
        units.filter.filter("")
        waitFor { units.count > 0 }
        val rows = (0 until units.count).map { units.getItem(it)!! }
        assertEquals("Not Sure of Unit", rows[0].unit)
        assertEquals("Maple Court Apartments", rows[1].sectionLabel)
        assertEquals(false, units.isEnabled(1))
        assertEquals(listOf("101", "102", "103", "201", "202"), rows.drop(2).map { it.unit })
        assertEquals(MAPLE_COURT, rows[2].address)
    }

    @Test
    fun anEmptyQueryGivesTheSearchHistory() {
        runBlocking { getConsumerRoute(LAKESIDE, null, null) }
        widget.setFocus()
        widget.setShowDefaultValues(true)
        waitFor { adapter.count > 0 }
        assertEquals(LAKESIDE, adapter.getItem(0)!!.address)
    }

    @Test
    fun suggestionRowsShowTheirOwnSocietyAndSecondLine() {
        assertEquals("", AddressParts("Springfield").line2)
        widget.setFocus()
        widget.setText("maple")
        waitFor { adapter.count == 2 }
        // A row made for the society suggestion, reused for the one without a society.
        val reused = row(1, row(0))
        assertEquals(View.GONE, reused.findViewById<View>(R.id.society_name_container)!!.visibility)
        assertEquals("", reused.text(R.id.society_name))
        assertEquals(View.VISIBLE, row(0, reused).findViewById<View>(R.id.society_name_container)!!.visibility)
    }

    companion object {
        const val EMAIL = "search@example.com"
        const val MAPLE_COURT = "120 Maple Court, Springfield, CA 95001"
        const val MAPLE_STREET = "15 Maple Street, Springfield, CA 95001"
        const val LAKESIDE = "300 Lakeside Drive, Riverton, CA 95010"
    }
}
