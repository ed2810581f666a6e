/*
 * Exercises BaseViewModel's job count and message queue with a small view model whose state events
 * each pick a prepared flow by name. One test uses four flows: one that waits on a gate, one that
 * emits three errors, one that throws and one that never ends. It checks the active-job count, the
 * order in which error messages surface and the view state a data emission writes. It also checks
 * that after a cancel, calling setupChannel lets jobs run again.
 */
package com.seldavik.gtc.util

import android.app.Application
import android.os.Looper
import com.seldavik.gtc.ui.BaseViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    data class Event(val name: String) : StateEvent {
        override fun errorInfo() = "$name failed"
    }

    data class State(var text: String? = null)

    class TestViewModel(private val jobs: Map<String, Flow<DataState<State>>>) : BaseViewModel<State>() {
        override fun initNewViewState() = State()
        /**
         * Copies only text from the emitted data into the current view state, or into a fresh one.
         */
        override fun handleNewData(data: State) = setViewState(getCurrentViewStateOrNew().apply { text = data.text })
        /**
         * getValue throws for a name not in the map, so every event the test sends must have a
         * flow there.
         */
        override fun setStateEvent(stateEvent: StateEvent) = launchJob(stateEvent, jobs.getValue((stateEvent as Event).name))
    }

    private fun error(message: String) = DataState.error<State>(
        Response(message, UIComponentType.Dialog(), MessageType.Error()), null
    )

    @Test
    fun countsJobsAndQueuesMessagesUntilCleared() {
        // The load flow suspends on this gate, so its job stays active until the test completes
        // the gate.
        val gate = CompletableDeferred<Unit>()
        val vm = TestViewModel(
            mapOf(
                "load" to flow { gate.await(); emit(DataState.data(null, State("loaded"), null)) },
                "fail" to flow { emit(error("first")); emit(error("second")); emit(error("first")) },
                "crash" to flow { throw IllegalStateException("exploded") },
                "hang" to flow { awaitCancellation() }
            )
        )
        val counts = mutableListOf<Int>()
        // The leading 0 in the expected counts is the value the LiveData already holds when the
        // observer attaches.
        vm.numActiveJobs.observeForever { counts.add(it) }

        // no setupChannel() call: jobs run anyway
        vm.setStateEvent(Event("load"))
        vm.setStateEvent(Event("fail"))
        // fail emits without suspending and finishes at once (the count goes 1, 2, 1), so only
        // load is still counted.
        assertEquals(1, vm.numActiveJobs.value)
        assertTrue(vm.areAnyJobsActive())

        // messages come one at a time; the repeated "first" was queued once
        assertEquals("first", vm.stateMessage.value?.response?.message)
        vm.clearStateMessage()
        assertEquals("second", vm.stateMessage.value?.response?.message)
        vm.clearStateMessage()
        assertNull(vm.stateMessage.value)

        gate.complete(Unit)
        // The resumed load job emits only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("loaded", vm.viewState.value?.text)
        assertFalse(vm.areAnyJobsActive())
        // The counts are 0 at the start, 1 when load starts, 2 when fail starts, 1 when fail ends
        // and 0 when load ends.
        assertEquals(listOf(0, 1, 2, 1, 0), counts)

        // a flow that throws is reported as a message, not a crash
        vm.setStateEvent(Event("crash"))
        assertEquals("exploded", vm.stateMessage.value?.response?.message)

        vm.setStateEvent(Event("hang"))
        assertEquals(1, vm.numActiveJobs.value)
        vm.cancelActiveJobs()
        // The cancelled job is removed from the count only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, vm.numActiveJobs.value)
        // after a cancel the channel opens again and jobs still run
        vm.setupChannel()
        vm.setStateEvent(Event("fail"))
        // The crash job's "exploded" message was never cleared and is still queued first, so one
        // clear brings up the fail job's "first".
        vm.clearStateMessage()
        assertEquals("first", vm.stateMessage.value?.response?.message)
    }
}
