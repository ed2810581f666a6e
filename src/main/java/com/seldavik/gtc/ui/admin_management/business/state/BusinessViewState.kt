/*
 * What the business screen renders: the fetched business and the last update answer, each possibly
 * null.
 */
package com.seldavik.gtc.ui.admin_management.business.state

import com.seldavik.gtc.data.source.cache.business.Business
import com.seldavik.gtc.data.source.network.main.network_response.BusinessUpdate

data class BusinessViewState(
    var business: Business? = null,
    var businessUpdate: BusinessUpdate? = null
)
