package com.seldavik.gtc.data.source.repository.customer

import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.ui.customer.state.CustomerViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.Flow

/** Customers: incremental sync into Room; add, update and remove on the server, then in Room. */
interface CustomerRepository {

    /**
     * timeStamp asks only for rows changed since it; the answer's stamp is stored for the next
     * call.
     */
    fun getCustomerList(stateEvent: StateEvent, timeStamp: Long): Flow<DataState<CustomerViewState>>

    /**
     * isUpdate picks customer/update (with the id) over customer/add.
     */
    fun saveCustomer(stateEvent: StateEvent, customer: Customer, isUpdate: Boolean): Flow<DataState<CustomerViewState>>

    fun removeCustomer(stateEvent: StateEvent, customerId: Int): Flow<DataState<CustomerViewState>>
}
