/*
 * Runs the home screen's background work and folds each result into one HomeViewState. synData
 * reports the master-data sync through its own LiveData, which moves from loading to the
 * repository's result. setStateEvent picks a repository flow for each home event and uses mapData
 * to reshape the sales-person and customer results into HomeViewState, then hands the flow to
 * launchJob. handleNewData merges each delivered state into the current one. Jobs still running
 * are cancelled when the view model is cleared.
 */
package com.seldavik.gtc.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldavik.gtc.data.source.repository.customer.CustomerRepository
import com.seldavik.gtc.data.source.repository.home.HomeRepository
import com.seldavik.gtc.data.source.repository.sales_person.SalesPersonRepositoryImpl
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.home.state.HomeStateEvent
import com.seldavik.gtc.ui.home.state.HomeViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.Resource
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    private val homeRepository: HomeRepository,
    private val salesPersonRepository: SalesPersonRepositoryImpl,
    private val customerRepository: CustomerRepository
) : BaseViewModel<HomeViewState>() {

    private val _syncDataResult = MutableLiveData<Resource<*>?>()

    val syncDataResult: LiveData<Resource<*>?>
        get() = _syncDataResult

    /** Syncs the categories, products and terms into the local database. */
    fun synData() {
        // Loading is set on the calling thread before the coroutine starts, so observers see it
        // before the sync result replaces it.
        _syncDataResult.value = Resource.loading<Unit>()
        viewModelScope.launch {
            _syncDataResult.value = homeRepository.syncMasterData()
        }
    }

    override fun setStateEvent(event: StateEvent) {
        // Events of any other type fall to else and return without launching anything.
        val job: Flow<DataState<HomeViewState>> = when (event) {
            is HomeStateEvent.UserSyncEvent ->
                salesPersonRepository.syncSalesPersons(event, event.timeStamp)
                    .mapData { HomeViewState(salesManList = it) }
            is HomeStateEvent.GetCustomerListEvent ->
                customerRepository.getCustomerList(event, event.timeStamp)
                    .mapData { HomeViewState(customerList = it.customerList) }
            is HomeStateEvent.GetUserProfileInfo -> homeRepository.getUserProfile(event)
            is HomeStateEvent.GetAuthUserDetails -> homeRepository.getAuthUserDetails(event)
            is HomeStateEvent.RegisterDeviceEvent -> homeRepository.registerDevice(event, event.info)
            is HomeStateEvent.LogoutEvent -> homeRepository.logout(event, event.uuid)
            is HomeStateEvent.RemoveLocalDbTablesEvent -> homeRepository.removeLocalDbTables(event)
            else -> return
        }
        launchJob(event, job)
    }

    /** Lists and profiles are kept; one-time results (registration, logout, wipe) come only with their own result. */
    override fun handleNewData(data: HomeViewState) {
        // Example: customers arrive after the sales persons. salesManList is null in the new data,
        // so the current list is kept, while a registerDevice result from an earlier update
        // becomes null.
        val current = getCurrentViewStateOrNew()
        setViewState(
            HomeViewState(
                salesManList = data.salesManList ?: current.salesManList,
                customerList = data.customerList ?: current.customerList,
                registerDevice = data.registerDevice,
                logout = data.logout,
                removeLocalDbTables = data.removeLocalDbTables,
                userProfileInfo = data.userProfileInfo ?: current.userProfileInfo,
                authUser = data.authUser ?: current.authUser
            )
        )
    }

    override fun initNewViewState(): HomeViewState = HomeViewState()

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }

    /**
     * Keeps the message and event of each DataState and applies transform only when data is
     * present, so an error without data stays an error with null data.
     */
    private fun <T> Flow<DataState<T>>.mapData(transform: (T) -> HomeViewState): Flow<DataState<HomeViewState>> =
        map { DataState(it.stateMessage, it.data?.let(transform), it.stateEvent) }
}
