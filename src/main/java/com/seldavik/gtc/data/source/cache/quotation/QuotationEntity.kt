package com.seldavik.gtc.data.source.cache.quotation

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A quotation of the list screens (id = server id). Dates are epoch ms; followupDate 0 or null =
 * none. customerId / salesPersonId join the customer and the sales person (QuotationData).
 */
@Entity(tableName = "quotations")
data class QuotationEntity(
    @PrimaryKey val id: Int,
    val quotationNumber: String?,
    val quotationDate: Long?,
    val followupDate: Long?,
    val status: String?,
    val customerId: Int?,
    val salesPersonId: Int?,
    val discountPercentage: Float?,
    val totalAmount: Double?,
    val pdfFile: String?,
    val createdAt: Long?,
    val updatedAt: Long?
)
