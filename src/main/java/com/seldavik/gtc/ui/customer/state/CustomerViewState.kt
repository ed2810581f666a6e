package com.seldavik.gtc.ui.customer.state

import com.seldavik.gtc.data.source.cache.customer.Customer

/** isSaved: an add, update or removal was accepted (the add/edit screen then closes). */
data class CustomerViewState(
    var customerList: List<Customer>? = null,
    var isSaved: Boolean? = null
)
