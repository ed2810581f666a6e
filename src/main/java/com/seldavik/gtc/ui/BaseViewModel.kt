/*
 * Gives screen view models a common way to run flows of DataState and surface their results.
 * launchJob collects each flow in a child scope of viewModelScope, passes data to the subclass and
 * queues messages. numActiveJobs and stateMessage are the LiveData a screen observes for progress
 * and for the one message to show. The collections and LiveData are written from coroutines on
 * viewModelScope's main dispatcher and from main-thread callers.
 */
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

/** MVI base: jobs' data goes to [handleNewData], their messages queue up behind [stateMessage]. */
abstract class BaseViewModel<ViewState> : ViewModel() {

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState

    private val _numActiveJobs = MutableLiveData(0)
    val numActiveJobs: LiveData<Int>
        get() = _numActiveJobs

    /**
     * Null while the message queue is empty.
     */
    private val _stateMessage = MutableLiveData<StateMessage?>()
    val stateMessage: LiveData<StateMessage?>
        get() = _stateMessage

    /**
     * Pending messages in arrival order. Only the head is published, and clearStateMessage removes
     * it to reveal the next.
     */
    private val messageQueue = ArrayList<StateMessage>()
    /**
     * Jobs started by launchJob that have not finished; the size of this set is what numActiveJobs
     * shows.
     */
    private val activeJobs = LinkedHashSet<Job>()
    /**
     * A child scope of viewModelScope with its own SupervisorJob. It is null after
     * cancelActiveJobs until openJobScope creates a new one.
     */
    private var jobScope: CoroutineScope? = null

    abstract fun initNewViewState(): ViewState

    abstract fun handleNewData(data: ViewState)

    abstract fun setStateEvent(stateEvent: StateEvent)

    /**
     * Returns a fresh state without storing it, so changes to that state take effect only after
     * setViewState.
     */
    fun getCurrentViewStateOrNew(): ViewState = _viewState.value ?: initNewViewState()

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setViewState(viewState: ViewState) {
        _viewState.value = viewState
    }

    /** (Re)opens the scope jobs run in after [cancelActiveJobs]; running jobs go on, [launchJob] opens it too. */
    fun setupChannel() {
        openJobScope()
    }

    /** Runs [jobFunction], counted in [numActiveJobs]; an exception it throws becomes an error message. */
    fun launchJob(stateEvent: StateEvent, jobFunction: Flow<DataState<ViewState>>) {
        // Runs on viewModelScope's main dispatcher, so the job set, the queue and the LiveData
        // writes below stay on one thread.
        openJobScope().launch {
            // The coroutine's own job is recorded so that finally removes exactly this job.
            val job = coroutineContext.job
            activeJobs.add(job)
            publishJobCount()
            // finally also runs on cancellation, so cancelled jobs leave the count. After
            // cancelActiveJobs the set is already empty, and the removal does nothing.
            try {
                // catch only handles exceptions from upstream. The error becomes an error
                // DataState shown as a dialog, carrying the exception's message or, when that is
                // null, stateEvent.errorInfo().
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
                        // A DataState's data is handed to the subclass before its message is
                        // queued.
                        dataState.stateMessage?.let { addStateMessage(it) }
                    }
            } finally {
                activeJobs.remove(job)
                publishJobCount()
            }
        }
    }

    fun areAnyJobsActive(): Boolean = activeJobs.isNotEmpty()

    /**
     * An out-of-range index, such as 3 when two messages are queued, removes nothing but still
     * republishes the head.
     */
    fun clearStateMessage(index: Int = 0) {
        if (index in messageQueue.indices) {
            messageQueue.removeAt(index)
        }
        publishHeadMessage()
    }

    fun cancelActiveJobs() {
        // Cancelling the scope stops every running job. Clearing the set here, rather than waiting
        // for their finally blocks, drops numActiveJobs to 0 at once.
        jobScope?.cancel()
        jobScope = null
        activeJobs.clear()
        publishJobCount()
    }

    /**
     * Reuses the current scope while its job is active; otherwise it makes a new scope whose
     * SupervisorJob is a child of viewModelScope's job. As a result, one failing job does not
     * cancel the others, and all jobs end when the view model is cleared.
     */
    private fun openJobScope(): CoroutineScope =
        jobScope?.takeIf { it.coroutineContext.job.isActive }
            ?: CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext.job))
                .also { jobScope = it }

    private fun addStateMessage(message: StateMessage) {
        // e.g. two calls failing offline: shown once (BaseActivity skips a dialog already showing)
        if (messageQueue.contains(message)) return
        // A new message lands behind any pending ones; publishing changes nothing while an earlier
        // message is still at the head.
        messageQueue.add(message)
        publishHeadMessage()
    }

    private fun publishHeadMessage() {
        val head = messageQueue.firstOrNull()
        // The identity check avoids emitting the same head twice, for example after an
        // out-of-range clear.
        if (_stateMessage.value !== head) {
            _stateMessage.value = head
        }
    }

    private fun publishJobCount() {
        // Posts only on a real change. For example, when a job finishes after cancelActiveJobs has
        // already set 0, the size is still 0 and nothing is emitted.
        if (_numActiveJobs.value != activeJobs.size) {
            _numActiveJobs.value = activeJobs.size
        }
    }
}
