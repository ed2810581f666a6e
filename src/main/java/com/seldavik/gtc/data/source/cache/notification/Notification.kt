package com.seldavik.gtc.data.source.cache.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A notification sent to the user (id = server id); createdAt in epoch ms. */
@Entity(tableName = "notifications")
data class Notification(
    @PrimaryKey val id: Int,
    val message: String?,
    val createdAt: Long?
)
