/*
 * Models the single-customer answer of the customer calls; implementing ServerAnswer lets
 * applyAnswer check success and show the message for it.
 */
package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.repository.ServerAnswer

/** Answer of customer/add and customer/update (data.customer) and customer/remove (data.id). */
data class CustomerResponse(
    override val success: Boolean?,
    override val message: String?,
    val data: Data?
) : ServerAnswer {
    data class Data(
        val customer: Customer?,
        val id: Int?
    )
}
