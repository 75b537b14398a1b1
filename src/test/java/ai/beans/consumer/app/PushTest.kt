/*
 * Calls the push messaging service's callbacks directly on an instance built by Robolectric's
 * service controller. The first test follows a token through two stages. Before sign-in it is not
 * posted; after sign-in the saved flag turns true. After a Logout event the flag is false again,
 * and the server refuses a second delete of the token. The second test reads back, from the shadow
 * NotificationManager, the notification the service posted, and opens its content intent in the
 * app to check the parsed deep link.
 */
package ai.beans.consumer.app

import ai.beans.consumer.application.AppLinkDataViewModel.LinkType
import ai.beans.consumer.events.Logout
import ai.beans.consumer.networking.deletePushToken
import ai.beans.consumer.push_notifications.BeansConsumerPushMessagingService
import ai.beans.consumer.screens.waitUntil
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val launch = AppLaunch(firstLaunch = false)
    /**
     * The service exists apart from any activity; onNewToken and onMessageReceived are invoked
     * below by hand rather than through a push connection.
     */
    private val service = Robolectric.buildService(BeansConsumerPushMessagingService::class.java).create().get()

    @After
    fun close() = launch.close()

    @Test
    fun newTokenIsPostedOnceAfterSignInAndDeletedOnLogout() {
        service.onNewToken("token-push-1")
        launch.start()
        // The token was given before start, but with no signed-in session it has not been posted
        // yet.
        assertFalse(BeansConsumerPushMessagingService.getTokenSavedFlag())
        launch.signIn("push@example.com")
        waitUntil { BeansConsumerPushMessagingService.getTokenSavedFlag() }
        assertTrue(BeansConsumerPushMessagingService.getTokenSavedFlag())

        EventBus.getDefault().post(Logout())
        // The wait ends once the login fragment shows again, so the logout handling has run on the
        // main looper before the flag is checked.
        waitUntil { launch.home.get().supportFragmentManager.findFragmentByTag("login") != null }
        assertFalse(BeansConsumerPushMessagingService.getTokenSavedFlag())
        // The server no longer knows the token: deleting it again is refused.
        FirebaseAuth.getInstance().signIn("push@example.com")
        // runBlocking waits for the suspend call; the server's refusal comes back in the
        // response's error code.
        val again = runBlocking { deletePushToken("token-push-1") }
        assertEquals("TOKEN_NOT_FOUND", again.error?.code)
    }

    @Test
    fun messageBecomesANotificationWhoseTapOpensItsLink() {
        // single() below passes only if exactly one notification remains after both messages, and
        // the title check shows it is the second message's.
        service.onMessageReceived(message("Old", "https://www.beans.ai/maps/address/1%20Old%20Rd"))
        // A push link may name the site on another host than the app's links.
        service.onMessageReceived(message("Parcel at the door", "http://beans.ai/maps/address/2%20Elm%20St/7"))

        val manager = launch.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Parcel at the door", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Body of Parcel at the door", shown.extras.getString(Notification.EXTRA_TEXT))

        // savedIntent is the Intent inside the notification's PendingIntent. Opening it sends the
        // link through the app's parsing: the percent-encoded path segment is decoded, with %20
        // becoming a space, and the last segment becomes the unit.
        launch.open(shadowOf(shown.contentIntent).savedIntent)
        assertEquals(LinkType.ADDRESS_DEEPLINK, launch.links().linkType)
        assertEquals("2 Elm St", launch.links().deeplinkAddress)
        assertEquals("7", launch.links().deeplinkUnit)
    }

    /**
     * The data map carries a JSON object with the link under the key beans, and the notification
     * part carries the title and a body of "Body of " plus the title.
     */
    private fun message(title: String, link: String) = RemoteMessage(
        mapOf("beans" to """{"link":"$link"}"""), RemoteMessage.Notification(title, "Body of $title"))
}
