package com.seldavik.gtc.data.source.cache.auth

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The signed-in session: at most one row; a missing row, a null token or userId -1 means signed out. */
@Entity(tableName = "auth_token")
data class AuthToken(
    @PrimaryKey val userId: Int,
    val token: String?
)
