/*
 * Connects the main quotation list to the shared list behaviour: its own views, the filter query
 * kept by QuotationFilterFragment, a companion flag for the sync state, and navigation to the
 * detail.
 */
package com.seldavik.gtc.ui.quotation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.FragmentQuotationListBinding

class QuotationListFragment : BaseQuotationListFragment<FragmentQuotationListBinding>() {

    companion object {
        /**
         * Kept in the companion, so a finished sync is remembered after this fragment is
         * recreated; once it is true, later visits read only the database.
         */
        var quotationListCallFromAPIComplete = false
    }

    override val followUpsOnly = false

    override fun recyclerView() = binding?.rvQuotationList

    override fun emptyView() = binding?.tvQuotationListEmpty

    override fun filterQuery() = QuotationFilterFragment.simpleSQLiteQuery

    override fun isSyncComplete() = quotationListCallFromAPIComplete

    override fun setSyncComplete(complete: Boolean) {
        quotationListCallFromAPIComplete = complete
    }

    override fun openDetail(quotationId: Int, salesPersonName: String) {
        // The detail fragment reads these two argument keys.
        findNavController().navigate(
            R.id.action_quotationListFragment_to_quotationDetailFragment,
            bundleOf("quotation_id" to quotationId, "sales_person_name" to salesPersonName)
        )
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentQuotationListBinding.inflate(inflater, container, false)
}
