package ai.beans.consumer.screens

import ai.beans.common.application.BeansApplication
import ai.beans.common.web.WebviewFragment
import ai.beans.common.widgets.InfoRow
import ai.beans.consumer.R
import ai.beans.consumer.events.LaunchFragment
import ai.beans.consumer.fragment.SettingsFragment
import ai.beans.consumer.fragment.drawer.DrawerFragment
import ai.beans.consumer.fragment.help.HelpFragment
import ai.beans.consumer.fragment.profile.ProfileFragment
import ai.beans.consumer.fragment.proofs.ProofsListFragment
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerFragmentTest {
    private val launched = ArrayList<LaunchFragment>()
    private lateinit var host: ScreenHost

    @Subscribe
    fun onEvent(e: LaunchFragment) {
        launched.add(e)
    }

    @Before
    fun setUp() {
        TestApi.signIn("dana@example.com")
        host = ScreenHost(DrawerFragment::class)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    /** Taps the row and opens what it asks for, the way the home activity does. */
    private fun open(row: Int): Fragment {
        launched.clear()
        host.screen.requireView().find<InfoRow>(row).performClick()
        assertEquals(1, launched.size)
        host.activity.launchFragment(launched[0].kClass.java as Class<out Fragment>, launched[0].bundle)
        host.idle()
        return host.root.getCurrentActiveChildFragment()
    }

    private fun openPage(row: Int): String? {
        val page = open(row) as WebviewFragment
        val url = shadowOf(page.requireView().find<WebView>(ai.beans.common.R.id.webView)).lastLoadedUrl
        host.root.handleBack()
        return url
    }

    @Test
    fun everyRowOpensItsPage() {
        val drawer = host.screen.requireView()
        assertEquals(View.VISIBLE, drawer.find<View>(R.id.account).visibility)
        assertEquals(View.GONE, drawer.find<View>(R.id.subscribe).visibility)

        assertEquals("https://www.beans.ai/help/consumer/terms.html", openPage(R.id.terms))
        assertEquals("https://www.beans.ai/help/consumer/privacy.html", openPage(R.id.privacy))
        assertEquals("https://www.beans.ai/verification", openPage(R.id.id_verification))
        assertEquals("https://www.beans.ai/surveyor/index2.html", openPage(R.id.surveyor))
        for ((row, page) in listOf(
            R.id.help to HelpFragment::class, R.id.settings to SettingsFragment::class,
            R.id.proofs to ProofsListFragment::class, R.id.account to ProfileFragment::class
        )) {
            assertTrue(page.isInstance(open(row)))
            host.root.handleBack()
        }
        assertEquals(1, host.root.getFragmentStackCount())

        drawer.find<InfoRow>(R.id.rateUs).performClick()
        val store = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=ai.beans.consumer", store.dataString)
    }
}
