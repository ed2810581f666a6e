package com.seldavik.gtc.data.source.cache.business

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** The business the signed-in user belongs to (id = server id), as BusinessUpdate carries it. */
@Entity(tableName = "business")
data class Business(
    @PrimaryKey val id: Int,
    val name: String?,
    val email: String?,
    val phoneNumber: String?,
    val address: String?,
    val country: String?,
    val state: String?,
    val city: String?,
    val pinCode: String?,
    val bankAccountName: String?,
    val bankAccountNo: String?,
    val bankName: String?,
    val bankBranch: String?,
    val bankIfSCCode: String?,
    val panNumber: String?,
    val gstNumber: String?
) : Serializable
