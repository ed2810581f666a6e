/*
 * Lists quotation products in a RecyclerView and prices each row on bind. The subtotal comes from
 * price and quantity, a discount percentage is taken off it, and tax is then added on the
 * discounted amount, all through Quotation helpers. Taps on a row and on its remove icon go to a
 * ProductClickListener. updateProductList swaps in a new list and redraws every row.
 */
package com.seldavik.gtc.ui.make_quotation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.databinding.ItemProductInfoBinding
import com.seldavik.gtc.util.Quotation
import com.seldavik.gtc.util.format
import com.seldavik.gtc.util.show

class ProductAdapter constructor(
    var list: List<Product>,
    val clickListener: ProductClickListener
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    inner class ViewHolder(val itemBinding: ItemProductInfoBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Missing discount and GST percentages count as zero. If the helpers give a subtotal of
         * 1000 and a discount of 100, tax is worked out on 900 and added to 900 to give the total.
         */
        fun binds(product: Product) {
            itemBinding.tvProductName?.text = product.name
            // The category name fills the product code field, and "-" is shown when it is null.
            itemBinding.tvQuotationProductCode?.text = product.categoryName ?: "-"
            val subTotalPrice = Quotation.calculateSubTotal(product.price, product.quantity)
            val discountPrice =
                Quotation.calculateDiscountPrice(subTotalPrice, product.discountPer ?: 0.0f)
            val subTotalPriceWithDiscount = subTotalPrice - discountPrice
            val totalPriceWithTax =
                subTotalPriceWithDiscount + Quotation.calculateTax(product.gstTax ?: 0.0f, subTotalPriceWithDiscount)
            itemBinding.tvQuotationProductSubTotal?.text = StringBuffer("${product.quantity} * ₹ ${product.price?.format(2)}").append(" = ₹ ${subTotalPrice.format(2)}")
            itemBinding.llQuotationProductDiscount?.show()
            // Only a trailing ".0" is removed, so 10.0 shows "Discount (10%):", 12.5 shows
            // "Discount (12.5%):", and null shows "Discount (0%) :".
            itemBinding.tvQuotationProductDiscountLabel.text =
                StringBuilder().append(if (product.discountPer != null) "Discount (${product.discountPer.toString().removeSuffix(".0")}%):" else "Discount (0%) :")
            itemBinding.tvQuotationProductDiscount?.text = StringBuffer(" ₹ ${discountPrice.format(2)}")
            itemBinding.tvQuotationProductTotalPrice?.text = StringBuffer("₹ ${totalPriceWithTax.format(2)}")
            // Listeners are set again on every bind, so a recycled view reports the product it
            // currently shows.
            itemBinding.root.setOnClickListener {
                clickListener.onProductClick(product)
            }
            itemBinding.ivQuotationProductRemove?.setOnClickListener {
                clickListener.onProductCloseClick(product)
            }
        }

    }

    interface ProductClickListener {
        fun onProductClick(product: Product)
        fun onProductCloseClick(product: Product)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemProductInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.binds(list[position])

    /**
     * Replaces the reference instead of copying the list; notifyDataSetChanged then rebinds every
     * visible row.
     */
    fun updateProductList(productList: ArrayList<Product>) {
        this.list = productList
        notifyDataSetChanged()
    }
}
