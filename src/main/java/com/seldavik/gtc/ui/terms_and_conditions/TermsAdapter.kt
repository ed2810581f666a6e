/*
 * Binds terms into rows whose behaviour hangs on one flag fixed for the adapter's life. In pick
 * mode a checkbox shows, whose state is read from and written back to the listener; otherwise
 * tapping a row opens that term for editing. The adapter keeps no tick state of its own, so
 * recycled rows take their state from TermsListener.isTicked on every bind. updateTermsList swaps
 * in the whole list and redraws every row.
 */
package com.seldavik.gtc.ui.terms_and_conditions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.databinding.ItemTermsAndConditionsBinding
import com.seldavik.gtc.util.show

/** Terms rows: a tick box in pick mode, an edit icon otherwise. */
class TermsAdapter(private val isPickMode: Boolean, private val listener: TermsListener) :
    RecyclerView.Adapter<TermsAdapter.ViewHolder>() {

    /**
     * Empty until the first updateTermsList call, so the list shows no rows before terms arrive.
     */
    private var termsList: List<TermsAndConditions> = listOf()

    interface TermsListener {
        fun isTicked(term: TermsAndConditions): Boolean
        fun onTermTicked(term: TermsAndConditions, ticked: Boolean)
        fun onEditTermClick(term: TermsAndConditions)
    }

    inner class ViewHolder(val itemBinding: ItemTermsAndConditionsBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(term: TermsAndConditions) {
            itemBinding.tvTermsDescription.text = term.description
            if (isPickMode) {
                itemBinding.cbTermsSelect.show()
                // Detached while set, so binding a row reports no tick.
                itemBinding.cbTermsSelect.setOnCheckedChangeListener(null)
                // Read from the listener on each bind because a holder may be reused for a
                // different term.
                itemBinding.cbTermsSelect.isChecked = listener.isTicked(term)
                itemBinding.cbTermsSelect.setOnCheckedChangeListener { _, checked -> listener.onTermTicked(term, checked) }
                // Tapping anywhere on the row toggles the box, so the tick reaches the listener
                // through the same change listener.
                itemView.setOnClickListener { itemBinding.cbTermsSelect.toggle() }
            } else {
                itemBinding.ivTermsEdit.show()
                itemView.setOnClickListener { listener.onEditTermClick(term) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTermsAndConditionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(termsList[position])

    override fun getItemCount() = termsList.size

    fun updateTermsList(list: List<TermsAndConditions>) {
        termsList = list
        // A full redraw, since the whole list is replaced rather than edited.
        notifyDataSetChanged()
    }
}
