package com.seldavik.gtc.util

import com.seldavik.gtc.data.source.repository.ApiResult
import com.seldavik.gtc.data.source.repository.errorMessage

enum class Status {
    LOADING, SUCCESS, ERROR;

    val isLoading: Boolean
        get() = this == LOADING
}

/** A failure with the HTTP status code when there was one (401 = the session is no longer valid). */
data class Error(val statusCode: Int? = null, val message: String? = null)

/** The state of a long task a screen follows directly (start-up sync, PDF download). */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val error: Error? = null
) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String?, data: T? = null, error: Error? = null): Resource<T> =
            Resource(Status.ERROR, data, message, error)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)

        /**
         * The error for a network call that did not succeed, keeping its HTTP code (so a 401
         * reaches the screen as `error.statusCode == 401`); a success with no body is an error too.
         */
        fun <T> failed(result: ApiResult<*>, data: T? = null): Resource<T> {
            val message = result.errorMessage()
            val code = (result as? ApiResult.GenericError)?.code
            return Resource(Status.ERROR, data, message, Error(code, message))
        }
    }
}
