package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.data.source.repository.ServerAnswer

/** Answer of terms/list: rows changed and ids removed since the asked timeStamp. */
data class TermsListResponse(
    override val success: Boolean?,
    override val message: String?,
    val data: Data?
) : ServerAnswer {
    /**
     * Same shape as customer/list: changed rows, removed ids, and the stamp to ask from next.
     */
    data class Data(
        val terms: List<TermsAndConditions>?,
        val removedIds: List<Int>?,
        val timeStamp: Long?
    )
}
