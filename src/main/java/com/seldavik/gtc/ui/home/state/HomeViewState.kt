package com.seldavik.gtc.ui.home.state

import com.seldavik.gtc.data.source.cache.auth.AuthUser
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.data.source.network.main.network_response.MessageResponse
import com.seldavik.gtc.data.source.network.main.network_response.RegisterDeviceResponse

/**
 * Results of the home screen's jobs. [registerDevice], [logout] and [removeLocalDbTables] are
 * one-time results: the screen consumes them (the view model delivers each once).
 */
data class HomeViewState(
    var salesManList: List<SalesMan>? = null,
    var customerList: List<Customer>? = null,
    var registerDevice: RegisterDeviceResponse? = null,
    var logout: MessageResponse? = null,
    var removeLocalDbTables: Boolean? = null,
    var userProfileInfo: AuthUser? = null,
    var authUser: AuthUser? = null
)
