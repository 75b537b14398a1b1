/*
 * Checks how links reach AppLinkDataViewModel. open starts the app from a link, deliver hands a
 * link to the running home screen, and links() reads the holder back. Each test gets its own
 * AppLaunch, which is closed after the test.
 */
package ai.beans.consumer.app

import ai.beans.common.UserSession.UserSession
import ai.beans.consumer.application.AppLinkDataViewModel.LinkType
import ai.beans.consumer.networking.getDriverInfo
import ai.beans.consumer.screens.waitUntil
import ai.beans.stubserver.TestApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links open the home screen (manifest filter) and DeepLinkRouter hands them to the map screen's holder. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val launch = AppLaunch(firstLaunch = false)

    @After
    fun close() = launch.close()

    @Test
    fun addressLinkThatStartsTheAppGivesTheDecodedAddressAndUnit() {
        // %20 decodes to a space and %2C to a comma. The path segment after the address is the
        // unit, and the utm_source query belongs to neither.
        launch.open(launch.link("https://www.beans.ai/maps/address/123%20Main%20St%2C%20Springfield/4B%201?utm_source=x"))
        val links = launch.links()
        assertEquals(LinkType.ADDRESS_DEEPLINK, links.linkType)
        assertEquals("123 Main St, Springfield", links.deeplinkAddress)
        assertEquals("4B 1", links.deeplinkUnit)
        assertEquals(true, links.hasNewDeepLink.value)
    }

    @Test
    fun addressLinkWithoutUnitDropsItsQuery() {
        launch.open(launch.link("https://www.beans.ai/maps/address/9%20Elm%20Rd?utm_source=x"))
        // Without a unit segment, the query is dropped from the address and the unit stays null.
        assertEquals("9 Elm Rd", launch.links().deeplinkAddress)
        assertEquals(null, launch.links().deeplinkUnit)
    }

    @Test
    fun unitSearchAndInviteCodeLinksReachTheHolder() {
        launch.open(launch.link("https://www.beans.ai/maps/search?address=12%20Oak%20Ave"))
        assertEquals(LinkType.UNIT_SEARCH, launch.links().linkType)
        assertEquals("12 Oak Ave", launch.links().deeplinkAddress)

        // The invite code comes from the inviteCode query, here on the sba-assignee path.
        launch.deliver(launch.link("https://www.beans.ai/sba-assignee?inviteCode=TEAM42"))
        assertEquals(LinkType.ENTERPRISE_ASSOCIATION_DEEPLINK, launch.links().linkType)
        assertEquals("TEAM42", launch.links().assigneeCode)
    }

    @Test
    fun logoutActionSignsOutAndShowsLogin() {
        val home = launch.start()
        launch.signIn("links@example.com")
        launch.deliver(launch.link("https://www.beans.ai/action/logout"))
        waitUntil { home.supportFragmentManager.findFragmentByTag("login") != null }
        assertNotNull(home.supportFragmentManager.findFragmentByTag("login"))
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun onTheMapAnAddressLinkRunsItsSearchAndAnInviteCodeJoinsTheGroup() {
        // The stub server marks this user for paid search before sign-in, so the map search can
        // reach its routes.
        TestApiServer.server.setPaidSearch("mapper@example.com", true)
        launch.start()
        launch.signIn("mapper@example.com")
        launch.deliver(launch.link("https://www.beans.ai/maps/address/120%20Maple%20Court%2C%20Springfield%2C%20CA%2095001"))
        waitUntil { launch.map().beansAddressDataViewmodel?.routes != null }
        assertEquals("120 Maple Court, Springfield, CA 95001", launch.map().beansAddressDataViewmodel?.currentAddressSuggestion)

        // An inviteCode on the /link path joins the group. The group id is read from the server's
        // driver info and polled until it matches.
        launch.deliver(launch.link("https://www.beans.ai/link?inviteCode=TEAM7"))
        val groupId = { runBlocking { getDriverInfo(UserSession.getUserId()!!) }.data?.group_id }
        waitUntil { groupId() == "TEAM7" }
        assertEquals("TEAM7", groupId())
    }
}
