/*
 * Keeps the cached notifications up to date and then shows them. One flow fetches the
 * notifications changed since the given stamp, inserts them into Room, stores the server's new
 * stamp under NOTIFICATION_SYNC_TIME_STAMP, and then reads the whole cached table. The network
 * result is emitted only when it carries a message. The screen therefore gets either an error
 * followed by the cached list, or just the list.
 */
package com.seldavik.gtc.data.source.repository.notitifcation

import android.content.SharedPreferences
import com.seldavik.gtc.data.source.cache.notification.Notification
import com.seldavik.gtc.data.source.cache.notification.NotificationDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.network.main.network_response.NotificationListResponse
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import com.seldavik.gtc.ui.notification.state.NotificationViewState
import com.seldavik.gtc.util.CacheResponseHandler
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.NetworkResponseHandler
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Only the Editor is injected here; this class writes the stamp but never reads it.
 */
class NotificationRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val notificationDao: NotificationDao,
    val sharedPrefEditor: SharedPreferences.Editor
) : NotificationRepository {

    /**
     * Emits one or two DataStates: an optional sync error, then always the cache read's result.
     */
    override fun getNotificationData(
        stateEvent: StateEvent,
        timeStamp: Long
    ): Flow<DataState<NotificationViewState>> = flow {
        val networkCall = safeApiCall(Dispatchers.IO) {
            mainApiService.getNotificationList(timeStamp)
        }
        val syncResult = object : NetworkResponseHandler<NotificationViewState, NotificationListResponse>(
            response = networkCall,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: NotificationListResponse): DataState<NotificationViewState> {
                // When the success flag is not true, nothing is inserted and the stamp does not
                // move, so the next sync asks from the same point.
                if (resultObj.success != true) {
                    return DataState.error(
                        response = Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()),
                        stateEvent = stateEvent
                    )
                }
                // A missing data block or list leaves the cache as it was; rows are added through
                // insertAll, never deleted here.
                resultObj.data?.notifications?.let { notificationDao.insertAll(it) }
                // The next sync asks only for what changed after the server's time of this one.
                resultObj.data?.timeStamp?.let {
                    sharedPrefEditor.putLong(NOTIFICATION_SYNC_TIME_STAMP, it).apply()
                }
                // Success carries no message and no state; it only lets the check below skip
                // emitting it.
                return DataState.data(null, null, stateEvent)
            }
        }.getResult()
        // A failed sync is reported, and the cached list is still shown below.
        if (syncResult.stateMessage != null) emit(syncResult)

        // The read runs even after a failed sync, so offline users still see the stored
        // notifications.
        val cacheCall = safeCacheCall(Dispatchers.IO) { notificationDao.getAll() }
        emit(object : CacheResponseHandler<NotificationViewState, List<Notification>>(
            response = cacheCall,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: List<Notification>): DataState<NotificationViewState> =
                DataState.data(null, NotificationViewState(resultObj), stateEvent)
        }.getResult())
    }

    companion object {
        /**
         * The preference key under which the server's last notification sync stamp is kept.
         */
        const val NOTIFICATION_SYNC_TIME_STAMP = "com.seldavik.gtc.NOTIFICATION_SYNC_TIME_STAMP"
    }
}
