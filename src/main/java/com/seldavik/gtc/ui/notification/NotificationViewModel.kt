/*
 * Turns notification state events into flows and keeps the fetched list in the view state that the
 * activity observes. setStateEvent picks a flow for each event and passes it to launchJob,
 * inherited from BaseViewModel. handleNewData stores any non-null list through
 * setNotificationListData, which only pushes a new view state when the list actually differs.
 */
package com.seldavik.gtc.ui.notification

import com.seldavik.gtc.data.source.cache.notification.Notification
import com.seldavik.gtc.data.source.repository.notitifcation.NotificationRepository
import com.seldavik.gtc.session.SessionManager
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.notification.state.NotificationStateEvent
import com.seldavik.gtc.ui.notification.state.NotificationViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    val sessionManager: SessionManager,
    val notificationRepository: NotificationRepository
) : BaseViewModel<NotificationViewState>() {

    override fun handleNewData(data: NotificationViewState) {
        data.notificationList?.let { setNotificationListData(it) }
    }

    fun setNotificationListData(notificationlist: List<Notification>) {
        val update = getCurrentViewStateOrNew()
        // Lists compare with equals, so a list equal element by element returns early and
        // observers get no update. For example, fetching the same three notifications twice
        // redraws nothing the second time.
        if (update.notificationList == notificationlist) return
        update.notificationList = notificationlist
        setViewState(update)
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Only GetNotificationListEvent reaches the repository, with its timeStamp passed
        // alongside the event itself.
        val job: Flow<DataState<NotificationViewState>> = when (stateEvent) {
            is NotificationStateEvent.GetNotificationListEvent -> {
                notificationRepository.getNotificationData(
                    stateEvent,
                    stateEvent.timeStamp
                )
            }
            else -> {
                // Any other event gets a one-item flow that emits an error response, so it still
                // goes through launchJob like a real request.
                flow {
                    emit(
                        DataState.error(
                            response =
                            Response(
                                message = "Invalid state event",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): NotificationViewState = NotificationViewState()

    override fun onCleared() {
        super.onCleared()
        // Stops any jobs still running once the view model is discarded.
        cancelActiveJobs()
    }
}
