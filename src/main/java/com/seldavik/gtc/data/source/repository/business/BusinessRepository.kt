/*
 * Declares the repository contract behind the business screen; both methods return a Flow of
 * DataState for BusinessViewState tied to the caller's stateEvent.
 */
package com.seldavik.gtc.data.source.repository.business

import com.seldavik.gtc.ui.admin_management.business.state.BusinessViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.Flow

/** The business details: read from the cache, update on the server (then the cache). */
interface BusinessRepository {

    /**
     * Reads only the cache; refreshBusinessDetail fetches from the server first and then delegates
     * here.
     */
    fun getBusinessDetail(stateEvent: StateEvent): Flow<DataState<BusinessViewState>>

    /**
     * Takes every field, pinCode and bankAccountNo included, as a String.
     */
    fun updateBusinessDetail(
        stateEvent: StateEvent,
        name: String,
        email: String,
        phoneNumber: String,
        address: String,
        country: String,
        state: String,
        city: String,
        pinCode: String,
        bankAccountName: String,
        bankAccountNo: String,
        bankName: String,
        bankBranch: String,
        bankIfSCCode: String,
        panNumber: String,
        gstNumber: String
    ): Flow<DataState<BusinessViewState>>
}
