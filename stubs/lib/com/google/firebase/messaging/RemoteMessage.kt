// Stand-in for Firebase Cloud Messaging's RemoteMessage, which can't be had or run here
// (no push service): a received push message, built by the host that plays the push service.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification? = null
) {
    class Notification(val title: String?, val body: String?)
}
