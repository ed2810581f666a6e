/*
 * Declares the product screens' data source, where each read or save comes back as a flow of
 * DataState.
 */
package com.seldavik.gtc.data.source.repository.product

import com.seldavik.gtc.ui.product.state.ProductStateEvent
import com.seldavik.gtc.ui.product.state.ProductViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.StateEvent
import kotlinx.coroutines.flow.Flow

/** categoryId 0 = every category. */
interface ProductRepository {
    /**
     * Products only, each with its categoryName filled from the cached categories.
     */
    fun getProducts(stateEvent: StateEvent, categoryId: Int): Flow<DataState<ProductViewState>>
    /**
     * Products joined with their category, plus the full category list.
     */
    fun getProductsWithCategory(stateEvent: StateEvent, categoryId: Int): Flow<DataState<ProductViewState>>
    fun getCategories(stateEvent: StateEvent): Flow<DataState<ProductViewState>>
    /**
     * The event carries every product field; a null id means add.
     */
    fun saveProduct(stateEvent: ProductStateEvent.SaveProductEvent): Flow<DataState<ProductViewState>>
}
