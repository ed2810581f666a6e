/*
 * Handles push events. A new registration token is saved in the shared preferences together with a
 * flag requesting device registration. Each incoming message with a body is shown as a system
 * notification on a single channel.
 */
package com.seldavik.gtc.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.seldavik.gtc.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/** Keeps the push token (home registers it with the server) and shows push messages. */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var sharedPrefEditor: SharedPreferences.Editor

    override fun onCreate() {
        // Injection comes before super.onCreate(), so the editor is set before any callback can
        // use it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * Writes through the singleton editor from AppModule, and apply() saves asynchronously. The
     * flag stays true until other code clears it.
     */
    override fun onNewToken(token: String) {
        sharedPrefEditor.putString("com.seldavik.gtc.FCM_TOKEN", token)
            .putBoolean("com.seldavik.gtc.IS_REQUIRE_REGISTER_DEVICE", true)
            .apply()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The title falls back from the notification payload to the data key "title", then to the
        // app name. For example, a data-only message with no title shows the app name.
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"] ?: getString(R.string.app_name)
        // A message with neither a notification body nor a data "message" value is dropped and no
        // notification appears.
        val body = remoteMessage.notification?.body ?: remoteMessage.data["message"] ?: return
        // Notification channels exist only from API 26 onward. Creating a channel that already
        // exists does not duplicate it, so repeating the call for each message is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.home_notification_channel), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_user_placeholder)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .build()
        // The id is the current time in milliseconds cut to an Int, so notifications replace one
        // another only if two ids collide, such as two arriving in the same millisecond.
        NotificationManagerCompat.from(this).notify(System.currentTimeMillis().toInt(), notification)
    }

    companion object {
        private const val CHANNEL_ID = "gtc_general"
    }
}
