/*
 * Sales person screen state; a null field means nothing new, and the view model's merge leaves it
 * untouched.
 */
package com.seldavik.gtc.ui.admin_management.sales_person.state

import com.seldavik.gtc.data.source.cache.region.Region
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan

data class SalesPersonViewState(
    var salesManList: List<SalesMan>? = null,
    var regionList: List<Region>? = null,
    var isSaved: Boolean? = null
)
