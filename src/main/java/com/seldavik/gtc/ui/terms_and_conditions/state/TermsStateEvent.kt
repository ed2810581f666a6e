/*
 * The four requests the terms screens send, each with the text that errorInfo returns when its job
 * fails; being sealed lets TermsViewModel's when match each kind.
 */
package com.seldavik.gtc.ui.terms_and_conditions.state

import com.seldavik.gtc.util.StateEvent

sealed class TermsStateEvent(private val info: String) : StateEvent {
    override fun errorInfo() = info

    class GetTermsListEvent : TermsStateEvent("Unable to load the terms and conditions")
    class AddTermsEvent(val description: String) : TermsStateEvent("Unable to add the terms")
    class UpdateTermsEvent(val id: Int, val description: String) : TermsStateEvent("Unable to update the terms")
    class RemoveTermsEvent(val id: Int) : TermsStateEvent("Unable to remove the terms")
}
