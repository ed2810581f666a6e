package com.seldavik.gtc.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.StateMessage
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * MVI base: a screen sends a [StateEvent] to [setStateEvent]; the subclass turns it into a flow of
 * [DataState]s and hands it to [launchJob]. Each DataState's data goes to [handleNewData] (which
 * merges it into [viewState]) and its message joins a queue whose head is [stateMessage] until
 * the screen has shown it and calls [clearStateMessage]. [numActiveJobs] counts running jobs.
 * Everything runs on the main thread (viewModelScope).
 */
abstract class BaseViewModel<ViewState> : ViewModel() {

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState

    private val _numActiveJobs = MutableLiveData(0)
    val numActiveJobs: LiveData<Int>
        get() = _numActiveJobs

    private val _stateMessage = MutableLiveData<StateMessage?>()
    val stateMessage: LiveData<StateMessage?>
        get() = _stateMessage

    private val messageQueue = ArrayList<StateMessage>()
    private val activeJobs = LinkedHashSet<Job>()
    private var jobScope: CoroutineScope? = null

    abstract fun initNewViewState(): ViewState

    abstract fun handleNewData(data: ViewState)

    abstract fun setStateEvent(stateEvent: StateEvent)

    fun getCurrentViewStateOrNew(): ViewState = _viewState.value ?: initNewViewState()

    fun setViewState(viewState: ViewState) {
        _viewState.value = viewState
    }

    /**
     * Opens the channel jobs run in, or opens it again after [cancelActiveJobs] closed it. Jobs
     * already running keep running; [launchJob] opens the channel itself when it is not open.
     */
    fun setupChannel() {
        openJobScope()
    }

    /**
     * Runs [jobFunction] as one job counted in [numActiveJobs] until it completes. An exception the
     * flow throws becomes an error message (text: the exception's, else the event's errorInfo()).
     */
    fun launchJob(stateEvent: StateEvent, jobFunction: Flow<DataState<ViewState>>) {
        openJobScope().launch {
            val job = coroutineContext.job
            activeJobs.add(job)
            publishJobCount()
            try {
                jobFunction
                    .catch { e ->
                        emit(
                            DataState.error(
                                Response(e.message ?: stateEvent.errorInfo(), UIComponentType.Dialog(), MessageType.Error()),
                                stateEvent
                            )
                        )
                    }
                    .collect { dataState ->
                        dataState.data?.let { handleNewData(it) }
                        dataState.stateMessage?.let { addStateMessage(it) }
                    }
            } finally {
                activeJobs.remove(job)
                publishJobCount()
            }
        }
    }

    fun areAnyJobsActive(): Boolean = activeJobs.isNotEmpty()

    /** Drops a shown message (the head by default) and publishes the next one, or null. */
    fun clearStateMessage(index: Int = 0) {
        if (index in messageQueue.indices) {
            messageQueue.removeAt(index)
        }
        publishHeadMessage()
    }

    /** Cancels every running job and closes the channel; a later job opens a new one. */
    fun cancelActiveJobs() {
        jobScope?.cancel()
        jobScope = null
        activeJobs.clear()
        publishJobCount()
    }

    private fun openJobScope(): CoroutineScope =
        jobScope?.takeIf { it.coroutineContext.job.isActive }
            ?: CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext.job))
                .also { jobScope = it }

    private fun addStateMessage(message: StateMessage) {
        // The same message waiting twice (e.g. two calls failing offline) is shown once.
        if (messageQueue.contains(message)) return
        messageQueue.add(message)
        publishHeadMessage()
    }

    private fun publishHeadMessage() {
        val head = messageQueue.firstOrNull()
        // Re-publishing the head that is already out would show it a second time.
        if (_stateMessage.value !== head) {
            _stateMessage.value = head
        }
    }

    private fun publishJobCount() {
        if (_numActiveJobs.value != activeJobs.size) {
            _numActiveJobs.value = activeJobs.size
        }
    }
}
