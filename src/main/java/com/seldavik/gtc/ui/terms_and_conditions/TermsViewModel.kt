/*
 * Holds the state of the terms screens. setStateEvent maps each TermsStateEvent to a repository
 * job and launches it under that event, and handleNewData merges the results into the current view
 * state. Apart from the view state, it keeps the ticked terms, matched by id rather than by
 * object. Active jobs are cancelled when the view model is cleared.
 */
package com.seldavik.gtc.ui.terms_and_conditions

import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.data.source.repository.terms.TermsRepository
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.terms_and_conditions.state.TermsStateEvent
import com.seldavik.gtc.ui.terms_and_conditions.state.TermsViewState
import com.seldavik.gtc.util.StateEvent
import javax.inject.Inject

class TermsViewModel @Inject constructor(
    val termsRepository: TermsRepository
) : BaseViewModel<TermsViewState>() {

    /** The terms ticked in pick mode, in the order they were ticked. */
    val tickedTerms = ArrayList<TermsAndConditions>()

    fun setTicked(term: TermsAndConditions, ticked: Boolean) {
        // Removing by id first means re-ticking never duplicates and re-ticking moves a term to
        // the end: tick A, tick B, untick A, tick A gives [B, A].
        tickedTerms.removeAll { it.id == term.id }
        // A copy is stored with selected = true; the caller's object is left as it is.
        if (ticked) tickedTerms.add(term.copy(selected = true))
    }

    fun isTicked(term: TermsAndConditions) = tickedTerms.any { it.id == term.id }

    override fun initNewViewState() = TermsViewState()

    /**
     * Only fields that are non-null in the result overwrite the current state, so a save result
     * without a list keeps the list already shown.
     */
    override fun handleNewData(data: TermsViewState) {
        val update = getCurrentViewStateOrNew()
        data.termsList?.let { update.termsList = it }
        data.isSaved?.let { update.isSaved = it }
        setViewState(update)
    }

    /** Forgets a seen save, so the next add/edit screen does not close at once. */
    fun consumeSaved() {
        // Changed in place without setViewState, so observers are not notified of the reset.
        getCurrentViewStateOrNew().isSaved = null
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Add and update share saveTerms; a null id means a new term.
        val job = when (stateEvent) {
            is TermsStateEvent.GetTermsListEvent -> termsRepository.getTermsList(stateEvent)
            is TermsStateEvent.AddTermsEvent -> termsRepository.saveTerms(stateEvent, null, stateEvent.description)
            is TermsStateEvent.UpdateTermsEvent -> termsRepository.saveTerms(stateEvent, stateEvent.id, stateEvent.description)
            is TermsStateEvent.RemoveTermsEvent -> termsRepository.removeTerms(stateEvent, stateEvent.id)
            else -> return
        }
        // Any other StateEvent returns before this line, so no job is launched for it.
        launchJob(stateEvent, job)
    }

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
