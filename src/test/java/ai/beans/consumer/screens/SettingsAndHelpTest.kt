package ai.beans.consumer.screens

import ai.beans.common.application.BeansApplication
import ai.beans.common.web.WebviewFragment
import ai.beans.common.widgets.InfoRow
import ai.beans.common.widgets.InfoRowWithLabel
import ai.beans.consumer.R
import ai.beans.consumer.application.ApplicationPrefs
import ai.beans.consumer.fragment.SettingsFragment
import ai.beans.consumer.fragment.help.HelpFragment
import ai.beans.consumer.utils.PrefManager
import android.content.Intent
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.Switch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsAndHelpTest {
    @After
    fun close() = ScreenHost.close()


    @Test
    fun settingsSaveTheUnitsAndTheNavigationApp() {
        ApplicationPrefs.setGoogleMapsForNavigation(true)
        val host = ScreenHost(SettingsFragment::class)
        val view = host.screen.requireView()
        assertTrue(view.findViewWithTag<RadioButton>("googleMaps")!!.isChecked)

        view.find<Switch>(R.id.enableMetricSystem).performClick()
        view.findViewWithTag<RadioButton>("copilot")!!.performClick()
        assertTrue(PrefManager(host.activity).getIsMetricSystem())
        assertFalse(ApplicationPrefs.useGoogleMapsForNavigation())

        val again = host.show(SettingsFragment::class).requireView()
        assertTrue(again.find<Switch>(R.id.enableMetricSystem).isChecked)
        assertTrue(again.findViewWithTag<RadioButton>("copilot")!!.isChecked)
    }

    @Test
    fun helpOpensItsPagesAndTheSupportMail() {
        val host = ScreenHost(HelpFragment::class)
        val view = host.screen.requireView()
        view.find<InfoRow>(R.id.faq).performClick()
        host.idle()
        val page = host.root.getCurrentActiveChildFragment() as WebviewFragment
        assertEquals("https://www.beans.ai/help/consumer/faq.html",
            shadowOf(page.requireView().find<WebView>(ai.beans.common.R.id.webView)).lastLoadedUrl)
        host.root.handleBack()

        view.find<InfoRowWithLabel>(R.id.email_info).performClick()
        val mail = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@example.com", mail.dataString)
    }
}
