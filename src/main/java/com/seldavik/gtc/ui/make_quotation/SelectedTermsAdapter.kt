/*
 * Holds a reference to a list and binds one row per term. Each row's remove icon passes its bound
 * term to SelectedTermClickLister. The owner changes the shown list only through updateTermList.
 */
package com.seldavik.gtc.ui.make_quotation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.databinding.ItemSelectedTermBinding

/** The terms picked for a quotation, numbered, each with a remove icon. */
class SelectedTermsAdapter(
    private var list: List<TermsAndConditions>,
    private val listener: SelectedTermClickLister
) : RecyclerView.Adapter<SelectedTermsAdapter.ViewHolder>() {

    interface SelectedTermClickLister {
        fun onDeleteTermClick(term: TermsAndConditions)
    }

    class ViewHolder(val itemBinding: ItemSelectedTermBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSelectedTermBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val term = list[position]
        // Numbers are 1-based from the row position, so the remaining terms are renumbered after a
        // removal and update. A null description shows only the number.
        holder.itemBinding.tvTermDescription.text = "${position + 1}. ${term.description ?: ""}"
        // The listener captures the term, not the position, so after a rebind from updateTermList
        // it reports the term now shown.
        holder.itemBinding.ivRemoveTerm.setOnClickListener { listener.onDeleteTermClick(term) }
    }

    /** Shows [list] (kept, not copied) and redraws every row. */
    fun updateTermList(list: ArrayList<TermsAndConditions>) {
        this.list = list
        notifyDataSetChanged()
    }
}
