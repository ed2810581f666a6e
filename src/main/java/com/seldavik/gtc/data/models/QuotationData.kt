package com.seldavik.gtc.data.models

import androidx.room.Embedded
import androidx.room.Relation
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.cache.quotation.QuotationEntity
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan

/** A cached quotation with its customer and sales person (Room relation). */
data class QuotationData(
    @Embedded val quotation: QuotationEntity?,
    @Relation(parentColumn = "customerId", entityColumn = "id")
    val customer: Customer?,
    @Relation(parentColumn = "salesPersonId", entityColumn = "id")
    val salesMan: SalesMan?
)
