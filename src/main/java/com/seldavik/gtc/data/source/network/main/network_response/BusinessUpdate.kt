/*
 * Holds the envelope that the business detail and update calls return, with the business nested
 * under data.
 */
package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.business.Business

/** Answer of business/detail and business/update. */
data class BusinessUpdate(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(
        val business: Business?
    )
}
