// Stand-in for Firebase's RemoteMessage: the data map and the optional notification of a push.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {
    class Notification(val title: String?, val body: String?)
}
