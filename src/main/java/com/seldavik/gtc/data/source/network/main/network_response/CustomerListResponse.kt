package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.customer.Customer

/** Answer of customer/list: rows changed and ids removed since the asked timeStamp. */
data class CustomerListResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(
        val customers: List<Customer>?,
        val removedIds: List<Int>?,
        val timeStamp: Long?
    )
}
