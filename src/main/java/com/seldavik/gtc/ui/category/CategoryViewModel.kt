/*
 * Turns category events into repository jobs started through the base class's launchJob, and
 * merges the data those jobs return into one view state. Active jobs are cancelled when the view
 * model is cleared.
 */
package com.seldavik.gtc.ui.category

import com.seldavik.gtc.data.source.repository.category.CategoryRepository
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.category.state.CategoryStateEvent.AddCategoryEvent
import com.seldavik.gtc.ui.category.state.CategoryStateEvent.GetCategoryFromDbEvent
import com.seldavik.gtc.ui.category.state.CategoryStateEvent.RemoveCategoryEvent
import com.seldavik.gtc.ui.category.state.CategoryStateEvent.UpdateCategoryEvent
import com.seldavik.gtc.ui.category.state.CategoryViewState
import com.seldavik.gtc.util.StateEvent
import javax.inject.Inject

/** Shared by the category screens of one activity (list and add/edit). */
class CategoryViewModel @Inject constructor(val categoryRepository: CategoryRepository) : BaseViewModel<CategoryViewState>() {

    override fun initNewViewState() = CategoryViewState()

    /**
     * Only non-null fields overwrite the current state. Example: the state holds a list of 3 and
     * data carries only isCategoryChanged = true; the update keeps the 3 categories and sets the
     * flag.
     */
    override fun handleNewData(data: CategoryViewState) {
        val update = getCurrentViewStateOrNew()
        data.category?.let { update.category = it }
        data.isCategoryChanged?.let { update.isCategoryChanged = it }
        setViewState(update)
    }

    fun clearCategoryChanged() {
        // Sets the field without calling setViewState, so no new emission follows.
        getCurrentViewStateOrNew().isCategoryChanged = null
    }

    /**
     * The repository call is made here, and launchJob receives what it returns. Any other
     * StateEvent throws IllegalArgumentException.
     */
    override fun setStateEvent(stateEvent: StateEvent) = launchJob(stateEvent, when (stateEvent) {
        is GetCategoryFromDbEvent -> categoryRepository.getCategories(stateEvent)
        is AddCategoryEvent -> categoryRepository.addCategory(stateEvent, stateEvent.name, stateEvent.discount)
        is UpdateCategoryEvent -> categoryRepository.updateCategory(stateEvent, stateEvent.id, stateEvent.name, stateEvent.discount)
        is RemoveCategoryEvent -> categoryRepository.removeCategory(stateEvent, stateEvent.id)
        else -> throw IllegalArgumentException("Unknown event $stateEvent")
    })

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
