package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.data.source.repository.ServerAnswer

/** Answer of salesperson/add and salesperson/update: the stored sales person. */
data class SalesPersonResponse(
    override val success: Boolean?,
    override val message: String?,
    val data: Data?
) : ServerAnswer {
    /**
     * The ServerAnswer envelope lets applyAnswer check success before salesPerson is stored.
     */
    data class Data(
        val salesPerson: SalesMan?
    )
}
