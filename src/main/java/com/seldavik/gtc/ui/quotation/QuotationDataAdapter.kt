/*
 * Displays quotation entries as RecyclerView rows, with a spinner row for any null entry in the
 * list. getItemViewType maps each entry to a quotation or loading type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in only the quotation rows. Status
 * badge colours depend on the context field, which callers must set before rows are bound. Row
 * taps go to the QuotationListener, and updateQuotationDataList swaps in a new list and redraws
 * every row.
 */
package com.seldavik.gtc.ui.quotation

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.R
import com.seldavik.gtc.data.models.QuotationData
import com.seldavik.gtc.databinding.ItemQuotationBinding
import com.seldavik.gtc.databinding.ProgressItemBinding
import com.seldavik.gtc.util.DateUtils

class QuotationDataAdapter(
    var list: ArrayList<QuotationData?>,
    val clickListener: QuotationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nothing in this class sets this; bind applies the status tint only when it is non-null, so
     * without it the badges keep their layout colour.
     */
    var context: Context? = null
    /**
     * View type numbers returned by getItemViewType: 1 for the loading row, 0 for a quotation row.
     */
    private val VIEW_TYPE_LOADING = 1
    private var QUOTATION_ITEM = 0

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_LOADING) {
            val binding =
                ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProgressViewHolder(binding)
        } else if (viewType == QUOTATION_ITEM) {
            val binding =
                ItemQuotationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(binding)
        } else {
            val binding =
                ItemQuotationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(binding)
        }
    }

    // A null entry stands for the loading row at the end of the list
    fun progressShow() {
        list.add(null)
        // The null was appended, so its position is size - 1; with 10 quotations the spinner is
        // inserted at position 10.
        notifyItemInserted(list.size - 1)
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry marks the loading row; every non-null entry is shown as a quotation.
        return if (list[position] == null) {
            VIEW_TYPE_LOADING
        } else {
            QUOTATION_ITEM
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateQuotationDataList(quotationList: ArrayList<QuotationData?>) {
        // The adapter keeps the caller's list object itself, so a later progressShow appends its
        // null to that same list.
        this.list = quotationList
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind, so only quotation holders get data.
        if (holder is ViewHolder) {
            holder.bind(list[position])
        }
    }

    inner class ViewHolder(itemBinding: ItemQuotationBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var itemBinding: ItemQuotationBinding

        init {
            this.itemBinding = itemBinding
        }

        fun bind(quotation: QuotationData?) {
            // A null quotation leaves the row as it is; in practice null entries get a
            // ProgressViewHolder and never reach here.
            if (quotation != null) {
                itemBinding.tvCustomerName?.text = "${quotation.customer?.firstName?.capitalize()} ${quotation.customer?.lastName}"
                itemBinding.tvQuotationStatus?.text = quotation.quotation?.status?.capitalize()
                itemBinding.tvCustomerCompanyName?.text = quotation.customer?.companyName
                itemBinding.tvQuotationCustomerContactNo?.text = "${quotation.customer?.phoneNumber}"
                itemBinding.tvQuotationNo?.text = quotation.quotation?.quotationNumber
                itemBinding.tvCustomerCity?.text = quotation.customer?.city

                // A null or blank salesperson first name shows "-"; otherwise the first and last
                // names are joined with a space.
                if (quotation.salesMan?.firstName.isNullOrBlank()){
                    itemBinding.tvQuotationSalesPersonName?.text = "-"
                }
                else{
                    itemBinding.tvQuotationSalesPersonName?.text = "${quotation.salesMan?.firstName} ${quotation.salesMan?.lastName}"
                }

                context?.let {
                    // The status is lowercased, so "Approved" and "APPROVED" both match
                    // "approved"; a null or unlisted status sets no tint.
                    when (quotation.quotation?.status?.toLowerCase()) {
                        "dispatched" -> {
                            ViewCompat.setBackgroundTintList(itemBinding.tvQuotationStatus,
                                ColorStateList.valueOf(
                                    it.resources.getColor(
                                        R.color.colorPrimary
                                    )
                                )
                            )
                        }
                        "new" -> {
                            ViewCompat.setBackgroundTintList(itemBinding.tvQuotationStatus,
                                ColorStateList.valueOf(
                                    it.resources.getColor(
                                        R.color.status_new
                                    )
                                )
                            )
                        }
                        "in-progress" -> {
                            ViewCompat.setBackgroundTintList(itemBinding.tvQuotationStatus, ColorStateList.valueOf(
                                it.resources.getColor(R.color.status_progress)))
                        }
                        "rejected" -> {
                            ViewCompat.setBackgroundTintList(itemBinding.tvQuotationStatus,
                                ColorStateList.valueOf(
                                    it.resources.getColor(
                                        R.color.status_loss
                                    )
                                )
                            )
                        }
                        "revised" -> {
                            ViewCompat.setBackgroundTintList(itemBinding.tvQuotationStatus,
                                ColorStateList.valueOf(
                                    it.resources.getColor(
                                        R.color.status_revised
                                    )
                                )
                            )
                        }
                        "approved" -> {
                            ViewCompat.setBackgroundTintList(itemBinding.tvQuotationStatus, ColorStateList.valueOf(
                                it.resources.getColor(R.color.status_won)))
                        }
                    }
                }

                // A missing quotation date is shown as "-".
                itemBinding.tvQuotationDate?.text = quotation.quotation?.quotationDate?.let { DateUtils.convertLongToStringDate(it) } ?: "-"

                // A follow-up date of 0 is treated the same as a missing one, so both 0L and null
                // give "Next follow up date: -".
                itemBinding.tvQuotationNextFollowUpDate?.text = StringBuilder().append("Next follow up date: ").append(quotation.quotation?.followupDate?.let { if (it != 0L) DateUtils.convertLongToStringDate(it) else "-" } ?: "-").toString()

                // The listener receives a non-null QuotationData because this line runs only
                // inside the null check.
                itemView.setOnClickListener { clickListener.onQuotationClick(quotation) }

            }
        }
    }

    inner class ProgressViewHolder(binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var itemRowBinding: ProgressItemBinding

        init {
            itemRowBinding = binding
        }
    }


    /**
     * Implemented by the screen that owns the list, so it can react when a quotation row is
     * tapped.
     */
    interface QuotationListener {
        fun onQuotationClick(quotationSync: QuotationData)
    }
}
