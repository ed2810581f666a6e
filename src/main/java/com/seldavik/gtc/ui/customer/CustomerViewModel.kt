/*
 * Maps customer events to repository jobs started through the base class, and merges the returned
 * lists and save flags into the current view state. Add and update share one repository call, told
 * apart by a boolean. Active jobs are cancelled when the view model is cleared.
 */
package com.seldavik.gtc.ui.customer

import com.seldavik.gtc.data.source.repository.customer.CustomerRepository
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.customer.state.CustomerStateEvent
import com.seldavik.gtc.ui.customer.state.CustomerViewState
import com.seldavik.gtc.util.StateEvent
import javax.inject.Inject

class CustomerViewModel @Inject constructor(
    val customerRepository: CustomerRepository
) : BaseViewModel<CustomerViewState>() {

    override fun initNewViewState() = CustomerViewState()

    /**
     * Null fields in data leave the current values alone. Example: a save result with isSaved =
     * true keeps the loaded list.
     */
    override fun handleNewData(data: CustomerViewState) {
        val update = getCurrentViewStateOrNew()
        data.customerList?.let { update.customerList = it }
        data.isSaved?.let { update.isSaved = it }
        setViewState(update)
    }

    /** Forgets a seen save, so the next add/edit screen does not close at once. */
    fun consumeSaved() {
        getCurrentViewStateOrNew().isSaved = null
    }

    /**
     * Unknown events return before launchJob, so nothing runs and nothing is reported.
     */
    override fun setStateEvent(stateEvent: StateEvent) {
        val job = when (stateEvent) {
            is CustomerStateEvent.GetCustomerListEvent -> customerRepository.getCustomerList(stateEvent, stateEvent.timeStamp)
            is CustomerStateEvent.AddCustomerEvent -> customerRepository.saveCustomer(stateEvent, stateEvent.customer, false)
            is CustomerStateEvent.UpdateCustomerEvent -> customerRepository.saveCustomer(stateEvent, stateEvent.customer, true)
            is CustomerStateEvent.RemoveCustomerEvent -> customerRepository.removeCustomer(stateEvent, stateEvent.customerId)
            else -> return
        }
        launchJob(stateEvent, job)
    }

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
