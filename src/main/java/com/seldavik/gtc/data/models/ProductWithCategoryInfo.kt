package com.seldavik.gtc.data.models

import androidx.room.Embedded
import androidx.room.Relation
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.product.Product

/** A product with its category (Room relation). */
data class ProductWithCategoryInfo(
    @Embedded val product: Product?,
    @Relation(parentColumn = "categoryId", entityColumn = "id")
    val category: Category?
)
