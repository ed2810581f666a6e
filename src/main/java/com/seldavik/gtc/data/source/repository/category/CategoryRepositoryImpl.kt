/*
 * Implements CategoryRepository on top of the product package's shared helpers. cachedState syncs
 * categories from the server into CategoryDao and then reads the cache, while changeState runs one
 * server change and builds the state from its answer. Add and update both go through change, which
 * inserts the returned category; remove deletes the local row inside the call itself.
 */
package com.seldavik.gtc.data.source.repository.category

import com.seldavik.gtc.data.source.cache.category.CategoryDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.network.main.network_response.CategoryResponse
import com.seldavik.gtc.data.source.repository.product.cachedState
import com.seldavik.gtc.data.source.repository.product.changeState
import com.seldavik.gtc.data.source.repository.product.syncCategories
import com.seldavik.gtc.ui.category.state.CategoryViewState
import com.seldavik.gtc.util.StateEvent
import javax.inject.Inject

class CategoryRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val categoryDao: CategoryDao
) : CategoryRepository {

    override fun getCategories(stateEvent: StateEvent) =
        cachedState(stateEvent, { syncCategories(mainApiService, categoryDao) }) { CategoryViewState(categoryDao.getAll()) }

    override fun addCategory(stateEvent: StateEvent, name: String, discount: String) =
        change(stateEvent) { mainApiService.addCategory(name, discount) }

    override fun updateCategory(stateEvent: StateEvent, id: Long, name: String, discount: String) =
        change(stateEvent) { mainApiService.updateCategory(id, name, discount) }

    override fun removeCategory(stateEvent: StateEvent, id: Long) = change(stateEvent) {
        // The local row is deleted only when the server reports success. A remove answer has no
        // category, so change then only rereads the table.
        mainApiService.removeCategory(id).also { if (it.success == true) categoryDao.delete(id) }
    }

    private fun change(stateEvent: StateEvent, call: suspend () -> CategoryResponse) = changeState(stateEvent, call) {
        it.data?.category?.let { category -> categoryDao.insert(category) }
        CategoryViewState(categoryDao.getAll(), isCategoryChanged = true)
    }
}
