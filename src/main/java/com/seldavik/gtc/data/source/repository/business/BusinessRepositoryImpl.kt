/*
 * Exposes reading and updating the business profile as flows that each emit one DataState. A read
 * loads the Business stored locally through the DAO inside safeCacheCall and wraps it in a
 * BusinessViewState. An update sends the fields to the API inside safeApiCall. When the server
 * reports success, it writes the returned business back into the DAO, so later reads see the new
 * values. Each handler's getResult calls handleSuccess on success, and its base class settles
 * every other outcome.
 */
package com.seldavik.gtc.data.source.repository.business

import com.seldavik.gtc.data.source.cache.business.Business
import com.seldavik.gtc.data.source.cache.business.BusinessDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.network.main.network_response.BusinessUpdate
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import com.seldavik.gtc.ui.admin_management.business.state.BusinessViewState
import com.seldavik.gtc.util.CacheResponseHandler
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.NetworkResponseHandler
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Both methods share the DAO: updates write to it and getBusinessDetail reads from it.
 */
class BusinessRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val businessDao: BusinessDao

) : BusinessRepository {
    /**
     * The flow is cold, so the cache query runs only when a collector starts it.
     */
    override fun getBusinessDetail(stateEvent: StateEvent): Flow<DataState<BusinessViewState>> = flow {

        val cacheCall = safeCacheCall(Dispatchers.IO){
            businessDao.getBusinessData()
        }

        val handleResponse = object : CacheResponseHandler<BusinessViewState, Business>(
            response = cacheCall,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: Business): DataState<BusinessViewState> {

                return DataState.data(null, BusinessViewState(resultObj),stateEvent)
            }

        }.getResult()

        emit(handleResponse)
    }

    override fun updateBusinessDetail(
        stateEvent: StateEvent,
        name: String,
        email: String,
        phoneNumber: String,
        address: String,
        country: String,
        state: String,
        city: String,
        pinCode: String,
        bankAccountName: String,
        bankAccountNo: String,
        bankName: String,
        bankBranch: String,
        bankIfSCCode: String,
        panNumber: String,
        gstNumber: String
    ): Flow<DataState<BusinessViewState>>  = flow {

        // The arguments go in by position, in the order the fields are declared, and they are all
        // Strings. Reordering either list would silently swap fields rather than fail to compile.
        val networkCall = safeApiCall(Dispatchers.IO){
            mainApiService.businessUpdate(
                name,
                email,
                phoneNumber,
                address,
                country,
                state,
                city,
                pinCode,
                bankAccountName,
                bankAccountNo,
                bankName,
                bankBranch,
                bankIfSCCode,
                panNumber,
                gstNumber
            )
        }

        val handleResponse = object : NetworkResponseHandler<BusinessViewState, BusinessUpdate>(
            response =  networkCall,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: BusinessUpdate): DataState<BusinessViewState> {
                // Because the check is against true, a missing success flag also counts as failure
                // and shows the server's message in an error Snackbar.
                if(resultObj.success != true) {
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }

                // Keep the cached business in sync with the updated one from the server
                resultObj.data?.business?.let {
                    // The cache is written only when both data and business are present. Without
                    // them the old cached value stays, though the response below still carries the
                    // update.
                    businessDao.updateBusinessInfo(it)
                }

                // This view state holds the whole BusinessUpdate response, not a Business like the
                // one getBusinessDetail builds.
                return DataState.data(null,BusinessViewState(businessUpdate=resultObj),stateEvent)
            }

        }.getResult()

        emit(handleResponse)
    }
}
