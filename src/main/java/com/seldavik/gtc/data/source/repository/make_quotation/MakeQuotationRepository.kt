package com.seldavik.gtc.data.source.repository.make_quotation

import com.seldavik.gtc.ui.make_quotation.MakeQuotationActivity
import com.seldavik.gtc.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import java.io.File

/**
 * The implementation answers the three list calls from the cache and sends saves and mail requests
 * to the server.
 */
interface MakeQuotationRepository {

    /** Cached products (categoryId 0 = all) with their category names, plus the categories. */
    fun getProductList(stateEvent: StateEvent, categoryId: Int): Flow<DataState<MakeQuotationViewState>>

    /**
     * Reads cached categories only; nothing is fetched from the server.
     */
    fun getCategoryList(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>>

    /**
     * Reads cached terms only; they are not refreshed here.
     */
    fun getTermsList(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>>

    /** Creates the quotation when its id is 0, else updates it. */
    fun saveQuotation(
        stateEvent: StateEvent,
        quotation: MakeQuotationActivity.Quotation
    ): Flow<DataState<MakeQuotationViewState>>

    /**
     * Asks the server to mail the PDF of quotation [quotationId].
     */
    fun sendPdfInMail(stateEvent: StateEvent, quotationId: Int): Flow<DataState<MakeQuotationViewState>>

    /** Downloads [url] into [target]; returns the consumed body. */
    suspend fun downloadPdf(url: String, target: File): ResponseBody
}
