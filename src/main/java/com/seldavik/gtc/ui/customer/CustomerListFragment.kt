/*
 * Shows customers from the host activity's shared view model. onViewCreated posts a title chosen
 * by mode and builds the adapter with the signed-in user's id, or 0 when no token is cached. It
 * shows the add button only when the host allows adding, and requests the list with the stored
 * sync time stamp. Each emitted list replaces the adapter's rows and toggles the empty text; taps
 * open the form or return the customer through the host.
 */
package com.seldavik.gtc.ui.customer

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.repository.customer.CustomerRepositoryImpl
import com.seldavik.gtc.databinding.FragmentCustomerListBinding
import com.seldavik.gtc.di.Injectable
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.ui.customer.state.CustomerStateEvent
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import javax.inject.Inject

/** Synced customer list: a tap picks (pick mode) or edits (admin). */
class CustomerListFragment : BaseFragment<FragmentCustomerListBinding>(), Injectable,
    CustomerListAdapter.CustomerListener {

    @Inject
    lateinit var requestManager: RequestManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val host get() = requireActivity() as CustomerManagementActivity

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentCustomerListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // Pick mode wins over admin mode when both apply, here and in onCustomerListClick.
        view.post { host.updateTitle(getString(when {
            host.isPickMode -> R.string.customer_title_pick
            CustomerManagementActivity.IS_FROM_ADMIN_MANGE -> R.string.customer_title_manage
            else -> R.string.customer_title_list
        })) }
        val adapter = CustomerListAdapter(host, listOf(), host.sessionManager.cachedToken.value?.userId ?: 0, requestManager, this)
        b.rvCustomerList.adapter = adapter
        // Otherwise the button keeps its layout visibility, while its click listener is set in
        // every mode.
        if (host.canAddCustomer) b.fbAddCustomer.show()
        b.fbAddCustomer.setOnClickListener { openForm(null) }
        // Only states that carry a list update the rows; a state with only isSaved changed leaves
        // them unchanged.
        host.viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.customerList?.let { list ->
                adapter.updateCustomerList(list)
                if (list.isEmpty()) b.tvNoCustomer.show() else b.tvNoCustomer.hide()
            }
        }
        // Requested on every view creation, including the return from the form. The time stamp
        // defaults to 0 when none is stored.
        host.viewModel.setStateEvent(
            CustomerStateEvent.GetCustomerListEvent(sharedPreferences.getLong(CustomerRepositoryImpl.CUSTOMER_SYNC_TIME_STAMP, 0))
        )
    }

    /**
     * The edit flag is true exactly when a customer is given, which is what the form needs to
     * enter edit mode.
     */
    private fun openForm(customer: Customer?) = findNavController().navigate(
        R.id.action_customerListFragment_to_addCustomerFragment,
        AddCustomerFragmentArgs(customer, isFromEditCustomer = customer != null).toBundle()
    )

    /**
     * In plain list mode, taps do nothing.
     */
    override fun onCustomerListClick(customer: Customer) = when {
        host.isPickMode -> host.returnCustomer(customer)
        CustomerManagementActivity.IS_FROM_ADMIN_MANGE -> openForm(customer)
        else -> Unit
    }

    /**
     * Opens the form whatever the mode.
     */
    override fun onEditCustomerClick(customer: Customer) = openForm(customer)
}
