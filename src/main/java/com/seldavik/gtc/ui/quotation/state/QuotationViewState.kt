package com.seldavik.gtc.ui.quotation.state

import com.seldavik.gtc.data.models.QuotationData
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.data.source.network.main.network_response.QuotationDetail

/** [lastPage]: last server page synced (null = none yet); [statusUpdated]: a status change's answer until the update screen reacts. */
data class QuotationViewState(
    var quotationList: List<QuotationData>? = null,
    var lastPage: Int? = null,
    var hasMorePages: Boolean = false,
    var quotationDetail: QuotationDetail? = null,
    var statusUpdated: QuotationDetail? = null,
    var salesPersonList: List<SalesMan>? = null
)
