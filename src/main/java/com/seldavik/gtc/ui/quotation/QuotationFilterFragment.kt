/*
 * Keeps the main quotation list's filter in companion fields, so it outlives this fragment and
 * QuotationListFragment can read the query from there.
 */
package com.seldavik.gtc.ui.quotation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.gtc.databinding.FragmentQuotationFilterBinding

class QuotationFilterFragment : BaseQuotationFilterFragment<FragmentQuotationFilterBinding>() {

    companion object {
        /**
         * Null means no filter; QuotationListFragment returns it as its filterQuery.
         */
        var simpleSQLiteQuery: SimpleSQLiteQuery? = null
        private var filter = QuotationFilter()
    }

    override fun form() = binding

    /**
     * The query, not the stored filter, decides whether a filter is in force, so the form reopens
     * empty when the query is null.
     */
    override fun currentFilter() = if (simpleSQLiteQuery == null) QuotationFilter() else filter

    override fun applyFilter(filter: QuotationFilter?) {
        Companion.filter = filter ?: QuotationFilter()
        // Built with followUpsOnly false, so the main list's date ordering applies.
        simpleSQLiteQuery = filter?.toQuery(followUpsOnly = false)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentQuotationFilterBinding.inflate(inflater, container, false)
}
