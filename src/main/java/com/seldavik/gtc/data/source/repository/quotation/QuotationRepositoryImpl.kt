/*
 * Pages quotations from the server into Room and answers from Room queries. It also loads one
 * quotation's detail, updates a status on the server and in the cache, and lists the cached sales
 * persons. getQuotationList stores each page's quotations with their customers and sales persons.
 * It saves the server's stamp in SharedPreferences only once no pages remain, and answers with the
 * caller's query run against the cache rather than with just the fetched page. Server failures
 * share one Snackbar error built by failure.
 */
package com.seldavik.gtc.data.source.repository.quotation

import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.gtc.data.models.QuotationData
import com.seldavik.gtc.data.source.cache.customer.CustomerDao
import com.seldavik.gtc.data.source.cache.quotation.QuotationDao
import com.seldavik.gtc.data.source.cache.sales_person.SalesManDao
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.network.main.network_response.QuotationDetail
import com.seldavik.gtc.data.source.network.main.network_response.QuotationListResponse
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import com.seldavik.gtc.ui.quotation.state.QuotationViewState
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
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * A top-level key for the quotation sync stamp; 0 is read when no sync has finished yet.
 */
const val QUOTATION_SYNC_TIME_STAMP = "com.seldavik.gtc.QUOTATION_SYNC_TIME_STAMP"

/**
 * Both SharedPreferences, to read the stamp, and its Editor, to write it, are injected.
 */
class QuotationRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val quotationDao: QuotationDao,
    val customerDao: CustomerDao,
    val salesManDao: SalesManDao,
    val sharedPreferences: SharedPreferences,
    val sharedPrefEditor: SharedPreferences.Editor
) : QuotationRepository {

    override fun getQuotationList(stateEvent: StateEvent, page: Int, query: SimpleSQLiteQuery): Flow<DataState<QuotationViewState>> = flow {
        // Every page of one sync asks from the same stamp; the new stamp is kept after the last.
        val timeStamp = sharedPreferences.getLong(QUOTATION_SYNC_TIME_STAMP, 0)
        // The page number goes with the stamp; the server's hasMore flag decides whether the
        // caller asks again.
        val networkCall = safeApiCall(Dispatchers.IO) { mainApiService.getQuotationList(timeStamp, page) }
        emit(object : NetworkResponseHandler<QuotationViewState, QuotationListResponse>(networkCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: QuotationListResponse): DataState<QuotationViewState> {
                val data = resultObj.data
                // A false or null flag, or a missing data block, yields a failure with nothing
                // cached and no stamp saved.
                if (resultObj.success != true || data == null) return failure(resultObj.message, stateEvent)
                // A null list becomes an empty one, so a page without rows still goes through
                // every insert.
                cache(data.quotationList.orEmpty())
                // A null hasMore counts as false, so that page ends the sync.
                val hasMore = data.hasMore == true
                // For example, in a sync of three pages, pages 1 and 2 return hasMore true and
                // save nothing. Page 3 returns false and saves its stamp, so all three pages used
                // the old one.
                if (!hasMore) data.timeStamp?.let { sharedPrefEditor.putLong(QUOTATION_SYNC_TIME_STAMP, it).apply() }
                // The query runs over the whole cache, so rows from earlier pages and syncs appear
                // too. lastPage echoes the requested page.
                val state = QuotationViewState(quotationDao.getQuotations(query), lastPage = page, hasMorePages = hasMore)
                return DataState.data(null, state, stateEvent)
            }
        }.getResult())
    }

    /**
     * Customers and sales persons repeat across quotations, so distinctBy inserts each id once per
     * page. They are written before the quotation rows.
     */
    private suspend fun cache(rows: List<QuotationData>) {
        customerDao.insertAll(rows.mapNotNull { it.customer }.distinctBy { it.id })
        salesManDao.insertAll(rows.mapNotNull { it.salesMan }.distinctBy { it.id })
        quotationDao.insertAll(rows.mapNotNull { it.quotation })
    }

    /**
     * A cache-only read with no network call, used to refilter what earlier pages stored.
     */
    override fun getQuotationsFromDb(stateEvent: StateEvent, query: SimpleSQLiteQuery): Flow<DataState<QuotationViewState>> = flow {
        val cacheCall = safeCacheCall(Dispatchers.IO) { quotationDao.getQuotations(query) }
        emit(object : CacheResponseHandler<QuotationViewState, List<QuotationData>>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: List<QuotationData>): DataState<QuotationViewState> =
                DataState.data(null, QuotationViewState(quotationList = resultObj), stateEvent)
        }.getResult())
    }

    /**
     * The detail is not cached; the whole response goes into the state.
     */
    override fun getQuotationDetail(stateEvent: StateEvent, quotationId: Int): Flow<DataState<QuotationViewState>> = flow {
        val networkCall = safeApiCall(Dispatchers.IO) { mainApiService.getQuotationDetail(quotationId) }
        emit(object : NetworkResponseHandler<QuotationViewState, QuotationDetail>(networkCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: QuotationDetail): DataState<QuotationViewState> {
                // Both a true flag and a present quotation are required; otherwise a failure with
                // the server's message, or errorInfo() when that is null.
                if (resultObj.success != true || resultObj.data?.quotation == null)
                    return failure(resultObj.message, stateEvent)
                return DataState.data(null, QuotationViewState(quotationDetail = resultObj), stateEvent)
            }
        }.getResult())
    }

    override fun updateQuotationStatus(
        stateEvent: StateEvent,
        quotationId: Int,
        status: String,
        followupDate: String,
        remark: String
    ): Flow<DataState<QuotationViewState>> = flow {
        val networkCall = safeApiCall(Dispatchers.IO) {
            mainApiService.updateQuotationStatus(quotationId, status, followupDate, remark)
        }
        emit(object : NetworkResponseHandler<QuotationViewState, QuotationDetail>(networkCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: QuotationDetail): DataState<QuotationViewState> {
                val quotation = resultObj.data?.quotation
                if (resultObj.success != true || quotation == null) return failure(resultObj.message, stateEvent)
                // Writes the status and follow-up date that the server returned, not the arguments
                // sent. The follow-up goes through dayToMillis, so a blank date is stored as 0,
                // and the last value is the device's current time.
                quotationDao.updateStatus(
                    quotation.id, quotation.status, dayToMillis(quotation.followupDate), System.currentTimeMillis()
                )
                // Success carries the server's message as a Toast along with the whole response.
                return DataState.data(
                    Response(resultObj.message, UIComponentType.Toast(), MessageType.Success()),
                    QuotationViewState(statusUpdated = resultObj),
                    stateEvent
                )
            }
        }.getResult())
    }

    /**
     * These rows are filled by cache() here and by the sales-person sync.
     */
    override fun getSalesPersonList(stateEvent: StateEvent): Flow<DataState<QuotationViewState>> = flow {
        val cacheCall = safeCacheCall(Dispatchers.IO) { salesManDao.getAll() }
        emit(object : CacheResponseHandler<QuotationViewState, List<SalesMan>>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: List<SalesMan>): DataState<QuotationViewState> =
                DataState.data(null, QuotationViewState(salesPersonList = resultObj), stateEvent)
        }.getResult())
    }

    /**
     * Falls back to stateEvent.errorInfo() when the server sent no message.
     */
    private fun failure(message: String?, stateEvent: StateEvent): DataState<QuotationViewState> =
        DataState.error(
            response = Response(message ?: stateEvent.errorInfo(), UIComponentType.Snackbar(), MessageType.Error()),
            stateEvent = stateEvent
        )

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
     * coroutines.
     */
    companion object {
        /** "yyyy-MM-dd" as epoch ms of that local day; 0 for none. */
        fun dayToMillis(day: String?): Long =
            if (day.isNullOrBlank()) 0L
            else SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day)?.time ?: 0L
    }
}
