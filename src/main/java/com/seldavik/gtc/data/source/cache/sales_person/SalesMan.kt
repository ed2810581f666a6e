package com.seldavik.gtc.data.source.cache.sales_person

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** A sales person (a server user with isAdmin 0); id = server user id. */
@Entity(tableName = "sales_men")
data class SalesMan(
    @PrimaryKey val id: Int,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
    val regionId: Int?
) : Serializable
