/*
 * Customer form, working against the host activity's CustomerViewModel, which it shares with the
 * list screen. onViewCreated reads the navigation arguments, posts the title update, fills the
 * twelve inputs in edit mode and wires the buttons. save builds a Customer from the inputs in
 * order and posts an add or update event. The shared isSaved flag, consumed before the pop, is
 * what closes the screen.
 */
package com.seldavik.gtc.ui.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.databinding.FragmentAddCustomerBinding
import com.seldavik.gtc.ui.admin_management.fieldError
import com.seldavik.gtc.ui.admin_management.showError
import com.seldavik.gtc.ui.admin_management.value
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.ui.customer.state.CustomerStateEvent
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.util.toEditable

/**
 * Adds a customer or, with is_from_edit_customer, updates or removes the one passed. First name and
 * contact number are required and an e-mail must be well formed. Closes once the server accepted.
 */
class AddCustomerFragment : BaseFragment<FragmentAddCustomerBinding>() {

    /**
     * The as-cast throws ClassCastException if any other activity hosts this fragment.
     */
    private val host get() = requireActivity() as CustomerManagementActivity

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentAddCustomerBinding.inflate(inflater, container, false)

    /** The inputs in Customer's constructor order (after id). */
    private fun FragmentAddCustomerBinding.inputs() = listOf(
        etCustomerFirstName, etCustomerLastName, etCustomerCompanyName, etCustomerEmail, etCustomerContactNo,
        etCustomerAddress, etCustomerCity, etCustomerState, etCustomerCountry, etCustomerPincode,
        etCustomerPanNo, etCustomerGstNo
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val args = AddCustomerFragmentArgs.fromBundle(requireArguments())
        // A customer argument without the edit flag is ignored, so the screen opens in add mode.
        val customer = args.customer?.takeIf { args.isFromEditCustomer }
        view.post { host.updateTitle(getString(if (customer == null) R.string.customer_title_add else R.string.customer_title_edit)) }
        customer?.run {
            b.btnCustomerAdd.hide()
            b.llUpdateRemoveBtns.show()
            // Index i of this list must match index i of inputs(). Null fields become empty text.
            listOf(firstName, lastName, companyName, email, phoneNumber, address, city, state, country, pinCode, panNumber, gstNumber)
                .forEachIndexed { i, value -> b.inputs()[i].text = value.orEmpty().toEditable() }
        }
        // Add passes null, so save uses id 0. Update passes the shown customer, so its id is kept.
        b.btnCustomerAdd.setOnClickListener { save(b, null) }
        b.btnCustomerUpdate.setOnClickListener { save(b, customer) }
        b.btnCustomerRemove.setOnClickListener {
            // Does nothing in add mode, where customer is null.
            customer?.let { host.viewModel.setStateEvent(CustomerStateEvent.RemoveCustomerEvent(it.id)) }
        }
        host.viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            if (viewState.isSaved == true) {
                // Cleared first, because the activity-scoped state outlives this screen and would
                // close the next form that observes it.
                host.viewModel.consumeSaved()
                findNavController().popBackStack()
            }
        }
    }

    /** Shows each problem under its field; else sends an add ([old] null) or an update of [old]. */
    private fun save(b: FragmentAddCustomerBinding, old: Customer?) {
        // Collected into a list so all three checks run and each field shows its result before any
        // early return. An element is true when that field failed.
        val failed = listOf(
            b.tvCustomerFirstNameError.showError(b.etCustomerFirstName.fieldError(true)),
            b.tvCustomerContactNoError.showError(b.etCustomerContactNo.fieldError(true)),
            b.tvCustomerEmailError.showError(b.etCustomerEmail.fieldError(false, isEmail = true))
        )
        if (failed.any { it }) return
        // v[0] to v[11] follow inputs(): first name, last name, company name, e-mail, contact no,
        // address, city, state, country, pincode, pan no, gst no.
        val v = b.inputs().map { it.value() }
        // old?.id ?: 0 gives 0 for an add and keeps the existing id for an update.
        val customer = Customer(old?.id ?: 0, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11])
        host.viewModel.setStateEvent(
            if (old == null) CustomerStateEvent.AddCustomerEvent(customer) else CustomerStateEvent.UpdateCustomerEvent(customer)
        )
    }
}
