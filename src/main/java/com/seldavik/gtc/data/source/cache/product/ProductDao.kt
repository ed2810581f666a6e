package com.seldavik.gtc.data.source.cache.product

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.seldavik.gtc.data.models.ProductWithCategoryInfo

@Dao
interface ProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(products: List<Product>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: Product)

    @Query("SELECT * FROM products ORDER BY name COLLATE NOCASE")
    suspend fun getAll(): List<Product>

    @Query("SELECT * FROM products WHERE categoryId = :categoryId ORDER BY name COLLATE NOCASE")
    suspend fun getByCategory(categoryId: Int): List<Product>

    /** Products with their category; every product when categoryId is 0. */
    @Transaction
    @Query("SELECT * FROM products WHERE :categoryId = 0 OR categoryId = :categoryId ORDER BY name COLLATE NOCASE")
    suspend fun getWithCategory(categoryId: Int): List<ProductWithCategoryInfo>

    @Query("DELETE FROM products")
    suspend fun deleteAll()
}
