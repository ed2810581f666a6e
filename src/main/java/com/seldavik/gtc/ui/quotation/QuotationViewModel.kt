/*
 * Runs the quotation requests as jobs and merges their answers into the view state shared by the
 * list, filter, detail and update-status screens. setStateEvent maps each event to its repository
 * flow; an unknown event gets a flow with one error state instead of an exception. handleNewData
 * copies only the non-null parts of an answer, so one screen's data survives another screen's
 * request. A status-update answer also becomes the shown detail.
 */
package com.seldavik.gtc.ui.quotation

import com.seldavik.gtc.data.source.network.main.network_response.QuotationDetail
import com.seldavik.gtc.data.source.repository.quotation.QuotationRepository
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.quotation.state.QuotationStateEvent.*
import com.seldavik.gtc.ui.quotation.state.QuotationViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/** Shared by the quotation (or follow-up) activity and all its fragments. */
class QuotationViewModel @Inject constructor(
    val quotationRepository: QuotationRepository
) : BaseViewModel<QuotationViewState>() {

    override fun handleNewData(data: QuotationViewState) {
        val update = getCurrentViewStateOrNew()
        data.quotationList?.let { update.quotationList = it }
        // hasMorePages is taken only together with a page number, so answers without a page keep
        // the last paging state.
        data.lastPage?.let {
            update.lastPage = it
            update.hasMorePages = data.hasMorePages
        }
        data.quotationDetail?.let { update.quotationDetail = it }
        // The status-update answer also replaces the detail, so the detail screen shows the new
        // status and log without another load.
        data.statusUpdated?.let {
            update.quotationDetail = it
            update.statusUpdated = it
        }
        data.salesPersonList?.let { update.salesPersonList = it }
        setViewState(update)
    }

    fun setQuotationDetailResponse(quotationDetail: QuotationDetail?) {
        val update = getCurrentViewStateOrNew()
        // A detail equal to the held one, by equals, skips setViewState, so observers get no
        // repeated state.
        if (update.quotationDetail == quotationDetail) return
        update.quotationDetail = quotationDetail
        setViewState(update)
    }

    fun clearStatusUpdated() {
        val update = getCurrentViewStateOrNew()
        // This clear is pushed with setViewState, so observers get the updated state.
        update.statusUpdated = null
        setViewState(update)
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<QuotationViewState>> = when (stateEvent) {
            is GetQuotationListEvent ->
                quotationRepository.getQuotationList(stateEvent, stateEvent.page, stateEvent.query)
            is GetQuotationFromDbEvent ->
                quotationRepository.getQuotationsFromDb(stateEvent, stateEvent.query)
            is GetQuotationDetailEvent ->
                quotationRepository.getQuotationDetail(stateEvent, stateEvent.quotationId)
            is UpdateQuotationStatusEvent -> quotationRepository.updateQuotationStatus(
                stateEvent, stateEvent.quotationId, stateEvent.status, stateEvent.followupDate, stateEvent.remark
            )
            is GetSalesPersonListEvent -> quotationRepository.getSalesPersonList(stateEvent)
            else -> flow {
                // An unknown event reaches the screens through the same DataState error path as a
                // failed repository call.
                emit(
                    DataState.error(
                        Response("Invalid state event", UIComponentType.None(), MessageType.Error()),
                        stateEvent
                    )
                )
            }
        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState() = QuotationViewState()

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
