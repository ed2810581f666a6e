package com.seldavik.gtc.data.source.cache.sales_person

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SalesManDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(salesMen: List<SalesMan>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(salesMan: SalesMan)

    @Query("SELECT * FROM sales_men ORDER BY firstName COLLATE NOCASE, lastName COLLATE NOCASE")
    suspend fun getAll(): List<SalesMan>
}
