/*
 * Keeps the terms and conditions in Room in step with the server. getTermsList refreshes the whole
 * table and then emits the cached terms, reporting a failed refresh first. saveTerms and
 * removeTerms each send one change. Through applyAnswer they store it locally and answer with the
 * full cached list marked as saved.
 */
package com.seldavik.gtc.data.source.repository.terms

import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditionsDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.repository.applyAnswer
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.data.source.repository.safeCacheCall
import com.seldavik.gtc.ui.terms_and_conditions.state.TermsViewState
import com.seldavik.gtc.util.CacheResponseHandler
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Takes no SharedPreferences; every refresh fetches the full list.
 */
class TermsRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val termsAndConditionsDao: TermsAndConditionsDao
) : TermsRepository {

    /** Asks for every term (no sync stamp is kept here) and replaces the cached ones. */
    override fun getTermsList(stateEvent: StateEvent): Flow<DataState<TermsViewState>> = flow {
        val call = safeApiCall(Dispatchers.IO) { mainApiService.getTermsList(0) }
        // The state block returns null, since the list is read from the cache below. quiet is
        // passed as true for this refresh only.
        val sync = applyAnswer<TermsViewState, _>(call, stateEvent, quiet = true, store = { answer ->
            answer.data?.terms?.let {
                // Clearing before inserting drops terms the server no longer lists. A missing list
                // skips both steps, so the old cache stays.
                termsAndConditionsDao.deleteAll()
                termsAndConditionsDao.insertAll(it)
            }
        }) { null }
        // A failed refresh is reported, and the cached terms are still shown.
        if (sync.stateMessage != null) emit(sync)
        // Runs whether or not the refresh succeeded.
        val cacheCall = safeCacheCall(Dispatchers.IO) { termsAndConditionsDao.getAll() }
        emit(object : CacheResponseHandler<TermsViewState, List<TermsAndConditions>>(cacheCall, stateEvent) {
            override suspend fun handleSuccess(resultObj: List<TermsAndConditions>): DataState<TermsViewState> =
                DataState.data(null, TermsViewState(termsList = resultObj), stateEvent)
        }.getResult())
    }

    /**
     * A null id adds a new term; any other id updates that term's description.
     */
    override fun saveTerms(stateEvent: StateEvent, id: Int?, description: String) = flow {
        val call = safeApiCall(Dispatchers.IO) {
            if (id == null) mainApiService.addTerms(description) else mainApiService.updateTerms(id, description)
        }
        // The returned term, when present, is inserted into the cache. The state then carries
        // every cached term, not just this one.
        emit(applyAnswer(call, stateEvent, store = { answer -> answer.data?.term?.let { termsAndConditionsDao.insert(it) } }) {
            TermsViewState(termsAndConditionsDao.getAll(), isSaved = true)
        })
    }

    override fun removeTerms(stateEvent: StateEvent, id: Int) = flow {
        val call = safeApiCall(Dispatchers.IO) { mainApiService.removeTerms(id) }
        // The store step ignores the answer and deletes by the id that was sent.
        emit(applyAnswer(call, stateEvent, store = { termsAndConditionsDao.delete(id) }) {
            TermsViewState(termsAndConditionsDao.getAll(), isSaved = true)
        })
    }
}
