package ai.beans.consumer.screens

import ai.beans.common.UserSession.UserSession
import ai.beans.common.application.BeansApplication
import ai.beans.common.web.WebviewFragment
import ai.beans.consumer.R
import ai.beans.consumer.fragment.profile.ProfileFragment
import ai.beans.consumer.fragment.proofs.ProofsListFragment
import ai.beans.consumer.networking.getDriverInfo
import ai.beans.consumer.networking.postOrderProof
import ai.beans.consumer.pojo.proofs.DeliveryOrder
import ai.beans.consumer.pojo.proofs.DeliveryProofsResponse
import ai.beans.consumer.pojo.proofs.ProofImage
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileAndProofsTest {
    @After
    fun close() = ScreenHost.close()


    @Test
    fun profileIsLoadedFromTheServerAndSubmittedBack() {
        TestApi.signIn("pat@example.com")
        val host = ScreenHost(ProfileFragment::class)
        val view = host.screen.requireView()
        waitUntil { view.find<TextView>(R.id.display_email).text.isNotEmpty() }
        assertEquals("pat@example.com", view.find<TextView>(R.id.display_email).text.toString())
        assertEquals(View.VISIBLE, view.find<View>(R.id.signout_panel).visibility)

        view.find<EditText>(R.id.firstName).setText("Pat")
        view.find<EditText>(R.id.lastName).setText("Lee")
        view.find<EditText>(R.id.phone).setText("555-0100")
        view.find<View>(ai.beans.common.R.id.rightToolbarButton).performClick()
        waitUntil { !host.root.isAdded || host.root.getFragmentStackCount() == 0 || host.activity.isFinishing }

        val saved = offMain { runBlocking { getDriverInfo(UserSession.getUserId()!!) } }.data!!
        assertEquals("Pat", saved.name)
        assertEquals("Lee", saved.last_name)
        assertEquals("555-0100", saved.mobile_number)
        assertEquals("pat@example.com", saved.contact_email)
    }

    private fun order(address: String, createdAt: Long, link: String) = DeliveryOrder().apply {
        address1 = address
        address2 = "Unit 1"
        created_at = createdAt
        this.link = link
        images.add(ProofImage().apply { image_url = TestApi.server.url() + "images/none.jpg" })
    }

    @Test
    fun anOrderWithoutACreationTimeIsListedLastUnderABlankDate() {
        val proofs = ProofsListFragment()
        proofs.setListData(DeliveryProofsResponse().apply { orders = arrayListOf(
            DeliveryOrder().apply { address1 = "9 Elm Road" },
            order("7 Oak Street", System.currentTimeMillis(), "https://www.example.com/proof/new")) })
        val rows = proofs.proofsListData!!
        assertEquals(listOf(null, "7 Oak Street", null, "9 Elm Road"), rows.map { it.order?.address1 })
        assertEquals("", rows[2].date)
    }

    @Test
    fun proofRowsComeFromTheServerGroupedByDayAndATapOpensTheLink() {
        TestApi.signIn("proofs-${System.nanoTime()}@example.com")
        val day = 24L * 3600 * 1000
        val now = System.currentTimeMillis()
        offMain {
            runBlocking {
                postOrderProof(hashMapOf("orders" to arrayListOf(
                    order("120 Maple Court", now - 3 * day, "https://www.example.com/proof/old"),
                    order("7 Oak Street", now, "https://www.example.com/proof/new"))))
            }
        }

        val host = ScreenHost(ProofsListFragment::class)
        val list = host.screen.requireView().find<RecyclerView>(R.id.proofs_list)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(4, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val newest = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("7 Oak Street", newest.find<TextView>(R.id.address1).text.toString())
        assertTrue(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.date_label) != null)

        newest.performClick()
        host.idle()
        val page = host.root.getCurrentActiveChildFragment() as WebviewFragment
        assertEquals("https://www.example.com/proof/new",
            shadowOf(page.requireView().find<WebView>(ai.beans.common.R.id.webView)).lastLoadedUrl)
    }
}
