package com.seldavik.gtc.data.source.repository.product

import com.seldavik.gtc.data.source.cache.category.CategoryDao
import com.seldavik.gtc.data.source.cache.product.ProductDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.network.main.network_response.Envelope
import com.seldavik.gtc.data.source.repository.ApiResult
import com.seldavik.gtc.data.source.repository.ERROR_UNAUTHORIZED
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import com.seldavik.gtc.util.CacheResponseHandler
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.NetworkResponseHandler
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * The catalogue screens read Room after replacing its categories (and products) with the
 * server's full lists; offline they show the cache. The syncs return true on a rejected session.
 */
internal suspend fun syncCategories(api: MainApiService, categoryDao: CategoryDao): Boolean {
    // The delete-then-insert below relies on this reply being the complete list.
    val result = safeApiCall(Dispatchers.IO) { api.getCategoryList(0L) }
    (result as? ApiResult.Success)?.value?.takeIf { it.success == true }?.data?.categoryList?.let {
        // Only an accepted reply with a non-null list replaces the cache, and an empty list clears
        // it. Any failure keeps the old rows.
        categoryDao.deleteAll()
        categoryDao.insertAll(it)
    }
    // Network errors and other HTTP codes return false, so the screen falls back to the cache with
    // no error.
    return result.isUnauthorized()
}

internal suspend fun syncCatalog(api: MainApiService, categoryDao: CategoryDao, productDao: ProductDao): Boolean {
    // A rejected session stops here, and products are not requested.
    if (syncCategories(api, categoryDao)) return true
    val result = safeApiCall(Dispatchers.IO) { api.getProductList(0L) }
    (result as? ApiResult.Success)?.value?.takeIf { it.success == true }?.data?.productList?.let {
        productDao.deleteAll()
        productDao.insertAll(it)
    }
    return result.isUnauthorized()
}

/**
 * Only HTTP 401 counts as a rejected session.
 */
private fun ApiResult<*>.isUnauthorized() = this is ApiResult.GenericError && code == 401

/** Runs [sync], then emits the view state [read] builds from Room. */
internal fun <VS> cachedState(stateEvent: StateEvent, sync: suspend () -> Boolean, read: suspend () -> VS): Flow<DataState<VS>> =
    flow {
        // A rejected session emits an error dialog instead of the cached state and ends the flow.
        if (sync()) return@flow emit(DataState.error(
            Response(ERROR_UNAUTHORIZED, UIComponentType.Dialog(), MessageType.Error()), stateEvent))
        // read still runs when the sync failed for any other reason, so offline screens get the
        // cache.
        val cacheCall = safeCacheCall(Dispatchers.IO) { read() }
        emit(object : CacheResponseHandler<VS, VS>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: VS) = DataState.data(null, resultObj, stateEvent)
        }.getResult())
    }

/**
 * Sends one change; when the server accepts it, [done] updates the cache and gives the view
 * state (with the server's message as a toast), else the server's message shows in a dialog.
 */
internal fun <VS, R : Envelope> changeState(stateEvent: StateEvent, call: suspend () -> R, done: suspend (R) -> VS): Flow<DataState<VS>> =
    flow {
        val networkCall = safeApiCall(Dispatchers.IO) { call() }
        emit(object : NetworkResponseHandler<VS, R>(networkCall, stateEvent) {
            // A null success counts as rejected. done runs only for an accepted reply, so the
            // cache is untouched on failure.
            override suspend fun handleSuccess(resultObj: R): DataState<VS> = if (resultObj.success != true) {
                DataState.error(Response(resultObj.message, UIComponentType.Dialog(), MessageType.Error()), stateEvent)
            } else {
                DataState.data(Response(resultObj.message, UIComponentType.Toast(), MessageType.Success()), done(resultObj), stateEvent)
            }
        }.getResult())
    }
