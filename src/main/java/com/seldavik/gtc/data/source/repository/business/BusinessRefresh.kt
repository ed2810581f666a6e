package com.seldavik.gtc.data.source.repository.business

import com.seldavik.gtc.data.source.network.main.network_response.BusinessUpdate
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.ui.admin_management.business.state.BusinessViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.NetworkResponseHandler
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The business fetch: stores the server's business ("business/detail") in the cache, then reads
 * the cache as [BusinessRepositoryImpl.getBusinessDetail] does. When the fetch fails its message is
 * emitted and the cached business (if any) is still shown.
 */
fun BusinessRepositoryImpl.refreshBusinessDetail(stateEvent: StateEvent): Flow<DataState<BusinessViewState>> = flow {
    val networkCall = safeApiCall(Dispatchers.IO) { mainApiService.getBusinessDetail() }
    val fetchResult = object : NetworkResponseHandler<BusinessViewState, BusinessUpdate>(
        response = networkCall,
        stateEvent = stateEvent
    ) {
        // A refusal shows as a snackbar, and the cached business is still emitted after it.
        override suspend fun handleSuccess(resultObj: BusinessUpdate): DataState<BusinessViewState> {
            if (resultObj.success != true) {
                return DataState.error(Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()), stateEvent)
            }
            // A success without a business leaves the cache untouched.
            resultObj.data?.business?.let { businessDao.updateBusinessInfo(it) }
            return DataState.data(null, null, stateEvent)
        }
    }.getResult()
    // Emitted only when it carries a message, that is on failure; the cache read follows either
    // way.
    if (fetchResult.stateMessage != null) emit(fetchResult)
    emitAll(getBusinessDetail(stateEvent))
}
