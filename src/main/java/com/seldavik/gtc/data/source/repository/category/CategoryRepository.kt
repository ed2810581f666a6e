/*
 * Declares the category operations; each returns a Flow of DataState for CategoryViewState tied to
 * the given stateEvent.
 */
package com.seldavik.gtc.data.source.repository.category

import com.seldavik.gtc.ui.category.state.CategoryViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface CategoryRepository {
    fun getCategories(stateEvent: StateEvent): Flow<DataState<CategoryViewState>>
    /**
     * discount is a String here, matching how the service's addCategory and updateCategory take
     * it.
     */
    fun addCategory(stateEvent: StateEvent, name: String, discount: String): Flow<DataState<CategoryViewState>>
    fun updateCategory(stateEvent: StateEvent, id: Long, name: String, discount: String): Flow<DataState<CategoryViewState>>
    fun removeCategory(stateEvent: StateEvent, id: Long): Flow<DataState<CategoryViewState>>
}
