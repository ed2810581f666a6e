package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions

/** Answer of terms/list: rows changed and ids removed since the asked timeStamp. */
data class TermsListResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(
        val terms: List<TermsAndConditions>?,
        val removedIds: List<Int>?,
        val timeStamp: Long?
    )
}
