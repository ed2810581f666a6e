package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.sales_person.SalesMan

/** Answer of salesperson/add and salesperson/update: the stored sales person. */
data class SalesPersonResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(
        val salesPerson: SalesMan?
    )
}
