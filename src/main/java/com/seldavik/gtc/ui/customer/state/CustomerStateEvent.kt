/*
 * Lists the customer requests the view model handles, each carrying the failure text its errorInfo
 * returns.
 */
package com.seldavik.gtc.ui.customer.state

import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.util.StateEvent

sealed class CustomerStateEvent(private val info: String) : StateEvent {
    override fun errorInfo() = info

    /**
     * timeStamp is the stored sync time, or 0 when the list screen found none.
     */
    class GetCustomerListEvent(val timeStamp: Long) : CustomerStateEvent("Unable to load the customers")
    class AddCustomerEvent(val customer: Customer) : CustomerStateEvent("Unable to add the customer")
    class UpdateCustomerEvent(val customer: Customer) : CustomerStateEvent("Unable to update the customer")
    class RemoveCustomerEvent(val customerId: Int) : CustomerStateEvent("Unable to remove the customer")
}
