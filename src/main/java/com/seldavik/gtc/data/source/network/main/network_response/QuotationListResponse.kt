package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.models.QuotationData

/**
 * One page of the quotations changed since a sync stamp: each row is {quotation, customer,
 * salesMan}; [Data.timeStamp] is the server time to store once the last page has come.
 */
data class QuotationListResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    /**
     * A page with hasMore true is not the last, so its timeStamp is not stored yet.
     */
    data class Data(
        val quotationList: List<QuotationData>?,
        val hasMore: Boolean?,
        val timeStamp: Long?
    )
}
