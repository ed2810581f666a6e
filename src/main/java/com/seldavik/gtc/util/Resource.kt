package com.seldavik.gtc.util

import com.seldavik.gtc.data.source.repository.ApiResult
import com.seldavik.gtc.data.source.repository.errorMessage

enum class Status {
    LOADING, SUCCESS, ERROR;

    /**
     * Only LOADING counts as loading; ERROR and SUCCESS both mean finished.
     */
    val isLoading: Boolean
        get() = this == LOADING
}

/** A failure with the HTTP status code when there was one (401 = the session is no longer valid). */
data class Error(val statusCode: Int? = null, val message: String? = null)

data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val error: Error? = null
) {
    companion object {
        /**
         * Success carries no message.
         */
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /**
         * data may be kept alongside the error, for example stale cached data.
         */
        fun <T> error(message: String?, data: T? = null, error: Error? = null): Resource<T> =
            Resource(Status.ERROR, data, message, error)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)

        /** A failed call's error, keeping its HTTP code (401 -> `error.statusCode == 401`). */
        fun <T> failed(result: ApiResult<*>, data: T? = null): Resource<T> {
            // Here Error is this package's class, not kotlin.Error.
            val message = result.errorMessage()
            // Only a GenericError has an HTTP code; any other failure gives a null code.
            val code = (result as? ApiResult.GenericError)?.code
            return Resource(Status.ERROR, data, message, Error(code, message))
        }
    }
}
