package com.seldavik.gtc.data.source.cache.notification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(notifications: List<Notification>)

    /** Newest first. */
    @Query("SELECT * FROM notifications ORDER BY createdAt DESC, id DESC")
    suspend fun getAll(): List<Notification>
}
