/*
 * Shows the cached quotations matching the current filter query and pages more in from the server
 * as the user scrolls to the end. On start it asks the view model for the database rows. Unless
 * the subclass reports the sync as finished, it also asks for server page 1. Each view-state
 * update refreshes the adapter and the empty view, and marks the sync complete once a page has
 * come back with no more pages after it. The scroll listener requests lastPage + 1 only when
 * scrolling down at the bottom with no job running.
 */
package com.seldavik.gtc.ui.quotation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.viewbinding.ViewBinding
import com.seldavik.gtc.data.models.QuotationData
import com.seldavik.gtc.ui.quotation.state.QuotationStateEvent
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

/** The quotation and follow-up lists: cached rows of the filter's query, synced from the server page by page. */
abstract class BaseQuotationListFragment<V : ViewBinding> : BaseQuotationFragment<V>() {

    /**
     * Picks the follow-up condition and ordering for the unfiltered query.
     */
    abstract val followUpsOnly: Boolean
    abstract fun recyclerView(): RecyclerView?
    abstract fun emptyView(): View?
    abstract fun filterQuery(): SimpleSQLiteQuery?
    abstract fun isSyncComplete(): Boolean
    /**
     * Called once the server reports no pages after the last one; isSyncComplete then skips the
     * page-1 request on later visits.
     */
    abstract fun setSyncComplete(complete: Boolean)
    abstract fun openDetail(quotationId: Int, salesPersonName: String)

    private lateinit var quotationAdapter: QuotationDataAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        observeJobsAndMessages()
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.quotationList?.let { list ->
                quotationAdapter.updateQuotationDataList(ArrayList(list))
                if (list.isEmpty()) emptyView()?.show() else emptyView()?.hide()
            }
            // A non-null lastPage means at least one page answer has been merged.
            if (viewState.lastPage != null && !viewState.hasMorePages) setSyncComplete(true)
        }
        viewModel.setStateEvent(QuotationStateEvent.GetQuotationFromDbEvent(query()))
        if (!isSyncComplete()) viewModel.setStateEvent(QuotationStateEvent.GetQuotationListEvent(1, query()))
    }

    override fun onResume() {
        super.onResume()
        toolbarTitleChangeListener.updateToolbarCounter(filterQuery() != null)
    }

    /**
     * Without a filter this is the unfiltered query, which for follow-ups still keeps only rows
     * that have a follow-up date.
     */
    private fun query() = filterQuery() ?: QuotationFilter().toQuery(followUpsOnly)

    private fun initRecyclerView() {
        quotationAdapter = QuotationDataAdapter(arrayListOf(), object : QuotationDataAdapter.QuotationListener {
            override fun onQuotationClick(quotationSync: QuotationData) {
                // Rows without a quotation id open nothing.
                val id = quotationSync.quotation?.id ?: return
                val salesMan = quotationSync.salesMan
                // "default" marks a row without a sales person's first name; the detail screen
                // hides its label for that value.
                openDetail(id, if (salesMan?.firstName.isNullOrBlank()) "default"
                else "${salesMan?.firstName} ${salesMan?.lastName ?: ""}".trim())
            }
        })
        quotationAdapter.context = requireContext()
        recyclerView()?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = quotationAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val viewState = viewModel.viewState.value ?: return
                    // Together these checks avoid duplicate requests: the job check allows one
                    // page fetch at a time while the user keeps dragging at the bottom.
                    if (dy > 0 && viewState.hasMorePages && !viewModel.areAnyJobsActive() &&
                        !recyclerView.canScrollVertically(1)
                    ) {
                        quotationAdapter.progressShow()
                        viewModel.setStateEvent(
                            QuotationStateEvent.GetQuotationListEvent((viewState.lastPage ?: 0) + 1, query())
                        )
                    }
                }
            })
        }
    }
}
