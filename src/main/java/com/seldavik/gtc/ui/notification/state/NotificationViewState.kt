/*
 * Holds the screen's notification list; it stays null until one is set.
 */
package com.seldavik.gtc.ui.notification.state

import com.seldavik.gtc.data.source.cache.notification.Notification

data class NotificationViewState (
    var notificationList : List<Notification>? = null
)
