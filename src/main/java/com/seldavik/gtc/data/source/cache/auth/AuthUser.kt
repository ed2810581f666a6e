package com.seldavik.gtc.data.source.cache.auth

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The signed-in user's profile. The admin flag (JSON key "isAdmin", 1 = admin) is stored as
 * [admin] and read through [isAdmin], as the callers call it as a function.
 */
@Entity(tableName = "auth_user")
data class AuthUser(
    @PrimaryKey val id: Int,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
    val profilePic: String?,
    @SerializedName("isAdmin") val admin: Int?,
    val businessId: Int?
) : Serializable {
    fun isAdmin(): Int? = admin
}
