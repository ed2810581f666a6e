/*
 * Declares the quotation screens' data source. Lists are filtered by a raw Room query, and every
 * result arrives as a flow of DataState.
 */
package com.seldavik.gtc.data.source.repository.quotation

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.gtc.ui.quotation.state.QuotationViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface QuotationRepository {
    /**
     * Fetches one server page, caches it, then answers with the query run on the cache.
     */
    fun getQuotationList(stateEvent: StateEvent, page: Int, query: SimpleSQLiteQuery): Flow<DataState<QuotationViewState>>

    /**
     * Runs the query on the cache alone, with no network call.
     */
    fun getQuotationsFromDb(stateEvent: StateEvent, query: SimpleSQLiteQuery): Flow<DataState<QuotationViewState>>

    fun getQuotationDetail(stateEvent: StateEvent, quotationId: Int): Flow<DataState<QuotationViewState>>

    /**
     * Returns the server's updated quotation.
     */
    fun updateQuotationStatus(
        stateEvent: StateEvent,
        quotationId: Int,
        status: String,
        followupDate: String,
        remark: String
    ): Flow<DataState<QuotationViewState>>

    /**
     * Cached sales persons only.
     */
    fun getSalesPersonList(stateEvent: StateEvent): Flow<DataState<QuotationViewState>>
}
