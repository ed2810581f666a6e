/*
 * Names each quotation job the view model can run, with the data it needs and the message shown
 * when it fails. Each event's toString is a fixed class name rather than one built from its
 * fields, so two events of one type print the same whatever their arguments.
 */
package com.seldavik.gtc.ui.make_quotation.state

import com.seldavik.gtc.ui.make_quotation.MakeQuotationActivity
import com.seldavik.gtc.util.StateEvent

sealed class MakeQuotationStateEvent : StateEvent {

    /** Products of a category from the local cache; categoryId 0 means every product. */
    class GetProductListEvent(val categoryId: Int) : MakeQuotationStateEvent() {
        override fun errorInfo() = "Could not load the products"
        override fun toString() = "GetProductListEvent"
    }

    class GetCategoryFromDbEvent : MakeQuotationStateEvent() {
        override fun errorInfo() = "Could not load the categories"
        override fun toString() = "GetCategoryFromDbEvent"
    }

    class GetTermsDataEvent : MakeQuotationStateEvent() {
        override fun errorInfo() = "Could not load the terms and conditions"
        override fun toString() = "GetTermsDataEvent"
    }

    /**
     * Generate and update carry the same quotation type, and MakeQuotationViewModel sends both to
     * saveQuotation. They differ only in their messages and names.
     */
    class GenerateQuotationEvent(val quotation: MakeQuotationActivity.Quotation) : MakeQuotationStateEvent() {
        override fun errorInfo() = "Could not generate the quotation"
        override fun toString() = "GenerateQuotationEvent"
    }

    class UpdateQuotationEvent(val quotation: MakeQuotationActivity.Quotation) : MakeQuotationStateEvent() {
        override fun errorInfo() = "Could not update the quotation"
        override fun toString() = "UpdateQuotationEvent"
    }

    class SendPdfInMailEvent(val quotationId: Int) : MakeQuotationStateEvent() {
        override fun errorInfo() = "Could not send the quotation by e-mail"
        override fun toString() = "SendPdfInMailEvent"
    }
}
