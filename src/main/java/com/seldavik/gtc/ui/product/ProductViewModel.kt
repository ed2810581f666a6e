/*
 * Turns product and category requests into repository flows run as jobs, and merges each answer
 * into one view state that the product screens share. setStateEvent picks the repository call by
 * event type and hands its flow to launchJob. handleNewData copies only the non-null fields of an
 * answer onto the current state, so a category answer leaves the product list as it was.
 * isProductSaved stays set until clearProductSaved drops it, so the add screen calls that once it
 * has acted on a save.
 */
package com.seldavik.gtc.ui.product

import com.seldavik.gtc.data.source.repository.product.ProductRepository
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.product.state.ProductStateEvent.GetCategoryListEvent
import com.seldavik.gtc.ui.product.state.ProductStateEvent.GetProductListEvent
import com.seldavik.gtc.ui.product.state.ProductStateEvent.GetProductWithCategoryEvent
import com.seldavik.gtc.ui.product.state.ProductStateEvent.SaveProductEvent
import com.seldavik.gtc.ui.product.state.ProductViewState
import com.seldavik.gtc.util.StateEvent
import javax.inject.Inject

/** Shared by the product screens of one activity (lists, add/edit). */
class ProductViewModel @Inject constructor(val productRepository: ProductRepository) : BaseViewModel<ProductViewState>() {

    override fun initNewViewState() = ProductViewState()

    /**
     * A field left null in data keeps its current value: an answer carrying only categoryList
     * changes just that field before the state is set again.
     */
    override fun handleNewData(data: ProductViewState) {
        val update = getCurrentViewStateOrNew()
        data.productList?.let { update.productList = it }
        data.productWithCategoryList?.let { update.productWithCategoryList = it }
        data.categoryList?.let { update.categoryList = it }
        data.isProductSaved?.let { update.isProductSaved = it }
        setViewState(update)
    }

    fun clearProductSaved() {
        // Sets the flag on the object getCurrentViewStateOrNew returns and never calls
        // setViewState, so observers get no new state for this change.
        getCurrentViewStateOrNew().isProductSaved = null
    }

    /**
     * The when is evaluated before launchJob runs, so an unknown event throws
     * IllegalArgumentException here and no job starts.
     */
    override fun setStateEvent(stateEvent: StateEvent) = launchJob(stateEvent, when (stateEvent) {
        is GetProductListEvent -> productRepository.getProducts(stateEvent, stateEvent.categoryId)
        is GetProductWithCategoryEvent -> productRepository.getProductsWithCategory(stateEvent, stateEvent.categoryId)
        is GetCategoryListEvent -> productRepository.getCategories(stateEvent)
        is SaveProductEvent -> productRepository.saveProduct(stateEvent)
        else -> throw IllegalArgumentException("Unknown event $stateEvent")
    })

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
