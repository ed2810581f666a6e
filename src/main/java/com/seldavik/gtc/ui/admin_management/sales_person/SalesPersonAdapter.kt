/*
 * Binds sales persons to rows, looking up each row's region name by regionId in a region list
 * passed in alongside them. update() replaces both lists and redraws every row, and a tap on a row
 * calls onEdit with that sales person.
 */
package com.seldavik.gtc.ui.admin_management.sales_person

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.data.source.cache.region.Region
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.databinding.ItemSalesPersonBinding

/** Sales person rows: name, e-mail, phone and region name; a tap edits. */
class SalesPersonAdapter(private val onEdit: (SalesMan) -> Unit) :
    RecyclerView.Adapter<SalesPersonAdapter.ViewHolder>() {

    private var salesManList: List<SalesMan> = listOf()
    /**
     * Only used to turn regionId into a name; it may be empty, in which case every region column
     * is blank.
     */
    private var regionList: List<Region> = listOf()

    inner class ViewHolder(val itemBinding: ItemSalesPersonBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(salesMan: SalesMan) {
            // Null and blank parts are dropped before joining with one space. Example: first name
            // "Ana" with a null or blank last name gives "Ana".
            itemBinding.tvSalesPersonName.text =
                listOfNotNull(salesMan.firstName, salesMan.lastName).filter { it.isNotBlank() }.joinToString(" ")
            itemBinding.tvSalesPersonEmail.text = salesMan.email.orEmpty()
            itemBinding.tvSalesPersonPhone.text = salesMan.phoneNumber.orEmpty()
            // The region shows as empty when no region has that id or the matching region has no
            // name.
            itemBinding.tvSalesPersonRegion.text = regionList.firstOrNull { it.id == salesMan.regionId }?.name.orEmpty()
            // The listener is set again on each bind, so a recycled row always edits its current
            // sales person.
            itemView.setOnClickListener { onEdit(salesMan) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSalesPersonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(salesManList[position])

    override fun getItemCount(): Int = salesManList.size

    fun update(salesManList: List<SalesMan>, regionList: List<Region>) {
        this.salesManList = salesManList
        this.regionList = regionList
        // Redraws all rows, since a changed region list alone can change every row's region text.
        notifyDataSetChanged()
    }
}
