package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.repository.ServerAnswer

/** Answer of customer/list: rows changed and ids removed since the asked timeStamp. */
data class CustomerListResponse(
    override val success: Boolean?,
    override val message: String?,
    val data: Data?
) : ServerAnswer {
    /**
     * Customers are inserted before removedIds are deleted, so an id in both lists ends up
     * removed.
     */
    data class Data(
        val customers: List<Customer>?,
        val removedIds: List<Int>?,
        val timeStamp: Long?
    )
}
