/*
 * Tests parseDeeplink against a bare AppLinkDataViewModel on a plain Application, so no app start
 * runs. Each test passes a Uri and reads back what the holder now holds. An address path gives an
 * address, a unit, the ADDRESS_DEEPLINK type and a true hasNewDeepLink. Paths the parser does not
 * handle leave the type NONE. An invite path with inviteCode stores that code as the assignee
 * code.
 */
package ai.beans.consumer.deeplinks

import ai.beans.consumer.application.AppLinkDataViewModel
import android.app.Application
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkParserTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from an empty holder.
     */
    private val holder = AppLinkDataViewModel(RuntimeEnvironment.getApplication())

    @Test
    fun addressLinkGivesAddressAndUnit() {
        parseDeeplink(Uri.parse("https://www.beans.ai/maps/address/12 Main St/4B"), holder)
        assertEquals("12 Main St", holder.deeplinkAddress)
        assertEquals("4B", holder.deeplinkUnit)
        assertEquals(AppLinkDataViewModel.LinkType.ADDRESS_DEEPLINK, holder.linkType)
        assertEquals(true, holder.hasNewDeepLink.value)
    }

    @Test
    fun otherPathLeavesHolderAlone() {
        parseDeeplink(Uri.parse("https://www.beans.ai/about"), holder)
        assertEquals(AppLinkDataViewModel.LinkType.NONE, holder.linkType)
        assertNull(holder.deeplinkAddress)
        // For an ignored link hasNewDeepLink stays unset, which reads as null rather than false.
        assertNull(holder.hasNewDeepLink.value)
    }

    @Test
    fun inviteLinkWithoutCodeSetsNothing() {
        parseDeeplink(Uri.parse("https://www.beans.ai/link?other=1"), holder)
        assertEquals(AppLinkDataViewModel.LinkType.NONE, holder.linkType)
        parseDeeplink(Uri.parse("https://www.beans.ai/sba-assignee?inviteCode=G7"), holder)
        assertEquals("G7", holder.assigneeCode)
    }
}
