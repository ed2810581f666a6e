/*
 * Holds the business details and the result of a business detail update in a BusinessViewState.
 * setStateEvent turns each event into a repository flow and hands it to launchJob. Results come
 * back through handleNewData, which passes each non-null field to its setter. Each setter skips
 * the update when the value is unchanged, so identical results do not trigger a new view state.
 * Any running jobs are cancelled when the ViewModel is cleared.
 */
package com.seldavik.gtc.ui.admin_management.business

import com.seldavik.gtc.data.source.cache.business.Business
import com.seldavik.gtc.data.source.network.main.network_response.BusinessUpdate
import com.seldavik.gtc.data.source.repository.business.BusinessRepositoryImpl
import com.seldavik.gtc.session.SessionManager
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.admin_management.business.state.BusinessStateEvent
import com.seldavik.gtc.ui.admin_management.business.state.BusinessViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BusinessViewModel @Inject constructor(
    val sessionManager: SessionManager,
    val businessRepository: BusinessRepositoryImpl
) : BaseViewModel<BusinessViewState>() {

    /**
     * Edits the current state, or a new one, in place and publishes it again; an equal business
     * returns early without calling setViewState.
     */
    fun setBusinessResponse(business: Business) {
        val update = getCurrentViewStateOrNew()
        if (update.business == business) {
            return
        }
        update.business = business
        setViewState(update)
    }

    /**
     * Works the same way as setBusinessResponse, but for the update result.
     */
    fun setBusinessUpdateResponse(businessUpdate: BusinessUpdate) {
        val update = getCurrentViewStateOrNew()
        if (update.businessUpdate == businessUpdate) {
            return
        }
        update.businessUpdate = businessUpdate
        setViewState(update)
    }

    override fun initNewViewState(): BusinessViewState {
        return BusinessViewState()
    }

    /**
     * Each field is applied on its own, so a result with only one field set leaves the other field
     * as it was.
     */
    override fun handleNewData(data: BusinessViewState) {
        data.business?.let { setBusinessResponse(it) }
        data.businessUpdate?.let { setBusinessUpdateResponse(it) }
    }

    /**
     * Picks the data source by event type, then launches it in one place at the end.
     */
    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<BusinessViewState>> =
            when (stateEvent) {
                is BusinessStateEvent.GetBusinessDetailEvent -> {
                    businessRepository.getBusinessDetail(stateEvent)
                }
                is BusinessStateEvent.BusinessDetailUpdateEvent -> {
                    // The event itself goes first, then its fields in order; that order has to
                    // match the repository method's parameter list, since the arguments are
                    // positional.
                    businessRepository.updateBusinessDetail(
                        stateEvent,
                        stateEvent.name,
                        stateEvent.email,
                        stateEvent.phoneNumber,
                        stateEvent.address,
                        stateEvent.country,
                        stateEvent.state,
                        stateEvent.city,
                        stateEvent.pinCode,
                        stateEvent.bankAccountName,
                        stateEvent.bankAccountNo,
                        stateEvent.bankName,
                        stateEvent.bankBranch,
                        stateEvent.bankIfSCCode,
                        stateEvent.panNumber,
                        stateEvent.gstNumber
                    )
                }
                else -> {
                    // An unknown event still gets one error DataState tagged with that event, so
                    // whoever sent it receives a result and is not left waiting.
                    flow {
                        emit(
                            DataState.error(
                                Response(
                                    "Invalid state event",
                                    UIComponentType.None(),
                                    MessageType.Error()
                                ), stateEvent
                            )
                        )
                    }
                }
            }
        // Every branch, including the error branch, ends up here, with the flow tied to the event
        // that started it.
        launchJob(stateEvent, job)
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup and stops any active repository flows, so no results arrive
        // once the ViewModel is gone.
        cancelActiveJobs()
    }
}
