/*
 * Syncs and edits the business's sales persons and regions, with Room as what the screens read.
 * syncSalesPersons fetches the changes since a stamp, inserts regions and sales persons, and saves
 * the server's new stamp, then emits any sync error followed by the cached list. getRegionList
 * only reads the cache. saveSalesPerson posts a field map to the add or update endpoint, and
 * applyAnswer stores the returned row and builds the state from the cached list.
 */
package com.seldavik.gtc.data.source.repository.sales_person

import android.content.SharedPreferences
import com.seldavik.gtc.data.source.cache.region.Region
import com.seldavik.gtc.data.source.cache.region.RegionDao
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.data.source.cache.sales_person.SalesManDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.network.main.network_response.SalesPersonListResponse
import com.seldavik.gtc.data.source.repository.applyAnswer
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import com.seldavik.gtc.ui.admin_management.sales_person.state.SalesPersonViewState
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
import javax.inject.Inject

/** The sales persons (and their regions) of the business, cached in Room. */
class SalesPersonRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val salesManDao: SalesManDao,
    val regionDao: RegionDao,
    val sharedPrefEditor: SharedPreferences.Editor
) {

    /** Stores sales persons and regions changed after [timeStamp] and USER_SYNC_TIME_STAMP; emits a failure, then the cached list. */
    fun syncSalesPersons(stateEvent: StateEvent, timeStamp: Long): Flow<DataState<List<SalesMan>>> = flow {
        // The caller supplies timeStamp; the stamp saved below is what a later call would pass.
        val call = safeApiCall(Dispatchers.IO) { mainApiService.getSalesPersonList(timeStamp) }
        val sync = object : NetworkResponseHandler<List<SalesMan>, SalesPersonListResponse>(call, stateEvent) {
            override suspend fun handleSuccess(resultObj: SalesPersonListResponse): DataState<List<SalesMan>> {
                // A false or null flag stores nothing and leaves the stamp where it was.
                if (resultObj.success != true) return DataState.error(
                    Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()), stateEvent)
                // Regions go in before sales persons, and both go in before the stamp is saved. If
                // an insert throws, the stamp does not advance.
                resultObj.data?.regions?.let { regionDao.insertAll(it) }
                resultObj.data?.salesPersons?.let { salesManDao.insertAll(it) }
                resultObj.data?.timeStamp?.let { sharedPrefEditor.putLong(USER_SYNC_TIME_STAMP, it).apply() }
                // No state and no message, so this result is never emitted.
                return DataState.data(null, null, stateEvent)
            }
        }.getResult()
        // Only an error carries a message here; success was built without one.
        if (sync.stateMessage != null) emit(sync)
        // The cache read runs even after a failed sync, so the stored list is still shown.
        val cached = safeCacheCall(Dispatchers.IO) { salesManDao.getAll() }
        emit(object : CacheResponseHandler<List<SalesMan>, List<SalesMan>>(cached, stateEvent) {
            override suspend fun handleSuccess(resultObj: List<SalesMan>) = DataState.data(null, resultObj, stateEvent)
        }.getResult())
    }

    /** The cached regions, as the last sync stored them. */
    fun getRegionList(stateEvent: StateEvent): Flow<DataState<SalesPersonViewState>> = flow {
        val cacheCall = safeCacheCall(Dispatchers.IO) { regionDao.getAll() }
        emit(object : CacheResponseHandler<SalesPersonViewState, List<Region>>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: List<Region>): DataState<SalesPersonViewState> =
                DataState.data(null, SalesPersonViewState(regionList = resultObj), stateEvent)
        }.getResult())
    }

    /**
     * Sends a new sales person ([password] required) or, when [isUpdate], an update (a blank
     * password keeps the old one). The accepted row is cached and the cached list emitted.
     */
    fun saveSalesPerson(
        stateEvent: StateEvent,
        salesMan: SalesMan,
        password: String,
        isUpdate: Boolean
    ): Flow<DataState<SalesPersonViewState>> = flow {
        // Every value is a string. Null names, email or phone become empty strings, and a null
        // regionId becomes "0".
        val fields = mutableMapOf(
            "firstName" to salesMan.firstName.orEmpty(),
            "lastName" to salesMan.lastName.orEmpty(),
            "email" to salesMan.email.orEmpty(),
            "phoneNumber" to salesMan.phoneNumber.orEmpty(),
            "regionId" to (salesMan.regionId ?: 0).toString(),
            "password" to password
        )
        // Only updates carry an id; an add leaves the key out of the map.
        if (isUpdate) fields["id"] = salesMan.id.toString()
        val call = safeApiCall(Dispatchers.IO) {
            if (isUpdate) mainApiService.updateSalesPerson(fields) else mainApiService.addSalesPerson(fields)
        }
        // The store step gets the server's answer and inserts the returned sales person when
        // present. The state block reads the whole cached list.
        emit(applyAnswer(call, stateEvent, store = { answer -> answer.data?.salesPerson?.let { salesManDao.insert(it) } }) {
            SalesPersonViewState(salesManList = salesManDao.getAll(), isSaved = true)
        })
    }

    companion object {
        /**
         * The preference key for the sales-person sync stamp.
         */
        const val USER_SYNC_TIME_STAMP = "com.seldavik.gtc.USER_SYNC_TIME_STAMP"
    }
}
