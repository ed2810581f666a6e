/*
 * Implements CustomerRepository with the server as the source of changes and Room as what the
 * screens read. getCustomerList applies an incremental sync (upserts, removals, new stamp) through
 * applyAnswer, then emits the full cached list via CacheResponseHandler. Save and remove run one
 * server call and, on success, mirror it into CustomerDao before rereading all customers.
 */
package com.seldavik.gtc.data.source.repository.customer

import android.content.SharedPreferences
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.cache.customer.CustomerDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.repository.applyAnswer
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import com.seldavik.gtc.ui.customer.state.CustomerViewState
import com.seldavik.gtc.util.CacheResponseHandler
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class CustomerRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val customerDao: CustomerDao,
    val sharedPrefEditor: SharedPreferences.Editor
) : CustomerRepository {

    override fun getCustomerList(stateEvent: StateEvent, timeStamp: Long): Flow<DataState<CustomerViewState>> = flow {
        val call = safeApiCall(Dispatchers.IO) { mainApiService.getCustomerList(timeStamp) }
        // quiet hides the server's success toast, and read returns null because the list is
        // emitted from the cache below. Removed ids are deleted after the upserts, so an id
        // present in both lists ends up deleted.
        val sync = applyAnswer<CustomerViewState, _>(call, stateEvent, quiet = true, store = { answer ->
            answer.data?.customers?.let { customerDao.insertAll(it) }
            answer.data?.removedIds?.forEach { customerDao.delete(it) }
            answer.data?.timeStamp?.let { sharedPrefEditor.putLong(CUSTOMER_SYNC_TIME_STAMP, it).apply() }
        }) { null }
        // A failed sync is reported, and the cached list is still shown.
        if (sync.stateMessage != null) emit(sync)
        val cacheCall = safeCacheCall(Dispatchers.IO) { customerDao.getAll() }
        emit(object : CacheResponseHandler<CustomerViewState, List<Customer>>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: List<Customer>): DataState<CustomerViewState> =
                DataState.data(null, CustomerViewState(customerList = resultObj), stateEvent)
        }.getResult())
    }

    override fun saveCustomer(stateEvent: StateEvent, customer: Customer, isUpdate: Boolean) = flow {
        val fields = with(customer) {
            // Null fields are sent as empty strings rather than dropped, so the map always has
            // these twelve keys.
            mutableMapOf(
                "firstName" to firstName, "lastName" to lastName, "companyName" to companyName, "email" to email,
                "phoneNumber" to phoneNumber, "address" to address, "city" to city, "state" to state,
                "country" to country, "pinCode" to pinCode, "panNumber" to panNumber, "gstNumber" to gstNumber
            ).mapValues { it.value.orEmpty() }.toMutableMap()
        }
        // Only an update carries id, taken from customer.id; an add sends no id.
        if (isUpdate) fields["id"] = customer.id.toString()
        val call = safeApiCall(Dispatchers.IO) {
            if (isUpdate) mainApiService.updateCustomer(fields) else mainApiService.addCustomer(fields)
        }
        emit(applyAnswer(call, stateEvent, store = { answer -> answer.data?.customer?.let { customerDao.insert(it) } }) {
            CustomerViewState(customerDao.getAll(), isSaved = true)
        })
    }

    override fun removeCustomer(stateEvent: StateEvent, customerId: Int) = flow {
        val call = safeApiCall(Dispatchers.IO) { mainApiService.removeCustomer(customerId) }
        // The local row is deleted only after applyAnswer sees success == true, since store runs
        // only then.
        emit(applyAnswer(call, stateEvent, store = { customerDao.delete(customerId) }) {
            CustomerViewState(customerDao.getAll(), isSaved = true)
        })
    }

    companion object {
        /**
         * Key under which getCustomerList stores the server's sync stamp; the stamp it sends is
         * supplied by its caller.
         */
        const val CUSTOMER_SYNC_TIME_STAMP = "com.seldavik.gtc.CUSTOMER_SYNC_TIME_STAMP"
    }
}
