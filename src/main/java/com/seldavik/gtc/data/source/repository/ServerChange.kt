package com.seldavik.gtc.data.source.repository

import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.NetworkResponseHandler
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType

/** The envelope fields every answer of the server has. */
interface ServerAnswer {
    val success: Boolean?
    val message: String?
}

/**
 * One DataState for a server call: a refusal's message in a dialog; on success [store] keeps the
 * answer and [read] gives the new view state, with the server's message as a toast unless [quiet].
 */
suspend fun <VS, R : ServerAnswer> applyAnswer(
    call: ApiResult<R?>,
    stateEvent: StateEvent,
    quiet: Boolean = false,
    store: suspend (R) -> Unit,
    read: suspend () -> VS?
): DataState<VS> = object : NetworkResponseHandler<VS, R>(call, stateEvent) {
    // store runs only when success is true, and before read, so read sees the stored rows.
    override suspend fun handleSuccess(resultObj: R): DataState<VS> {
        if (resultObj.success != true) {
            // A refusal always shows as a dialog, even when quiet is set.
            return DataState.error(Response(resultObj.message, UIComponentType.Dialog(), MessageType.Error()), stateEvent)
        }
        store(resultObj)
        // quiet drops only the success toast.
        val message = if (quiet) null else Response(resultObj.message, UIComponentType.Toast(), MessageType.Success())
        return DataState.data(message, read(), stateEvent)
    }
}.getResult()
