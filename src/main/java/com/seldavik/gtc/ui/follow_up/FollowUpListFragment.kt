/*
 * Follow-up list built on the shared quotation list base. It supplies its own views, limits the
 * base to follow-ups, takes its query from the follow-up filter screen and opens a quotation's
 * detail when one is selected.
 */
package com.seldavik.gtc.ui.follow_up

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.seldavik.gtc.databinding.FragmentFollowUpListBinding
import com.seldavik.gtc.ui.quotation.BaseQuotationListFragment

class FollowUpListFragment : BaseQuotationListFragment<FragmentFollowUpListBinding>() {

    companion object {
        /**
         * Kept in the companion so the flag outlives this fragment's instances; the base reaches
         * it through isSyncComplete and setSyncComplete.
         */
        private var callFromAPIComplete = false

        fun setQuotationListCallFromAPIComplete(complete: Boolean) {
            callFromAPIComplete = complete
        }
    }

    override val followUpsOnly = true

    override fun recyclerView() = binding?.rvFollowUpList

    override fun emptyView() = binding?.tvFollowUpListEmpty

    /**
     * Null when no filter has been applied or the filter was cleared.
     */
    override fun filterQuery() = FollowUpFilterFragment.getSimpleSQLiteQuery()

    override fun isSyncComplete() = callFromAPIComplete

    override fun setSyncComplete(complete: Boolean) = setQuotationListCallFromAPIComplete(complete)

    override fun openDetail(quotationId: Int, salesPersonName: String) {
        findNavController().navigate(
            FollowUpListFragmentDirections.actionFollowUpListFragment2ToQuotationDetailFragment2(quotationId, salesPersonName)
        )
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentFollowUpListBinding.inflate(inflater, container, false)
}
