/*
 * Turns a repository result into a DataState. Subclasses supply handleSuccess for real data, and
 * the base classes turn every other case into an error message through errorState. Network
 * failures and missing bodies show as dialogs. A cache error is a dialog, while a successful read
 * with no value is a snackbar carrying ERROR_CACHE_NO_DATA.
 */
package com.seldavik.gtc.util

import com.seldavik.gtc.data.source.repository.ApiResult
import com.seldavik.gtc.data.source.repository.CacheResult
import com.seldavik.gtc.data.source.repository.ERROR_CACHE_NO_DATA
import com.seldavik.gtc.data.source.repository.ERROR_UNKNOWN
import com.seldavik.gtc.data.source.repository.errorMessage

/** Data goes to [handleSuccess]; a failure, timeout or missing body becomes an error dialog message. */
abstract class NetworkResponseHandler<ViewState, Data>(
    private val response: ApiResult<Data?>,
    private val stateEvent: StateEvent?
) {
    suspend fun getResult(): DataState<ViewState> {
        if (response is ApiResult.Success) {
            // A Success with a null body falls through to the error below; any null message
            // becomes ERROR_UNKNOWN.
            response.value?.let { return handleSuccess(it) }
        }
        return errorState(response.errorMessage() ?: ERROR_UNKNOWN, stateEvent, UIComponentType.Dialog())
    }

    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>
}

/** As [NetworkResponseHandler] for a local read; no data at all is a snackbar message. */
abstract class CacheResponseHandler<ViewState, Data>(
    private val response: CacheResult<Data?>,
    private val stateEvent: StateEvent?
) {
    suspend fun getResult(): DataState<ViewState> = when (response) {
        is CacheResult.GenericError ->
            errorState(response.errorMessage ?: ERROR_UNKNOWN, stateEvent, UIComponentType.Dialog())
        is CacheResult.Success ->
            response.value?.let { handleSuccess(it) }
                ?: errorState(ERROR_CACHE_NO_DATA, stateEvent, UIComponentType.Snackbar())
    }

    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>
}

/**
 * Every error is typed MessageType.Error and keeps the event that caused it.
 */
private fun <ViewState> errorState(
    message: String,
    stateEvent: StateEvent?,
    uiComponentType: UIComponentType
): DataState<ViewState> = DataState.error(
    response = Response(message, uiComponentType, MessageType.Error()),
    stateEvent = stateEvent
)
