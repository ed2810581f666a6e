package com.seldavik.gtc.ui.terms_and_conditions.state

import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions

/** isSaved: an add, update or removal was accepted (the add/edit screen then closes). */
data class TermsViewState(
    var termsList: List<TermsAndConditions>? = null,
    var isSaved: Boolean? = null
)
