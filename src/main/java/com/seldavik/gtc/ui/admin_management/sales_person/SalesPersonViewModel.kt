/*
 * Runs the sales person screen's jobs and merges their results into one view state. A list request
 * first syncs the sales persons since a time stamp, wrapping each result list in a view state,
 * then streams the stored region list. A save goes to the repository's saveSalesPerson.
 * consumeSaved clears the saved flag in place.
 */
package com.seldavik.gtc.ui.admin_management.sales_person

import com.seldavik.gtc.data.source.repository.sales_person.SalesPersonRepositoryImpl
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.admin_management.sales_person.state.SalesPersonStateEvent
import com.seldavik.gtc.ui.admin_management.sales_person.state.SalesPersonViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class SalesPersonViewModel @Inject constructor(
    val salesPersonRepository: SalesPersonRepositoryImpl
) : BaseViewModel<SalesPersonViewState>() {

    override fun initNewViewState() = SalesPersonViewState()

    /**
     * Only non-null fields are copied onto the current state, so a region-only result keeps the
     * earlier list and the other way round.
     */
    override fun handleNewData(data: SalesPersonViewState) {
        val update = getCurrentViewStateOrNew()
        data.salesManList?.let { update.salesManList = it }
        data.regionList?.let { update.regionList = it }
        data.isSaved?.let { update.isSaved = it }
        setViewState(update)
    }

    /**
     * Changes the current state object directly, without setViewState, so observers are not
     * notified; it only stops the flag being seen as set again.
     */
    fun consumeSaved() {
        getCurrentViewStateOrNew().isSaved = null
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        val job = when (stateEvent) {
            is SalesPersonStateEvent.GetSalesPersonListEvent -> flow<DataState<SalesPersonViewState>> {
                // Each DataState keeps its message and event; only its list is wrapped into a view
                // state, or dropped when null.
                emitAll(salesPersonRepository.syncSalesPersons(stateEvent, stateEvent.timeStamp).map {
                    DataState(it.stateMessage, it.data?.let { list -> SalesPersonViewState(salesManList = list) }, it.stateEvent)
                })
                // The sync has stored the regions by now.
                emitAll(salesPersonRepository.getRegionList(stateEvent))
            }
            is SalesPersonStateEvent.SaveSalesPersonEvent -> salesPersonRepository.saveSalesPerson(
                stateEvent, stateEvent.salesMan, stateEvent.password, stateEvent.isUpdate
            )
            else -> return
        }
        launchJob(stateEvent, job)
    }

    /**
     * Jobs still running are cancelled when the view model goes away.
     */
    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
