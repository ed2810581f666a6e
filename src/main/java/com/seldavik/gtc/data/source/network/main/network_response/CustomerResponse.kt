package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.customer.Customer

/** Answer of customer/add and customer/update (data.customer) and customer/remove (data.id). */
data class CustomerResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(
        val customer: Customer?,
        val id: Int?
    )
}
