package com.seldavik.gtc.ui.quotation.state

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.gtc.util.StateEvent

sealed class QuotationStateEvent : StateEvent {

    /** One page (1 = first) of the quotations changed on the server since the last sync. */
    data class GetQuotationListEvent(val page: Int, val query: SimpleSQLiteQuery) : QuotationStateEvent() {
        override fun errorInfo() = "Could not load the quotations"
        override fun toString() = "GetQuotationListEvent"
    }

    /** The cached quotations the query selects (the list screens' filter). */
    data class GetQuotationFromDbEvent(val query: SimpleSQLiteQuery) : QuotationStateEvent() {
        override fun errorInfo() = "Could not read the quotations"
        override fun toString() = "GetQuotationFromDbEvent"
    }

    data class GetQuotationDetailEvent(val quotationId: Int) : QuotationStateEvent() {
        override fun errorInfo() = "Could not load the quotation"
        override fun toString() = "GetQuotationDetailEvent"
    }

    /** [followupDate] is "yyyy-MM-dd", or "" when the new status needs no follow-up. */
    data class UpdateQuotationStatusEvent(
        val quotationId: Int,
        val status: String,
        val followupDate: String,
        val remark: String
    ) : QuotationStateEvent() {
        override fun errorInfo() = "Could not update the status"
        override fun toString() = "UpdateQuotationStatusEvent"
    }

    class GetSalesPersonListEvent : QuotationStateEvent() {
        override fun errorInfo() = "Could not read the sales persons"
        override fun toString() = "GetSalesPersonListEvent"
    }
}
