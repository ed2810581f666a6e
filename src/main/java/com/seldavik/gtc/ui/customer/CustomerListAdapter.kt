/*
 * Shows customers in a RecyclerView, with one row per Customer built from ItemCustomerInfoBinding.
 * The secondary constructor fills the lateinit list, listener and request manager, while the
 * primary one leaves them unset. With the primary constructor, customerList must be assigned
 * before the adapter is laid out, and clickListener before a row is tapped. Each bind joins the
 * present name parts and address parts into single lines, hides empty fields, and routes row taps
 * and edit-icon taps to the two CustomerListener callbacks. updateCustomerList swaps the whole
 * list and redraws every row.
 */
package com.seldavik.gtc.ui.customer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.databinding.ItemCustomerInfoBinding
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

class CustomerListAdapter(val context: Context) :
    RecyclerView.Adapter<CustomerListAdapter.ViewHolder>() {

    /**
     * Backs every position. Because it is lateinit, getItemCount throws if it is read before being
     * set.
     */
    lateinit var customerList: List<Customer>
    var userID: Int = 0
    lateinit var clickListener: CustomerListener
    lateinit var requestManager: RequestManager

    init {
        setHasStableIds(true)
    }

    constructor(
        context: Context, customerList: List<Customer>,
        userID: Int, requestManager: RequestManager, clickListener: CustomerListener
    ) : this(context) {
        setHasStableIds(true)
        this.clickListener = clickListener
        this.userID = userID
        this.customerList = customerList
        this.requestManager = requestManager
    }

    /**
     * Receives the two taps a row offers: one on the whole row and one on the edit icon.
     */
    interface CustomerListener {
        fun onCustomerListClick(customer: Customer)
        fun onEditCustomerClick(customer: Customer)
    }

    inner class ViewHolder(var itemBinding: ItemCustomerInfoBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Names and address parts are tested with isNullOrBlank, so whitespace-only values are
         * dropped. Company, phone and email use isNullOrEmpty, so a value of only spaces is still
         * shown.
         */
        fun bind(customer: Customer) {
            val arrName: MutableList<String> = mutableListOf()
            if (!customer.firstName.isNullOrBlank()) arrName.add(customer.firstName)
            if (!customer.lastName.isNullOrBlank()) arrName.add(customer.lastName)
            if (arrName.isNotEmpty()) {
                itemBinding.tvCustomerName?.show()
                // For example, first name "A" and last name "B" give "A, B"; only one of them
                // gives that name alone; neither hides the view.
                itemBinding.tvCustomerName?.text =
                    arrName.joinToString(", ")
            } else {
                itemBinding.tvCustomerName?.hide()
            }

            if (!customer.companyName.isNullOrEmpty()) {
                itemBinding.tvCustomerCompanyName.show()
                itemBinding.tvCustomerCompanyName.text = customer.companyName
            } else {
                itemBinding.tvCustomerCompanyName.hide()
            }

            if (!customer.phoneNumber.isNullOrEmpty()) {
                itemBinding.tvCustomerContactNo?.show()
                itemBinding.tvCustomerContactNo?.text = customer.phoneNumber
            } else {
                itemBinding.tvCustomerContactNo?.hide()
            }

            if (!customer.email.isNullOrEmpty()) {
                itemBinding.tvCustomerEmail?.show()
                itemBinding.tvCustomerEmail?.text = customer.email
            } else {
                itemBinding.tvCustomerEmail?.hide()
            }

            // Parts are collected in the fixed order address, city, state, country, pin code. For
            // example, only city "X" and country "Y" give "X, Y", and no parts at all hide the
            // address view.
            val addressList: MutableList<String> = mutableListOf()
            if (!customer.address.isNullOrBlank()) addressList.add(customer.address)
            if (!customer.city.isNullOrBlank()) addressList.add(customer.city)
            if (!customer.state.isNullOrBlank()) addressList.add(customer.state)
            if (!customer.country.isNullOrBlank()) addressList.add(customer.country)
            if (!customer.pinCode.isNullOrBlank()) addressList.add(customer.pinCode)

            if (addressList.isNotEmpty()) {
                itemBinding.tvCustomerAddress?.show()
                itemBinding.tvCustomerAddress?.text =
                    addressList.joinToString(", ")
            } else {
                itemBinding.tvCustomerAddress?.hide()
            }

            // Editing is only offered when managing customers as admin
            if (!CustomerManagementActivity.IS_FROM_ADMIN_MANGE) {
                itemBinding.ivCustomerEdit?.hide()
            }

            // Listeners are reattached on every bind so that a reused holder reports the customer
            // it now shows, not one it showed earlier.
            itemView.setOnClickListener {
                clickListener.onCustomerListClick(customer)
            }
            itemBinding.ivCustomerEdit?.setOnClickListener {
                clickListener.onEditCustomerClick(customer)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemCustomerInfoBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(customerList[position])
    }

    override fun getItemCount(): Int {
        return customerList.size
    }

    /**
     * Stores the given list reference without copying it. notifyDataSetChanged then rebinds all
     * visible rows, since no per-item difference is computed.
     */
    fun updateCustomerList(customerList: List<Customer>) {
        this.customerList = customerList
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // The id is the row position, so row 3 gets id 3 whichever customer it holds.
        return (position).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so position 5 has type 5.
        return position
    }
}
