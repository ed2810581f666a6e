/*
 * Defines the single notification state event: it carries a timestamp, reports a fixed error text
 * and prints without the timestamp.
 */
package com.seldavik.gtc.ui.notification.state

import com.seldavik.gtc.util.StateEvent

sealed class NotificationStateEvent: StateEvent {

    data class GetNotificationListEvent(val timeStamp:Long) : NotificationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetNotificationListEvent"
        }

    }
}
