/*
 * Turns suspending network and Room calls into result values. Both safe calls switch to the given
 * dispatcher, bound the call with withTimeout, and map each Throwable to an error result that
 * carries one of the message constants. Cancellation other than the timeout is rethrown, so
 * cancelling the caller still stops the work. serverMessage reads the envelope's message out of an
 * HTTP error body to build the error text.
 */
package com.seldavik.gtc.data.source.repository

import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException
import java.io.IOException

/**
 * Both limits are in milliseconds, as withTimeout takes them: 30_000L is 30 s per server call and
 * 15_000L is 15 s per cache read.
 */
const val NETWORK_TIMEOUT = 30_000L
const val CACHE_TIMEOUT = 15_000L

const val ERROR_NETWORK = "Network error: check your internet connection"
const val ERROR_TIMEOUT = "Network timeout: the server did not answer"
const val ERROR_UNAUTHORIZED = "401 unauthorized: please sign in again"
const val ERROR_NO_DATA = "No data received from the server"
const val ERROR_CACHE_TIMEOUT = "Reading the local data timed out"
const val ERROR_CACHE_NO_DATA = "No data found"
const val ERROR_UNKNOWN = "Unknown error"

/**
 * Outcome of safeApiCall: Success may hold null when the service gave no value, GenericError
 * carries the HTTP code when there was one, and NetworkError stands for an IOException.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class GenericError(val code: Int? = null, val errorMessage: String? = null) : ApiResult<Nothing>()
    object NetworkError : ApiResult<Nothing>()
}

sealed class CacheResult<out T> {
    data class Success<out T>(val value: T) : CacheResult<T>()
    data class GenericError(val errorMessage: String? = null) : CacheResult<Nothing>()
}

/** The message shown for a result that is not usable data; null for a success with a value. */
fun ApiResult<*>.errorMessage(): String? = when (this) {
    is ApiResult.Success -> if (value == null) ERROR_NO_DATA else null
    is ApiResult.GenericError -> errorMessage ?: "Error ${code ?: ""}".trim()
    ApiResult.NetworkError -> ERROR_NETWORK
}

/** Never throws for a failed call (timeout, HTTP code, I/O, other): it returns an error result. */
suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    timeoutMs: Long = NETWORK_TIMEOUT,
    apiCall: suspend () -> T?
): ApiResult<T?> = withContext(dispatcher) {
    try {
        withTimeout(timeoutMs) { ApiResult.Success(apiCall()) }
    } catch (t: Throwable) {
        // TimeoutCancellationException is a CancellationException, so it must be matched first to
        // become an error instead of being rethrown. Code 422 with body message "Bad input" gives
        // "Error 422: Bad input".
        when (t) {
            is TimeoutCancellationException -> ApiResult.GenericError(null, ERROR_TIMEOUT)
            is CancellationException -> throw t
            is HttpException ->
                if (t.code() == 401) ApiResult.GenericError(401, ERROR_UNAUTHORIZED)
                else ApiResult.GenericError(t.code(), "Error ${t.code()}: ${serverMessage(t) ?: t.message()}")
            is IOException -> ApiResult.NetworkError
            else -> ApiResult.GenericError(null, t.message ?: ERROR_UNKNOWN)
        }
    }
}

suspend fun <T> safeCacheCall(
    dispatcher: CoroutineDispatcher,
    timeoutMs: Long = CACHE_TIMEOUT,
    cacheCall: suspend () -> T?
): CacheResult<T?> = withContext(dispatcher) {
    try {
        withTimeout(timeoutMs) { CacheResult.Success(cacheCall()) }
    } catch (t: Throwable) {
        when (t) {
            is TimeoutCancellationException -> CacheResult.GenericError(ERROR_CACHE_TIMEOUT)
            is CancellationException -> throw t
            else -> CacheResult.GenericError(t.message ?: ERROR_UNKNOWN)
        }
    }
}

/** The "message" of the server's JSON envelope in an error body, if it has one. */
private fun serverMessage(e: HttpException): String? = try {
    // Any parse failure, such as a non-JSON or non-object body, lands in the catch and yields
    // null, so the caller falls back to HttpException.message().
    e.response()?.errorBody()?.string()?.let { body ->
        JsonParser.parseString(body).asJsonObject.get("message")?.takeIf { it.isJsonPrimitive }?.asString
    }
} catch (ignored: Exception) {
    null
}
