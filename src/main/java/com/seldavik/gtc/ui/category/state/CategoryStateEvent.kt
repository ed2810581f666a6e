/*
 * Defines the category requests the view model maps to repository calls, all sharing one failure
 * text, and the state those calls return.
 */
package com.seldavik.gtc.ui.category.state

import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.util.StateEvent

sealed class CategoryStateEvent : StateEvent {
    override fun errorInfo() = "Category request failed"

    class GetCategoryFromDbEvent : CategoryStateEvent()
    /**
     * The discount stays the raw, trimmed form text; the form has already validated it.
     */
    data class AddCategoryEvent(val name: String, val discount: String) : CategoryStateEvent()
    data class UpdateCategoryEvent(val id: Long, val name: String, val discount: String) : CategoryStateEvent()
    data class RemoveCategoryEvent(val id: Long) : CategoryStateEvent()
}

/** isCategoryChanged: an add/update/remove succeeded and the edit screen has not acted on it yet. */
data class CategoryViewState(var category: List<Category>? = null, var isCategoryChanged: Boolean? = null)
