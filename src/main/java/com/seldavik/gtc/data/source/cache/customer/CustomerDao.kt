package com.seldavik.gtc.data.source.cache.customer

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CustomerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(customers: List<Customer>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(customer: Customer)

    @Query("SELECT * FROM customers ORDER BY firstName COLLATE NOCASE, lastName COLLATE NOCASE")
    suspend fun getAll(): List<Customer>

    @Query("DELETE FROM customers WHERE id = :id")
    suspend fun delete(id: Int)
}
