/*
 * Follow-up version of the quotation filter screen. The chosen filter and the SQL query built from
 * it live in companion fields, so they outlive the fragment, and the follow-up list reads the
 * query through getSimpleSQLiteQuery.
 */
package com.seldavik.gtc.ui.follow_up

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.gtc.databinding.FragmentFollowUpFilterBinding
import com.seldavik.gtc.ui.quotation.BaseQuotationFilterFragment
import com.seldavik.gtc.ui.quotation.QuotationFilter

class FollowUpFilterFragment : BaseQuotationFilterFragment<FragmentFollowUpFilterBinding>() {

    companion object {
        private var query: SimpleSQLiteQuery? = null
        private var filter = QuotationFilter()

        fun setSimpleSQLiteQuery(simpleSQLiteQuery: SimpleSQLiteQuery?) {
            query = simpleSQLiteQuery
        }

        fun getSimpleSQLiteQuery() = query
    }

    override fun form() = binding?.followUpFilterForm

    /**
     * With no stored query, whether cleared or never applied, the form starts from a blank filter
     * even if an older filter object remains.
     */
    override fun currentFilter() = if (query == null) QuotationFilter() else filter

    override fun applyFilter(filter: QuotationFilter?) {
        // A null filter clears both: the stored filter resets to blank and the query to null.
        Companion.filter = filter ?: QuotationFilter()
        query = filter?.toQuery(followUpsOnly = true)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentFollowUpFilterBinding.inflate(inflater, container, false)
}
