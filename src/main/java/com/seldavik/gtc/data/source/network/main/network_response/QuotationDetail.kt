package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.customer.Customer
import java.io.Serializable

/**
 * Answer of the quotation detail endpoint: data.quotation (with its customer and items) and
 * data.quotationLogs (the follow-up log, oldest first). Dates here are formatted strings:
 * "yyyy-MM-dd" for days, "yyyy-MM-dd HH:mm:ss" for times.
 */
data class QuotationDetail(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) : Serializable {

    /**
     * Every nested class is Serializable too: Java serialization fails at the first field whose
     * type is not.
     */
    data class Data(
        val quotation: Quotation?,
        val quotationLogs: List<QuotationLogs>?
    ) : Serializable

    /**
     * termsIds "3,7,12" lists terms 3, 7 and 12.
     */
    data class Quotation(
        val id: Int,
        val quotationNumber: String?,
        val quotationDate: String,
        val followupDate: String?,
        val status: String?,
        val customer: Customer?,
        val discountPercentage: Float?,
        val quotationItems: List<QuotationItems>?,
        /** Comma-separated ids of the quotation's terms; may be null. */
        val termsIds: String?,
        val pdfFile: String?
    ) : Serializable

    data class QuotationItems(
        val productId: Int,
        val quantity: Int?,
        val price: Double?,
        val tax: Float?,
        val discountPer: Float?
    ) : Serializable

    /**
     * Logs come oldest first, so the last one holds the latest status.
     */
    data class QuotationLogs(
        val status: String,
        val salesPersonName: String?,
        val followupDate: String?,
        val updatedAt: String?,
        val statusText: String?,
        val statusAttachment: String?
    ) : Serializable
}
