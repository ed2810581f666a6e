package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.product.Product

/** "product/list": the products changed after the asked timeStamp, and the server's time. */
data class ProductListResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(val productList: List<Product>?, val timeStamp: Long?)
}

/** "product/add" and "product/update": data.product is the stored product. */
data class ProductResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(val product: Product?)
}
