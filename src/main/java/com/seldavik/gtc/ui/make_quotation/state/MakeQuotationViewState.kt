package com.seldavik.gtc.ui.make_quotation.state

import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.data.source.network.main.network_response.CreateQuotationResponse
import com.seldavik.gtc.data.source.network.main.network_response.SendPdfInMailResponse

/** A null field means that result has not arrived. */
data class MakeQuotationViewState(
    var createQuotation: CreateQuotationResponse? = null,
    var category: List<Category>? = null,
    var productList: List<Product>? = null,
    var termsAndConditions: List<TermsAndConditions>? = null,
    var sendPdfInMail: SendPdfInMailResponse? = null
)
