/*
 * Handles incoming push messages and token changes, and routes each message's beans payload to
 * HomeActivityV2. A message with a notification part becomes a system notification, and tapping it
 * opens that screen with the payload. A message without one goes straight to the screen if the app
 * is in the foreground, and is stored otherwise. One preferences file and one editor in the
 * companion object hold the token, its sent-to-server flag and the stored payload.
 */
package ai.beans.consumer.push_notifications

import ai.beans.common.application.BeansApplication
import ai.beans.common.push_notifications.BEANS_DATA_KEY
import ai.beans.common.push_notifications.BEANS_PUSH_ACTION
import ai.beans.common.push_notifications.BeansPushMessagingService
import ai.beans.consumer.R
import ai.beans.consumer.activity.HomeActivityV2
import ai.beans.consumer.application.ConsumerApplication

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage

class BeansConsumerPushMessagingService : BeansPushMessagingService() {
    companion object {
        /**
         * Set up once, when the companion object is first used; the !! throws if the application
         * context is still null at that point.
         */
        private var savedPushTokenPrefs: SharedPreferences = BeansApplication.Instance.context!!.getSharedPreferences("savedPushToken", Context.MODE_PRIVATE)

        init {
            Log.d("BEANS_PUSH", "Push Services init")
        }

        /**
         * Every write below goes through this one editor and commits at once, synchronously.
         */
        private var editor: SharedPreferences.Editor = savedPushTokenPrefs.edit()

        fun getToken(): String? {
            return savedPushTokenPrefs.getString("BEAN_PUSH_TOKEN", null)
        }

        fun getTokenSavedFlag(): Boolean {
            return savedPushTokenPrefs.getBoolean("BEAN_PUSH_TOKEN_SENT_TO_SERVER", false)
        }

        fun setTokenSavedFlag(flag: Boolean) {
            editor.putBoolean("BEAN_PUSH_TOKEN_SENT_TO_SERVER", flag)?.commit()
        }

        fun saveToken(token: String) {
            editor.putString("BEAN_PUSH_TOKEN", token)?.commit()
            // A new token has not been sent yet, so the sent flag goes back to false.
            setTokenSavedFlag(false)
        }

        fun clearNotificationData() {
            // Putting null removes the key, so getNotificationData returns null afterwards.
            editor.putString("BEANS_DATA", null)?.commit()
        }

        fun setNotificationData(data: String) {
            editor.putString("BEANS_DATA", data)?.commit()
        }

        fun getNotificationData(): String? {
            return savedPushTokenPrefs.getString("BEANS_DATA", null)
        }
    }

    /**
     * Scans the data map for the beans payload, then handles the message as a notification or a
     * silent push, depending on whether it has a notification part.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("BEANS_PUSH", "Message rcvd")

        var beansIntent: String? = null
        // Only a key equal to beans, ignoring case, is kept; if several keys match, the last one
        // read wins.
        remoteMessage.data?.keys?.forEach {
            Log.d("BEANS_PUSH", it)
            Log.d("BEANS_PUSH", remoteMessage.data[it] ?: "")
            if (it.equals("beans", ignoreCase = true)) {
                Log.d("BEANS_PUSH", "We have Beans Data")
                beansIntent = remoteMessage.data[it]
            }
        }
        if (remoteMessage.notification != null) {
            Log.d("BEANS_PUSH", "Has title and desc")
            // The notification shows the message's own title and text.
            sendNotification(remoteMessage.notification?.title ?: "", remoteMessage.notification?.body ?: "", beansIntent)
        } else {
            // Must be a silent push
            beansIntent?.let {
                Log.d("BEANS_PUSH", "Silent Push")
                // If the application instance is null, the silent payload is dropped.
                BeansApplication.Instance.mInstance?.let { app ->
                    Log.d("BEANS_PUSH", "App alive")
                    if (app.isAppInForeground()) {
                        Log.d("BEANS_PUSH", "App running")
                        postPushIntent(it)
                    } else {
                        Log.d("BEANS_PUSH", "App dead")
                        // Kept for a later read through getNotificationData; a later silent push
                        // overwrites it.
                        setNotificationData(it)
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d("BEANS_PUSH", "onNewToken")
        Log.d("BEANS_PUSH", token)

        saveToken(token)
    }

    /**
     * Does nothing unless the current activity is a HomeActivityV2; CLEAR_TOP brings back an
     * existing instance instead of stacking a new one.
     */
    fun postPushIntent(data: String) {
        val pushIntent = Intent(this, HomeActivityV2::class.java)
        pushIntent.putExtra(BEANS_DATA_KEY, data)
        pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        pushIntent.action = BEANS_PUSH_ACTION
        (ConsumerApplication.instance?.currentActivity as? HomeActivityV2)?.startActivity(pushIntent)
    }

    /**
     * Builds a notification that dismisses itself when tapped and opens HomeActivityV2 with the
     * payload, which may be null.
     */
    fun sendNotification(title: String, content: String, data: String?) {
        val intent = Intent(this, HomeActivityV2::class.java)
        intent.putExtra(BEANS_DATA_KEY, data)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = BEANS_PUSH_ACTION
        // Every notification shares request code 0, so the update flag puts this message's data in
        // the shared PendingIntent; a tap opens the latest payload.
        val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The channel created below uses this same id, so the two must match.
        val channelId = "1"
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
                this,
                channelId
        )
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(resources.getColor(R.color.entrance))
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
        val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps its current user settings, so repeating
            // this on each message does no harm.
            val channel = NotificationChannel(
                    channelId,
                    "Beans Route Primary Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id of 0 makes each notification replace the previous one instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
