package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions

/** Answer of terms/add and terms/update (data.term) and terms/remove (data.id). */
data class TermsResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(
        val term: TermsAndConditions?,
        val id: Int?
    )
}
