package com.seldavik.gtc.data.source.cache.business

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BusinessDao {

    /** The cached business, or null before the first sync. */
    @Query("SELECT * FROM business LIMIT 1")
    suspend fun getBusinessData(): Business?

    /** Stores the business as the server confirmed it (replaces the row with the same id). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateBusinessInfo(business: Business)
}
