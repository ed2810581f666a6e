package com.seldavik.gtc.data.source.cache.terms

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** A term of the quotations (id = server id); [selected] marks it picked for a quotation. */
@Entity(tableName = "terms_and_conditions")
data class TermsAndConditions(
    @PrimaryKey val id: Int,
    val description: String?,
    var selected: Boolean = false
) : Serializable
