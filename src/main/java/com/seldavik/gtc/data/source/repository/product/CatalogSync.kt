package com.seldavik.gtc.data.source.repository.product

import com.seldavik.gtc.data.source.cache.category.CategoryDao
import com.seldavik.gtc.data.source.cache.product.ProductDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.repository.ApiResult
import com.seldavik.gtc.data.source.repository.ERROR_UNAUTHORIZED
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.Dispatchers

/*
 * The catalogue screens read Room, after replacing its categories (and products) with the
 * server's full lists. Offline, the cached rows are shown as they are; only a rejected session
 * (401) stops the read.
 */

/** Replaces the cached categories with the server's; true when the server rejected the session. */
internal suspend fun syncCategories(api: MainApiService, categoryDao: CategoryDao): Boolean {
    val result = safeApiCall(Dispatchers.IO) { api.getCategoryList(0L) }
    result.successValue()?.takeIf { it.success == true }?.data?.categoryList?.let {
        categoryDao.deleteAll()
        categoryDao.insertAll(it)
    }
    return result.isUnauthorized()
}

/** Replaces the cached categories and products with the server's; true on a rejected session. */
internal suspend fun syncCatalog(api: MainApiService, categoryDao: CategoryDao, productDao: ProductDao): Boolean {
    if (syncCategories(api, categoryDao)) return true
    val result = safeApiCall(Dispatchers.IO) { api.getProductList(0L) }
    result.successValue()?.takeIf { it.success == true }?.data?.productList?.let {
        productDao.deleteAll()
        productDao.insertAll(it)
    }
    return result.isUnauthorized()
}

/** The sign-in-again message (BaseActivity answers it with its dialog). */
internal fun <VS> unauthorizedState(stateEvent: StateEvent): DataState<VS> =
    DataState.error(Response(ERROR_UNAUTHORIZED, UIComponentType.Dialog(), MessageType.Error()), stateEvent)

/** A change the server refused: its message, in a dialog. */
internal fun <VS> refusedState(message: String?, stateEvent: StateEvent): DataState<VS> =
    DataState.error(Response(message ?: stateEvent.errorInfo(), UIComponentType.Dialog(), MessageType.Error()), stateEvent)

/** A change the server made: its message, as a toast. */
internal fun doneResponse(message: String?) = Response(message, UIComponentType.Toast(), MessageType.Success())

private fun <T> ApiResult<T?>.successValue(): T? = (this as? ApiResult.Success)?.value

private fun ApiResult<*>.isUnauthorized() = this is ApiResult.GenericError && code == 401
