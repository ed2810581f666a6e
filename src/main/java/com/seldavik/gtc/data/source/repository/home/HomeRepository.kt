/*
 * Serves the home screen: profile, device registration and logout through the call helper, plus
 * the cached user, wiping the database and reloading master data. call wraps one request in
 * safeApiCall and NetworkResponseHandler and emits a Snackbar error when the answer is refused or
 * toState gives null. syncMasterData returns a Resource instead and touches the DAOs only once all
 * three answers arrive and report success.
 */
package com.seldavik.gtc.data.source.repository.home

import com.seldavik.gtc.data.source.cache.AppDatabase
import com.seldavik.gtc.data.source.cache.auth.AuthUser
import com.seldavik.gtc.data.source.cache.auth.AuthUserDao
import com.seldavik.gtc.data.source.cache.category.CategoryDao
import com.seldavik.gtc.data.source.cache.product.ProductDao
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditionsDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.network.main.network_response.CategoryListResponse
import com.seldavik.gtc.data.source.network.main.network_response.ProductListResponse
import com.seldavik.gtc.data.source.network.main.network_response.TermsListResponse
import com.seldavik.gtc.data.source.repository.ApiResult
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import com.seldavik.gtc.ui.home.HomeActivity
import com.seldavik.gtc.ui.home.state.HomeViewState
import com.seldavik.gtc.util.CacheResponseHandler
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.NetworkResponseHandler
import com.seldavik.gtc.util.Resource
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class HomeRepository @Inject constructor(
    val mainApiService: MainApiService,
    val appDatabase: AppDatabase,
    val authUserDao: AuthUserDao,
    val categoryDao: CategoryDao,
    val productDao: ProductDao,
    val termsAndConditionsDao: TermsAndConditionsDao
) {

    /** Calls the server; a refused call (success != true) shows its message, else [toState] gives the result. */
    private fun <T> call(stateEvent: StateEvent, api: suspend () -> T?, success: (T) -> Boolean?,
                         message: (T) -> String?, toState: suspend (T) -> HomeViewState?): Flow<DataState<HomeViewState>> = flow {
        val result = safeApiCall(Dispatchers.IO) { api() }
        emit(object : NetworkResponseHandler<HomeViewState, T>(result, stateEvent) {
            override suspend fun handleSuccess(resultObj: T): DataState<HomeViewState> {
                // A success answer whose toState gives null is still reported as an error, with
                // the server's message or errorInfo; for getUserProfile that happens when no user
                // came back.
                val state = if (success(resultObj) == true) toState(resultObj) else null
                return if (state != null) DataState.data(null, state, stateEvent) else DataState.error(
                    Response(message(resultObj) ?: stateEvent.errorInfo(), UIComponentType.Snackbar(), MessageType.Error()),
                    stateEvent
                )
            }
        }.getResult())
    }

    /** The server's profile of the signed-in user, stored as the AuthUser. */
    fun getUserProfile(stateEvent: StateEvent) = call(stateEvent, { mainApiService.getUserProfile() }, { it.success }, { it.message }) {
        // The returned user is inserted before being put in the state; unlike sign-in, no
        // deleteAll runs first.
        it.data?.user?.let { user -> authUserDao.insert(user); HomeViewState(userProfileInfo = user) }
    }

    fun registerDevice(stateEvent: StateEvent, info: HomeActivity.RegisterDeviceInfo) = call(stateEvent, {
        mainApiService.registerDevice(info.uuid, info.token, info.platformType, info.appName, info.appVersion,
            info.name, info.model, info.osVersion, info.environment)
    }, { it.success }, { it.message }) { HomeViewState(registerDevice = it) }

    /**
     * A null uuid is replaced with an empty string before the call.
     */
    fun logout(stateEvent: StateEvent, uuid: String?) =
        call(stateEvent, { mainApiService.logout(uuid ?: "") }, { it.success }, { it.message }) { HomeViewState(logout = it) }

    fun getAuthUserDetails(stateEvent: StateEvent): Flow<DataState<HomeViewState>> = flow {
        val cacheCall = safeCacheCall(Dispatchers.IO) { authUserDao.getCurrentUser() }
        emit(object : CacheResponseHandler<HomeViewState, AuthUser>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: AuthUser) = DataState.data(null, HomeViewState(authUser = resultObj), stateEvent)
        }.getResult())
    }

    /** Empties every table of the local database. */
    fun removeLocalDbTables(stateEvent: StateEvent): Flow<DataState<HomeViewState>> = flow {
        // clearAllTables returns Unit, so resultObj carries nothing and the state only flags that
        // the wipe finished.
        val cleared = safeCacheCall(Dispatchers.IO) { appDatabase.clearAllTables() }
        emit(object : CacheResponseHandler<HomeViewState, Unit>(cleared, stateEvent) {
            override suspend fun handleSuccess(resultObj: Unit) = DataState.data(null, HomeViewState(removeLocalDbTables = true), stateEvent)
        }.getResult())
    }

    /** Replaces the cached categories, products and terms with the server's; a 401 keeps its code. */
    suspend fun syncMasterData(): Resource<Unit> {
        // The three requests run one after another, each with its own timeout, and all three are
        // made even when an earlier one failed.
        val results = listOf(
            safeApiCall(Dispatchers.IO) { mainApiService.getCategoryList(0L) },
            safeApiCall(Dispatchers.IO) { mainApiService.getProductList(0L) },
            safeApiCall(Dispatchers.IO) { mainApiService.getTermsList(0L) }
        )
        // The first non-Success, or a Success with a null body, is handed unchanged to
        // Resource.failed; no table has been touched yet.
        results.firstOrNull { it !is ApiResult.Success || it.value == null }?.let { return Resource.failed(it) }
        // These casts cannot fail after the check above, and destructuring follows the list order:
        // categories, products, terms.
        val (categories, products, terms) = results.map { (it as ApiResult.Success).value }
        categories as CategoryListResponse
        products as ProductListResponse
        terms as TermsListResponse
        // Success flags are checked in the same order; the first refusal's message, possibly null,
        // goes to Resource.error before any table is cleared.
        listOf(categories.success to categories.message, products.success to products.message, terms.success to terms.message)
            .firstOrNull { it.first != true }?.let { return Resource.error(it.second) }
        // Each table is emptied and then refilled from its answer, so rows the server no longer
        // lists are dropped, and a null list leaves the table empty.
        categoryDao.deleteAll()
        categoryDao.insertAll(categories.data?.categoryList.orEmpty())
        productDao.deleteAll()
        productDao.insertAll(products.data?.productList.orEmpty())
        termsAndConditionsDao.deleteAll()
        termsAndConditionsDao.insertAll(terms.data?.terms.orEmpty())
        return Resource.success(Unit)
    }
}
