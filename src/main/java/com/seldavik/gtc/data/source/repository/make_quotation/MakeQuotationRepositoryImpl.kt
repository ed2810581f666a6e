/*
 * Serves the quotation-making screen. Product, category and terms lists come from the Room cache,
 * while saving a quotation, mailing its PDF and downloading a PDF go to the API. Each flow method
 * wraps its work in safeCacheCall or safeApiCall on the IO dispatcher. It passes the result to a
 * CacheResponseHandler or NetworkResponseHandler, whose handleSuccess builds a
 * MakeQuotationViewState with only the fields that call concerns, and then emits that one
 * DataState. downloadPdf instead suspends and writes the response straight into a file.
 */
package com.seldavik.gtc.data.source.repository.make_quotation

import com.google.gson.Gson
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.category.CategoryDao
import com.seldavik.gtc.data.source.cache.product.ProductDao
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditionsDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.network.main.network_response.CreateQuotationResponse
import com.seldavik.gtc.data.source.network.main.network_response.SendPdfInMailResponse
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import com.seldavik.gtc.ui.make_quotation.MakeQuotationActivity
import com.seldavik.gtc.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.gtc.util.CacheResponseHandler
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.NetworkResponseHandler
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File
import javax.inject.Inject

/**
 * The Gson instance is used only to turn the quotation items into one JSON string for the save
 * call.
 */
class MakeQuotationRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val productDao: ProductDao,
    val categoryDao: CategoryDao,
    val termsAndConditionsDao: TermsAndConditionsDao,
    val gson: Gson
) : MakeQuotationRepository {

    /**
     * Reads categories before products, so that each product can be given its category's name in
     * the same pass.
     */
    override fun getProductList(stateEvent: StateEvent, categoryId: Int): Flow<DataState<MakeQuotationViewState>> = flow {
        val cacheCall = safeCacheCall(Dispatchers.IO) {
            val categories = categoryDao.getAll()
            // The map is keyed by category id, and one cached category per id survives if ids
            // repeat.
            val names = categories.associate { it.id to it.name }
            // A categoryId of 0 selects every cached product; any other value selects only that
            // category's products.
            val products = if (categoryId == 0) productDao.getAll() else productDao.getByCategory(categoryId)
            // The product's categoryId is converted to Long to match the map keys. For example,
            // categoryId 3 looks up key 3L. A null categoryId, or an id with no cached category,
            // leaves categoryName null.
            products.forEach { it.categoryName = names[it.categoryId?.toLong()] }
            // The same cached categories go out with the products, so the screen gets both from
            // one read.
            MakeQuotationViewState(category = categories, productList = products)
        }
        emit(object : CacheResponseHandler<MakeQuotationViewState, MakeQuotationViewState>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: MakeQuotationViewState) =
                DataState.data(null, resultObj, stateEvent)
        }.getResult())
    }

    /**
     * A cache-only read with no network call; it returns whatever categories the last catalogue
     * sync stored.
     */
    override fun getCategoryList(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>> = flow {
        val cacheCall = safeCacheCall(Dispatchers.IO) { categoryDao.getAll() }
        emit(object : CacheResponseHandler<MakeQuotationViewState, List<Category>>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: List<Category>) =
                DataState.data(null, MakeQuotationViewState(category = resultObj), stateEvent)
        }.getResult())
    }

    /**
     * A cache-only read of the stored terms; only category is left out of the state, and
     * termsAndConditions is filled.
     */
    override fun getTermsList(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>> = flow {
        val cacheCall = safeCacheCall(Dispatchers.IO) { termsAndConditionsDao.getAll() }
        emit(object : CacheResponseHandler<MakeQuotationViewState, List<TermsAndConditions>>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: List<TermsAndConditions>) =
                DataState.data(null, MakeQuotationViewState(termsAndConditions = resultObj), stateEvent)
        }.getResult())
    }

    /**
     * Returns a flow that emits exactly one DataState, an error or the server's
     * CreateQuotationResponse. The same response type serves both create and update.
     */
    override fun saveQuotation(
        stateEvent: StateEvent,
        quotation: MakeQuotationActivity.Quotation
    ): Flow<DataState<MakeQuotationViewState>> = flow {
        // The items are serialised once, before the call, and sent as a single JSON string
        // parameter rather than as separate fields.
        val items = gson.toJson(quotation.quotationItems)
        val networkCall = safeApiCall(Dispatchers.IO) {
            with(quotation) {
                // An id of 0 marks a quotation the server has not seen yet. Any other id is sent
                // first to the update endpoint together with the same fields.
                if (id == 0) mainApiService.createQuotation(
                    businessId, customerId, quotationDate, discountPercentage, totalAmount,
                    totalTax, totalDiscount, termsIds, items
                ) else mainApiService.updateQuotation(
                    id, businessId, customerId, quotationDate, discountPercentage, totalAmount,
                    totalTax, totalDiscount, termsIds, items
                )
            }
        }
        // Network failures are turned into a DataState by NetworkResponseHandler itself;
        // handleSuccess only sees a parsed response.
        emit(object : NetworkResponseHandler<MakeQuotationViewState, CreateQuotationResponse>(networkCall, stateEvent) {
            // A success flag that is false or null becomes a Snackbar error carrying the server's
            // message. Only a true flag puts the response into the state.
            override suspend fun handleSuccess(resultObj: CreateQuotationResponse): DataState<MakeQuotationViewState> =
                if (resultObj.success != true) DataState.error(
                    Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()), stateEvent
                ) else DataState.data(null, MakeQuotationViewState(createQuotation = resultObj), stateEvent)
        }.getResult())
    }

    /** Sent or not, the server's answer goes to the view state: the screen shows its message. */
    override fun sendPdfInMail(stateEvent: StateEvent, quotationId: Int): Flow<DataState<MakeQuotationViewState>> = flow {
        // Only the quotation id is sent; the response type is left to SendPdfInMailResponse.
        val networkCall = safeApiCall(Dispatchers.IO) { mainApiService.sendPdfInMail(quotationId) }
        emit(object : NetworkResponseHandler<MakeQuotationViewState, SendPdfInMailResponse>(networkCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: SendPdfInMailResponse) =
                DataState.data(null, MakeQuotationViewState(sendPdfInMail = resultObj), stateEvent)
        }.getResult())
    }

    /**
     * Runs on the IO dispatcher. outputStream() creates or truncates the target file, and the
     * whole byte stream is copied into it before use closes both the stream and the body. The
     * returned body is that same closed object.
     */
    override suspend fun downloadPdf(url: String, target: File): ResponseBody = withContext(Dispatchers.IO) {
        mainApiService.downloadPdf(url).also { body ->
            body.use { b -> target.outputStream().use { out -> b.byteStream().copyTo(out) } }
        }
    }
}
