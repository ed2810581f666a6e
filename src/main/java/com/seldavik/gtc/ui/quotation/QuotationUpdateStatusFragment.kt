/*
 * Edits the held quotation's status with a spinner over STATUSES, a remark and, for statuses that
 * leave the quotation open, a follow-up day, then sends an UpdateQuotationStatusEvent. The status
 * is read from the spinner position each time it is needed. It decides whether the date row shows
 * and whether a date is required. The screen leaves when the view state carries a statusUpdated
 * answer, which it clears first.
 */
package com.seldavik.gtc.ui.quotation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.navigation.fragment.findNavController
import com.seldavik.gtc.databinding.FragmentQuotationUpdateStatusBinding
import com.seldavik.gtc.ui.quotation.state.QuotationStateEvent
import com.seldavik.gtc.util.DateUtils
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Changes the shown quotation's status: a remark always, a next follow-up date unless the status
 * closes the quotation. On success (the log has grown) it goes back to the detail.
 */
class QuotationUpdateStatusFragment : BaseQuotationFragment<FragmentQuotationUpdateStatusBinding>() {

    /**
     * Epoch ms of the picked day's local midnight; null until a day is picked.
     */
    private var followupDate: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a held detail there is nothing to update, so the screen closes at once.
        val quotation = viewModel.viewState.value?.quotationDetail?.data?.quotation
            ?: run { findNavController().navigateUp(); return }
        binding?.apply {
            tvUpdateStatusQuotationNo.text = quotation.quotationNumber
            spUpdateStatus.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                QuotationFilter.STATUSES.map { it.capitalizeWord() })
            // A status not in the list gives index -1, which is raised to 0, so the first status
            // is preselected.
            spUpdateStatus.setSelection(QuotationFilter.STATUSES.indexOf(quotation.status?.lowercase()).coerceAtLeast(0))
            spUpdateStatus.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Closed statuses hide the date row; a date picked earlier stays in followupDate,
                // but submit ignores it for them.
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) =
                    if (needsDate()) llUpdateStatusFollowUpDate.show() else llUpdateStatusFollowUpDate.hide()

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
            tvUpdateStatusFollowUpDate.setOnClickListener {
                pickDay(requireContext(), followupDate) {
                    followupDate = it
                    tvUpdateStatusFollowUpDate.text = DateUtils.convertLongToStringDate(it)
                    tvUpdateStatusFollowUpDateError.hide()
                }
            }
            btnUpdateStatusSubmit.setOnClickListener { submit(quotation.id) }
        }
        observeJobsAndMessages()
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            if (viewState.statusUpdated != null) {
                // Cleared before navigating, so the stale answer cannot send the user back again
                // when this state is observed later.
                viewModel.clearStatusUpdated()
                findNavController().navigateUp()
            }
        }
    }

    /**
     * With the binding gone, this falls back to the first status.
     */
    private fun status() = QuotationFilter.STATUSES[binding?.spUpdateStatus?.selectedItemPosition ?: 0]

    private fun needsDate() = status() !in QuotationFilter.CLOSED_STATUSES

    private fun submit(quotationId: Int) {
        val form = binding ?: return
        val remark = form.etUpdateStatusRemark.text.toString().trim()
        // A date picked before switching to a closed status is dropped here.
        val day = followupDate.takeIf { needsDate() }
        // Both errors are updated before the check, so every missing field is shown at once.
        if (remark.isEmpty()) form.tvUpdateStatusRemarkError.show() else form.tvUpdateStatusRemarkError.hide()
        if (needsDate() && day == null) form.tvUpdateStatusFollowUpDateError.show() else form.tvUpdateStatusFollowUpDateError.hide()
        if (remark.isEmpty() || (needsDate() && day == null)) return
        // The day is sent as a local yyyy-MM-dd string, and as "" when the status closes the
        // quotation.
        viewModel.setStateEvent(QuotationStateEvent.UpdateQuotationStatusEvent(quotationId, status(),
            day?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(it)) } ?: "", remark))
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentQuotationUpdateStatusBinding.inflate(inflater, container, false)
}
