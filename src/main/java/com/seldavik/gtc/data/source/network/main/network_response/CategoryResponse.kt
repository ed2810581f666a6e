/*
 * Models the catalogue's answers: list answers carry the rows plus a timeStamp, and change answers
 * carry one row under data. Only the change answers implement Envelope, so code typed on Envelope
 * can read success and message from those but not from the list answers.
 */
package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.product.Product

/** "category/list" (data.categoryList, data.timeStamp). */
data class CategoryListResponse(val success: Boolean?, val message: String?, val data: Data?) {
    /**
     * Both fields are nullable; syncMasterData in HomeRepository treats a null list as empty.
     */
    data class Data(val categoryList: List<Category>?, val timeStamp: Long?)
}

/** The envelope of the catalogue's change answers. */
interface Envelope {
    val success: Boolean?
    val message: String?
}

/** "category/add", "category/update" (data.category), "category/remove". */
data class CategoryResponse(override val success: Boolean?, override val message: String?, val data: Data?) : Envelope {
    data class Data(val category: Category?)
}

/** "product/list" (data.productList, data.timeStamp). */
data class ProductListResponse(val success: Boolean?, val message: String?, val data: Data?) {
    data class Data(val productList: List<Product>?, val timeStamp: Long?)
}

/** "product/add", "product/update" (data.product). */
data class ProductResponse(override val success: Boolean?, override val message: String?, val data: Data?) : Envelope {
    data class Data(val product: Product?)
}
