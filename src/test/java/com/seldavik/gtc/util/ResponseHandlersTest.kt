/*
 * Checks how safeApiCall and safeCacheCall turn a call's outcome into an ApiResult or CacheResult.
 * It also checks how NetworkResponseHandler and CacheResponseHandler turn those results into
 * DataStates. Each suspending call runs on Dispatchers.IO under runBlocking, and network calls get
 * a 300 ms limit. Successes go through a handler that prefixes the value, so a handled success can
 * be told from the raw value. Failures are expected as error messages with no data and the same
 * state event: dialogs for network failures, and a snackbar for a cache read that yields null.
 */
package com.seldavik.gtc.util

import android.app.Application
import com.seldavik.gtc.data.source.repository.ApiResult
import com.seldavik.gtc.data.source.repository.CacheResult
import com.seldavik.gtc.data.source.repository.ERROR_CACHE_NO_DATA
import com.seldavik.gtc.data.source.repository.ERROR_NETWORK
import com.seldavik.gtc.data.source.repository.ERROR_NO_DATA
import com.seldavik.gtc.data.source.repository.ERROR_TIMEOUT
import com.seldavik.gtc.data.source.repository.ERROR_UNAUTHORIZED
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.io.IOException

// Robolectric: Dispatchers.IO in a plain test would load android.os.Build outside a sandbox and break later Robolectric tests in this JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseHandlersTest {
    /**
     * Every handler gets this one event, so each assertion can check that the result carries it
     * back.
     */
    private val event = object : StateEvent {
        override fun errorInfo() = "test event"
    }

    /**
     * The short 300 ms limit lets the timeout case fail fast instead of waiting out its 10 s
     * delay.
     */
    private fun call(block: suspend () -> String?): ApiResult<String?> =
        runBlocking { safeApiCall(Dispatchers.IO, timeoutMs = 300, apiCall = block) }

    /**
     * Only handleSuccess is supplied, so each error state comes from the base handler's own
     * handling.
     */
    private fun handle(result: ApiResult<String?>): DataState<String> = runBlocking {
        object : NetworkResponseHandler<String, String>(result, event) {
            override suspend fun handleSuccess(resultObj: String) = DataState.data(null, "got $resultObj", event)
        }.getResult()
    }

    private fun handleCache(result: CacheResult<String?>): DataState<String> = runBlocking {
        object : CacheResponseHandler<String, String>(result, event) {
            override suspend fun handleSuccess(resultObj: String) = DataState.data(null, "cached $resultObj", event)
        }.getResult()
    }

    /**
     * Builds the exception Retrofit throws for a non-2xx response, with the given status code and
     * JSON body.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(retrofit2.Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    /**
     * The default is Dialog; the empty cache read passes Snackbar.
     */
    private fun assertError(message: String, state: DataState<String>, type: UIComponentType = UIComponentType.Dialog()) {
        assertEquals(Response(message, type, MessageType.Error()), state.stateMessage?.response)
        assertNull(state.data)
        assertEquals(event, state.stateEvent)
    }

    @Test
    fun failedNetworkCallsBecomeErrorStates() {
        assertError(ERROR_NETWORK, handle(call { throw IOException("connection refused") }))

        val serverError = call { throw httpError(500, """{"success":false,"message":"database down"}""") }
        // The body's message field is read out and prefixed with the status code, so 500 with
        // "database down" gives "Error 500: database down".
        assertEquals(ApiResult.GenericError(500, "Error 500: database down"), serverError)
        assertError("Error 500: database down", handle(serverError))

        val unauthorized = call { throw httpError(401, """{"success":false}""") }
        // A 401 body has no message here, yet the expected text is the fixed unauthorized one.
        assertError(ERROR_UNAUTHORIZED, handle(unauthorized))
        // the start-up sync reports it as a Resource, HomeActivity tests error.statusCode == 401
        val resource = Resource.failed<Unit>(unauthorized)
        assertEquals(Status.ERROR, resource.status)
        assertEquals(401, resource.error?.statusCode)

        // The 10 s delay outlasts the 300 ms limit, so the call ends as a timeout.
        assertError(ERROR_TIMEOUT, handle(call { delay(10_000); "too late" }))
        // A null body is treated as an error, not as a success holding null.
        assertError(ERROR_NO_DATA, handle(call { null }))
        // Any other exception's own message becomes the error text.
        assertError("bad json", handle(call { throw IllegalStateException("bad json") }))

        val ok = handle(call { "body" })
        assertEquals("got body", ok.data)
        assertNull(ok.stateMessage)
    }

    @Test
    fun nullOrFailedCacheReadIsReportedNotThrown() {
        val empty = runBlocking { safeCacheCall<String>(Dispatchers.IO) { null } }
        // A null read is still Success(null); only the handler turns it into the no-data error,
        // shown as a snackbar.
        assertEquals(CacheResult.Success(null), empty)
        assertError(ERROR_CACHE_NO_DATA, handleCache(empty), UIComponentType.Snackbar())

        val broken = runBlocking { safeCacheCall<String>(Dispatchers.IO) { throw IllegalStateException("disk I/O error") } }
        // A throwing read reaches the handler as an error carrying the exception's message, shown
        // in the default dialog.
        assertError("disk I/O error", handleCache(broken))

        assertEquals("cached row", handleCache(runBlocking { safeCacheCall(Dispatchers.IO) { "row" } }).data)
    }
}
