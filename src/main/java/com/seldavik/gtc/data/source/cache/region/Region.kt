package com.seldavik.gtc.data.source.cache.region

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "regions")
data class Region(
    @PrimaryKey val id: Int,
    val name: String?
) : Serializable
