package com.seldavik.gtc.data.source.cache.region

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RegionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(regions: List<Region>)

    @Query("SELECT * FROM regions ORDER BY name COLLATE NOCASE")
    suspend fun getAll(): List<Region>
}
