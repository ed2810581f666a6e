/*
 * Binds a list of Notification items to a RecyclerView, inflating one item layout per row that
 * shows the message and a formatted creation date.
 */
package com.seldavik.gtc.ui.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.data.source.cache.notification.Notification
import com.seldavik.gtc.databinding.ItemNotificationBinding
import com.seldavik.gtc.util.DateUtils

class NotificationAdapter(var list: List<Notification>) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    fun updateNotificationList(notificationList: List<Notification>) {
        // Keeps the given list reference rather than copying it; notifyDataSetChanged then rebinds
        // every row, since no diff is computed.
        list = notificationList
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        var itemBinding: ItemNotificationBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun binds(notification: Notification) {
            itemBinding.apply {
                tvNotificationMessage?.text = notification.message
                // A null createdAt is shown as "-"; otherwise DateUtils formats the long value.
                tvNotificationDate?.text = notification.createdAt?.let {
                    DateUtils.convertLongToStringDate(it)
                } ?: "-"
            }
        }

    }

}
