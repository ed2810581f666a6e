package com.seldavik.gtc.data.source.cache.customer

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** A customer as the server sends it (id = server id). Serializable for intents and nav args. */
@Entity(tableName = "customers")
data class Customer(
    @PrimaryKey val id: Int,
    val firstName: String?,
    val lastName: String?,
    val companyName: String?,
    val email: String?,
    val phoneNumber: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val pinCode: String?,
    val panNumber: String? = null,
    val gstNumber: String? = null
) : Serializable
