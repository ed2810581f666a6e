/*
 * Shows ProductWithCategoryInfo entries as ItemProductBinding rows in a RecyclerView.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the entry at that position to
 * ViewHolder.binds. binds fills in the product name, code and category, and sends row taps to the
 * ProductListener. updateList swaps in a whole new list and redraws every row.
 */
package com.seldavik.gtc.ui.admin_management.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.data.models.ProductWithCategoryInfo
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.databinding.ItemProductBinding
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

class ProductWithCategoryAdapter(
    var list :List<ProductWithCategoryInfo>,
    val clickListener: ProductListener
    ): RecyclerView.Adapter<ProductWithCategoryAdapter.ViewHolder>() {

    /**
     * The caller implements this and receives the Product of the tapped row.
     */
    interface ProductListener {
        fun onProductItemClick(product: Product)
    }
    inner class ViewHolder(var itemBinding: ItemProductBinding):RecyclerView.ViewHolder(itemBinding.root) {
        fun binds(productWithCategoryInfo: ProductWithCategoryInfo){
            val product = productWithCategoryInfo.product
            // Name, code and click handling all need the product, so a null product leaves those
            // views as they were.
            if (product != null){
                itemBinding.tvProductName?.text = product.name

                val code = product.code
                if (code != null){
                    itemBinding.tvProductCode?.text = "Product code : $code"
                    itemBinding.tvProductCode?.show()
                }else{
                    itemBinding.tvProductCode?.hide()
                }

                // Captures this row's product at bind time, so a tap reports the entry bound here.
                itemView.setOnClickListener { clickListener.onProductItemClick(product) }
            }


            val category = productWithCategoryInfo.category
            if (category!= null){
                itemBinding.tvProductCategoryName?.text = "Category : ${category.name}"
            }

        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The position indexes list directly, and getItemCount keeps it below list.size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    fun updateList(list: List<ProductWithCategoryInfo>){
        this.list = list
        // Refreshes every row because no per-item change is worked out; for example, replacing 3
        // entries with 5 makes getItemCount return 5.
        notifyDataSetChanged()
    }


}
