package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.category.Category

/** "category/list": the categories changed after the asked timeStamp, and the server's time. */
data class CategoryListResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(val categoryList: List<Category>?, val timeStamp: Long?)
}

/** "category/add", "category/update" (data.category) and "category/remove" (data.id). */
data class CategoryResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(val category: Category?, val id: Long?)
}
