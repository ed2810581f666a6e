package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.notification.Notification

/** Answer of notification/list: the notifications changed since the asked timeStamp, and the server's time. */
data class NotificationListResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    /**
     * timeStamp is the server's time, to send as the stamp of the next call.
     */
    data class Data(
        val notifications: List<Notification>?,
        val timeStamp: Long?
    )
}
