/*
 * Backs the quotation screens: it loads products, categories and terms, saves and mails
 * quotations, and downloads a quotation PDF. setStateEvent turns each MakeQuotationStateEvent into
 * a repository flow and launches it. handleNewData copies every non-null field of a result onto
 * the current state, so earlier results stay until a newer one replaces them. The PDF download
 * runs apart from that and reports loading, then success with the file or failure, through
 * downloadPdfResult. Assigning stateEvent is a second way to run an event.
 */
package com.seldavik.gtc.ui.make_quotation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldavik.gtc.data.source.repository.ApiResult
import com.seldavik.gtc.data.source.repository.make_quotation.MakeQuotationRepository
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.gtc.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.Resource
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import java.io.File
import javax.inject.Inject

class MakeQuotationViewModel @Inject constructor(
    val repository: MakeQuotationRepository,
    val application: Application
) : BaseViewModel<MakeQuotationViewState>() {

    private val _downloadPdfResult = MutableLiveData<Resource<File>>()
    val downloadPdfResult: LiveData<Resource<File>> get() = _downloadPdfResult

    /** Body of the last PDF download. */
    var pdfResponseBody: ResponseBody? = null

    /** Assigning an event runs it; typed so its setter does not clash with setStateEvent(StateEvent). */
    var stateEvent: MakeQuotationStateEvent? = null
        set(value) {
            // The field is stored before the event runs; assigning null stores it and runs
            // nothing.
            field = value
            value?.let { setStateEvent(it) }
        }

    /** Downloads the PDF into the cache directory (shared through the FileProvider). */
    fun getPdfFromFile(url: String) {
        _downloadPdfResult.value = Resource.loading()
        viewModelScope.launch {
            // Only the letters and digits of the last URL segment are kept, so the name stays a
            // flat file inside the cache directory. A URL ending in Q-12.pdf gives
            // quotation_Q12pdf.pdf, and the same URL always maps to the same file.
            val target = File(application.cacheDir, "quotation_${url.substringAfterLast('/').filter { it.isLetterOrDigit() }}.pdf")
            val result = safeApiCall(Dispatchers.IO) {
                // The body is kept in pdfResponseBody before the target file becomes the block's
                // value.
                pdfResponseBody = repository.downloadPdf(url, target)
                target
            }
            // A success whose value is null is reported as failed, like any other ApiResult.
            _downloadPdfResult.value = if (result is ApiResult.Success && result.value != null) {
                Resource.success(result.value)
            } else {
                Resource.failed(result)
            }
        }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Generate and update both go through saveQuotation with the event's quotation. An unknown
        // event becomes a single error DataState rather than being dropped.
        val job: Flow<DataState<MakeQuotationViewState>> = when (stateEvent) {
            is MakeQuotationStateEvent.GetProductListEvent ->
                repository.getProductList(stateEvent, stateEvent.categoryId)
            is MakeQuotationStateEvent.GetCategoryFromDbEvent -> repository.getCategoryList(stateEvent)
            is MakeQuotationStateEvent.GetTermsDataEvent -> repository.getTermsList(stateEvent)
            is MakeQuotationStateEvent.GenerateQuotationEvent ->
                repository.saveQuotation(stateEvent, stateEvent.quotation)
            is MakeQuotationStateEvent.UpdateQuotationEvent ->
                repository.saveQuotation(stateEvent, stateEvent.quotation)
            is MakeQuotationStateEvent.SendPdfInMailEvent ->
                repository.sendPdfInMail(stateEvent, stateEvent.quotationId)
            else -> flow { emit(DataState.error(Response("Invalid state event", UIComponentType.None(), MessageType.Error()), stateEvent)) }
        }
        launchJob(stateEvent, job)
    }

    override fun handleNewData(data: MakeQuotationViewState) {
        val update = getCurrentViewStateOrNew()
        // A null field in data leaves the current value, so createQuotation and sendPdfInMail stay
        // in the state until a newer one replaces them.
        data.createQuotation?.let { update.createQuotation = it }
        data.category?.let { update.category = it }
        data.productList?.let { update.productList = it }
        data.termsAndConditions?.let { update.termsAndConditions = it }
        data.sendPdfInMail?.let { update.sendPdfInMail = it }
        setViewState(update)
    }

    override fun initNewViewState() = MakeQuotationViewState()

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
