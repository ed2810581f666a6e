/*
 * Runs the filter form shared by the quotation lists. It seeds a working QuotationFilter from the
 * subclass and lets the user change it through pick dialogs, date pickers and two text fields. It
 * then hands the result back through applyFilter and leaves the screen. Each pick replaces the
 * private filter with a copy and refreshes the shown choices; the text fields are read only when
 * Filter is pressed. The sales-person dialog uses the list loaded by the GetSalesPersonListEvent
 * sent at the end of onViewCreated, so until that answer arrives it offers only the "any" item.
 */
package com.seldavik.gtc.ui.quotation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.FragmentQuotationFilterBinding
import com.seldavik.gtc.ui.quotation.state.QuotationStateEvent
import com.seldavik.gtc.util.DateUtils
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

/** The filter form of both lists: customer name, company, sales person, status, quotation date range. */
abstract class BaseQuotationFilterFragment<V : ViewBinding> : BaseQuotationFragment<V>() {

    /**
     * Null once the binding is gone; every form access is then skipped.
     */
    abstract fun form(): FragmentQuotationFilterBinding?
    /** The filter in force (empty when none). */
    abstract fun currentFilter(): QuotationFilter
    /** Stores [filter] (null = none) and its query for the list. */
    abstract fun applyFilter(filter: QuotationFilter?)

    /**
     * Working copy of the filter; nothing outside this class sees it until done passes it to
     * applyFilter.
     */
    private var filter = QuotationFilter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filter = currentFilter()
        form()?.apply {
            etFilterQuotationCustomerName.setText(filter.customerName)
            etFilterQuotationCompanyName.setText(filter.companyName)
            llFilterQuotationStatus.setOnClickListener {
                // Shows the lowercase STATUSES with a capital first letter; the picked index maps
                // back to the stored lowercase value, and null means any status.
                choose(R.string.filter_status, R.string.filter_any_status, QuotationFilter.STATUSES.map { it.capitalizeWord() }) {
                    filter = filter.copy(status = it?.let { i -> QuotationFilter.STATUSES[i] })
                }
            }
            llFilterQuotationSalesPerson.setOnClickListener {
                // Read at click time, so while the list is still loading the dialog offers only
                // the "any" item.
                val salesMen = viewModel.viewState.value?.salesPersonList.orEmpty()
                // A missing name part becomes empty and trim drops the leftover space, so a null
                // lastName gives just the first name.
                val names = salesMen.map { "${it.firstName ?: ""} ${it.lastName ?: ""}".trim() }
                choose(R.string.filter_sales_person, R.string.filter_any_sales_person, names) {
                    // The id and the display name are set or cleared together; the name is kept
                    // only so showChoices can display it.
                    filter = filter.copy(salesPersonId = it?.let { i -> salesMen[i].id }, salesPersonName = it?.let { i -> names[i] })
                }
            }
            llFilterQuotationFromDate.setOnClickListener {
                // pickDay returns local midnight of the chosen day, which toQuery uses as an
                // inclusive lower bound.
                pickDay(requireContext(), filter.fromDate) { filter = filter.copy(fromDate = it); showChoices() }
            }
            llFilterQuotationToDate.setOnClickListener {
                pickDay(requireContext(), filter.toDate) { filter = filter.copy(toDate = it); showChoices() }
            }
            btnFilterQuotationFilter.setOnClickListener { onFilter(this) }
            // Clear applies no filter at all, discarding the picks made in the working copy.
            btnFilterQuotationClear.setOnClickListener { done(null) }
        }
        showChoices()
        observeJobsAndMessages()
        viewModel.setStateEvent(QuotationStateEvent.GetSalesPersonListEvent())
    }

    private fun showChoices() = form()?.apply {
        tvFilterQuotationStatus.text = filter.status?.capitalizeWord() ?: getString(R.string.filter_any_status)
        tvFilterQuotationSalesPersonName.text = filter.salesPersonName ?: getString(R.string.filter_any_sales_person)
        tvFilterQuotationFromDate.text = filter.fromDate?.let { DateUtils.convertLongToStringDate(it) } ?: getString(R.string.filter_select_date)
        tvFilterQuotationToDate.text = filter.toDate?.let { DateUtils.convertLongToStringDate(it) } ?: getString(R.string.filter_select_date)
    }

    /** A list dialog whose first item ([any]) picks null, the others their index in [items]. */
    private fun choose(title: Int, any: Int, items: List<String>, onPick: (Int?) -> Unit) {
        AlertDialog.Builder(requireContext()).setTitle(title)
            .setItems((listOf(getString(any)) + items).toTypedArray()) { _, which ->
                onPick(if (which == 0) null else which - 1)
                showChoices()
            }.show()
    }

    private fun onFilter(form: FragmentQuotationFilterBinding) {
        // The text fields are trimmed into the filter first, so a rejected date range still keeps
        // them in the working copy.
        filter = filter.copy(
            customerName = form.etFilterQuotationCustomerName.text.toString().trim(),
            companyName = form.etFilterQuotationCompanyName.text.toString().trim()
        )
        val (from, to) = filter.fromDate to filter.toDate
        // Only two set dates can conflict; equal days pass, since toQuery stretches the range over
        // that whole day.
        if (from != null && to != null && to < from) {
            form.tvFilterQuotationToDateError.text = getString(R.string.filter_to_date_before_from_date)
            return form.tvFilterQuotationToDateError.show()
        }
        form.tvFilterQuotationToDateError.hide()
        // A filter with no criteria is passed on as null, the same as Clear.
        done(filter.takeUnless { it.isEmpty() })
    }

    private fun done(applied: QuotationFilter?) {
        // applyFilter runs before navigating up, so the list reads the new query when it is shown
        // again.
        applyFilter(applied)
        findNavController().navigateUp()
    }
}
