/*
 * RecyclerView adapter that shows one row per quotation follow-up log. Each row is filled with the
 * status, salesperson, reformatted dates, remark and an attachment indicator from its entry.
 * updateFollowUpList replaces the whole list and redraws every row, with no per-item diffing.
 */
package com.seldavik.gtc.ui.quotation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.data.source.network.main.network_response.QuotationDetail
import com.seldavik.gtc.databinding.ItemFollowUpBinding
import com.seldavik.gtc.util.invisible
import com.seldavik.gtc.util.show
import java.text.SimpleDateFormat
import java.util.Locale

class FollowUpAdapter(
    var list : List<QuotationDetail.QuotationLogs>
) : RecyclerView.Adapter<FollowUpAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = ItemFollowUpBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * The position indexes straight into list, whose size getItemCount reports, so both read the
     * same reference.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.binds(list[position])

    override fun getItemCount() = list.size

    /**
     * Only the reference is swapped, then notifyDataSetChanged rebinds all visible rows.
     */
    fun updateFollowUpList(quotationLogsList: List<QuotationDetail.QuotationLogs>) {
        this.list = quotationLogsList
        notifyDataSetChanged()
    }


    inner class ViewHolder(var itemBinding: ItemFollowUpBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        @SuppressLint("SimpleDateFormat")
        fun binds(quotationLog: QuotationDetail.QuotationLogs) {
            // These binding fields are nullable because the views are absent from some layout
            // configurations, so each assignment is skipped where its view is missing.
            itemBinding.tvFollowUpStatus?.text = quotationLog.status.capitalize()
            itemBinding.tvFollowUpSalesPersonName?.text = quotationLog.salesPersonName ?: "-"
            itemBinding.tvFollowUpNextData?.text = quotationLog.followupDate

            // The stored timestamp is parsed as yyyy-MM-dd HH:mm:ss and re-emitted as dd-MM-yyyy,
            // dropping the time. A null updatedAt or a null parse result shows "-".
            itemBinding.tvFollowUpLastUpdate?.text = if (quotationLog.updatedAt != null)
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .parse(quotationLog.updatedAt)?.run {
                        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            .format(this)
                    } ?: "-"
            else "-"

            // Same conversion for the follow-up date, which has no time part. This replaces the
            // raw value assigned a few lines above.
            itemBinding.tvFollowUpNextData?.text = if (quotationLog.followupDate != null)
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .parse(quotationLog.followupDate)?.run {
                        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            .format(this)
                    } ?: "-"
            else "-"

            // Both a null and an empty remark display "-".
            itemBinding.tvFollowUpRemark?.text =
                if (quotationLog.statusText.isNullOrEmpty()) "-"
                else quotationLog.statusText

            // Only the presence of an attachment is checked; its value is never shown.
            if (quotationLog.statusAttachment != null)
                itemBinding.ivFollowUpAttachment.show()
            else
                itemBinding.ivFollowUpAttachment.invisible()

        }
    }

}
