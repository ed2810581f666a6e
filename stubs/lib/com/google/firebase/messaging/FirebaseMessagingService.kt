// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which can't be had or run here
// (no push service). The host (the start command, tests) plays the push service's part by calling
// onNewToken / onMessageReceived on the app's subclass.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Callbacks are abstract here; Firebase's have empty bodies.
 */
abstract class FirebaseMessagingService : Service() {
    /** A new registration token for this device. */
    abstract fun onNewToken(token: String)

    /** A push message for this device. */
    abstract fun onMessageReceived(remoteMessage: RemoteMessage)

    /** The push service starts this service; nothing binds to it. */
    final override fun onBind(intent: Intent?): IBinder? = null
}
