package ai.beans.common.push_notifications

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * The base of the apps' push services.
 */
open class BeansPushMessagingService : FirebaseMessagingService()
