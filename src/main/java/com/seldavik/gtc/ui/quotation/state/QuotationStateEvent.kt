package com.seldavik.gtc.ui.quotation.state

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.gtc.util.StateEvent

sealed class QuotationStateEvent(private val error: String) : StateEvent {
    override fun errorInfo() = error
    /**
     * Logs show only the class name. The message comes from each subclass's constructor argument.
     */
    override fun toString(): String = javaClass.simpleName

    /** One server page (from 1) of the quotations changed since the last sync; answers with [query]'s rows. */
    class GetQuotationListEvent(val page: Int, val query: SimpleSQLiteQuery) : QuotationStateEvent("Could not load the quotations")

    /**
     * Reads the local cache only. No server request is made.
     */
    class GetQuotationFromDbEvent(val query: SimpleSQLiteQuery) : QuotationStateEvent("Could not read the quotations")

    class GetQuotationDetailEvent(val quotationId: Int) : QuotationStateEvent("Could not load the quotation")

    /** [followupDate] is "yyyy-MM-dd", or "" when the status closes the quotation. */
    class UpdateQuotationStatusEvent(val quotationId: Int, val status: String, val followupDate: String, val remark: String) :
        QuotationStateEvent("Could not update the status")

    /**
     * Loads the choices for the filter form's sales person picker.
     */
    class GetSalesPersonListEvent : QuotationStateEvent("Could not read the sales persons")
}
