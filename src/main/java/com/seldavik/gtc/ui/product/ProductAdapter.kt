/*
 * Binds products into RecyclerView rows built from ItemProductBinding and reports row taps through
 * ProductListener. Each row shows the name and the category. It shows the product code only when
 * the code is not null. updateList swaps in a whole new list and redraws every row without
 * diffing.
 */
package com.seldavik.gtc.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.databinding.ItemProductBinding
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

class ProductAdapter(var list:List<Product>,val clickListener:ProductListener) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(itemBinding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) = holder.binds(list[position])


    inner class ViewHolder(val itemBinding: ItemProductBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun binds(product: Product) {
            itemBinding.tvProductName?.setText(product.name)
            itemBinding.tvProductCategoryName?.setText("Category : " + product.categoryName)
            // Rows are recycled, so the code view is shown or hidden on every bind, and a row
            // without a code never keeps an earlier row's text.
            product.code?.let { code ->
                itemBinding.tvProductCode?.setText("Product code : " + code)
                itemBinding.tvProductCode?.show()
            } ?: itemBinding.tvProductCode?.hide()
            // The click listener is reset on each bind, so a tap reports the product now in this
            // row rather than the one it was first created for.
            itemView.setOnClickListener {
                clickListener.onProductItemClick(product)
            }

        }
    }

    interface ProductListener {
        fun onProductItemClick(product:Product)
    }

    /**
     * The list reference is replaced rather than copied, so later changes to the caller's list
     * show up only after another notify.
     */
    fun updateList(productList:List<Product>){
        list = productList
        notifyDataSetChanged()
    }
}
