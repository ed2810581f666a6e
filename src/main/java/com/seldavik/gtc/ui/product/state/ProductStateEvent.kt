package com.seldavik.gtc.ui.product.state

import com.seldavik.gtc.data.models.ProductWithCategoryInfo
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.util.StateEvent

/** categoryId 0 = every category. */
sealed class ProductStateEvent : StateEvent {
    /**
     * One message serves every product event, so it never says which request failed.
     */
    override fun errorInfo() = "Product request failed"

    data class GetProductListEvent(val categoryId: Int) : ProductStateEvent()
    data class GetProductWithCategoryEvent(val categoryId: Int) : ProductStateEvent()
    /**
     * A plain class, unlike the data classes above: two instances are never equal to each other.
     */
    class GetCategoryListEvent : ProductStateEvent()

    /** Adds (id null) or updates a product; the numbers go as typed, the server checks them. */
    data class SaveProductEvent(
        val id: Int?, val name: String, val code: String, val categoryId: Int,
        val price: String, val gstTax: String, val discountPer: String, val description: String
    ) : ProductStateEvent()
}

/** isProductSaved: a save succeeded and the add screen has not acted on it yet. */
data class ProductViewState(
    var productList: List<Product>? = null,
    var productWithCategoryList: List<ProductWithCategoryInfo>? = null,
    var categoryList: List<Category>? = null,
    var isProductSaved: Boolean? = null
)
