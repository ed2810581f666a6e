/*
 * Events for the sales person screen, each giving errorInfo() its failure text. The list event
 * carries the last sync time stamp; the save event carries the sales person, password and whether
 * it updates an existing one.
 */
package com.seldavik.gtc.ui.admin_management.sales_person.state

import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.util.StateEvent

sealed class SalesPersonStateEvent(private val info: String) : StateEvent {
    override fun errorInfo() = info

    class GetSalesPersonListEvent(val timeStamp: Long) : SalesPersonStateEvent("Unable to load the sales persons")
    class SaveSalesPersonEvent(val salesMan: SalesMan, val password: String, val isUpdate: Boolean) :
        SalesPersonStateEvent("Unable to save the sales person")
}
