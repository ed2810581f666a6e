/*
 * Events for the business screen, each giving errorInfo() the text shown when its job fails.
 * GetBusinessDetailEvent asks for the details; BusinessDetailUpdateEvent carries the fifteen
 * edited values, in the form's field order.
 */
package com.seldavik.gtc.ui.admin_management.business.state

import com.seldavik.gtc.util.StateEvent

sealed class BusinessStateEvent(private val info: String) : StateEvent {
    override fun errorInfo() = info

    class GetBusinessDetailEvent : BusinessStateEvent("Unable to load the business details")

    class BusinessDetailUpdateEvent(
        val name: String, val email: String, val phoneNumber: String, val address: String, val country: String,
        val state: String, val city: String, val pinCode: String, val bankAccountName: String,
        val bankAccountNo: String, val bankName: String, val bankBranch: String, val bankIfSCCode: String,
        val panNumber: String, val gstNumber: String
    ) : BusinessStateEvent("Unable to update the business details")
}
