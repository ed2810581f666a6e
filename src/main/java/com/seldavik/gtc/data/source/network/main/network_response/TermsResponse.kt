/*
 * Models the single-term answer of the terms calls; implementing ServerAnswer lets applyAnswer
 * check success and show the message, and both data fields are nullable.
 */
package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.data.source.repository.ServerAnswer

/** Answer of terms/add and terms/update (data.term) and terms/remove (data.id). */
data class TermsResponse(
    override val success: Boolean?,
    override val message: String?,
    val data: Data?
) : ServerAnswer {
    data class Data(
        val term: TermsAndConditions?,
        val id: Int?
    )
}
