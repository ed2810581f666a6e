package com.seldavik.gtc.data.source.repository.notitifcation

import com.seldavik.gtc.ui.notification.state.NotificationViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.Flow

/**
 * The cached list is emitted even when the sync fails, right after the error.
 */
interface NotificationRepository {
    /** Syncs the notifications changed since timeStamp into the cache, then gives the whole cached list. */
    fun getNotificationData(stateEvent: StateEvent, timeStamp: Long): Flow<DataState<NotificationViewState>>
}
