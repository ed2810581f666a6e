package com.seldavik.gtc.data.source.cache.product

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A product (id = server id). Serializable only (not Parcelable, or putExtra("product", ..) is
 * ambiguous). price and gstTax are the catalogue values; quantity, discountPer and categoryName
 * are filled in while a quotation is made.
 */
@Entity(tableName = "products")
data class Product(
    @PrimaryKey val id: Int,
    val name: String?,
    val code: String?,
    val categoryId: Int?,
    var categoryName: String? = null,
    var quantity: Int? = null,
    var price: Double? = null,
    var gstTax: Float? = null,
    var discountPer: Float? = null,
    val description: String? = null,
    /** Image URLs separated by commas (the detail screen's pager). */
    val images: String? = null
) : Serializable
