/*
 * Declares the terms-and-conditions data source, where reads and edits come back as flows of
 * DataState.
 */
package com.seldavik.gtc.data.source.repository.terms

import com.seldavik.gtc.ui.terms_and_conditions.state.TermsViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.Flow

/**
 * Every method emits its result as a DataState carrying a TermsViewState.
 */
interface TermsRepository {

    /**
     * Refreshes the cached terms from the server, then gives the cached terms.
     */
    fun getTermsList(stateEvent: StateEvent): Flow<DataState<TermsViewState>>

    /** Adds a term ([id] null) or updates the term [id]. */
    fun saveTerms(stateEvent: StateEvent, id: Int?, description: String): Flow<DataState<TermsViewState>>

    /**
     * Deletes the term with this id.
     */
    fun removeTerms(stateEvent: StateEvent, id: Int): Flow<DataState<TermsViewState>>
}
