/*
 * Feeds a RecyclerView from a replaceable list of categories. Each bind sets the name, loads the
 * image through the shared Glide manager and sends taps to the listener with that row's category.
 * updateList swaps the whole list and redraws every row.
 */
package com.seldavik.gtc.ui.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.databinding.ItemCategoryBinding

/** Grid cells of categories: image (placeholder when none loads) and name. */
class CategoryAdapter(var list: List<Category>, val requestManager: RequestManager, val listener: CategoryListener) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    interface CategoryListener {
        fun onCategoryClick(category: Category)
    }

    class ViewHolder(val itemBinding: ItemCategoryBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = list[position]
        holder.itemBinding.tvCategoryName.text = category.name
        requestManager.load(category.image).placeholder(R.drawable.ic_placeholder_category)
            .error(R.drawable.ic_placeholder_category).into(holder.itemBinding.ivCategoryImage)
        // Set again on every bind, so a recycled row reports its current category rather than the
        // one it first showed.
        holder.itemView.setOnClickListener { listener.onCategoryClick(category) }
    }

    fun updateList(list: List<Category>) {
        this.list = list
        // Redraws all rows without item animations, since no diff between the old and new lists is
        // computed.
        notifyDataSetChanged()
    }
}
