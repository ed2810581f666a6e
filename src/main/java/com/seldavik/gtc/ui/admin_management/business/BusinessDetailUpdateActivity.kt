/*
 * Shows the business and bank details and, when opened for the admin, lets them be edited and
 * sent. onCreate wires the toolbar, then either hooks the update button or hides it and disables
 * all fifteen inputs, observes the view model's messages and progress, and starts the fetch. Each
 * view state refills the inputs from the server's update answer, or else from the fetched
 * business, and announces each new update answer once. update() checks every field and sends the
 * fifteen trimmed values only when none fails.
 */
package com.seldavik.gtc.ui.admin_management.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.network.main.network_response.BusinessUpdate
import com.seldavik.gtc.data.source.repository.business.refreshBusinessDetail
import com.seldavik.gtc.databinding.ActivityBusinessDetailUpdateBinding
import com.seldavik.gtc.ui.admin_management.business.state.BusinessStateEvent
import com.seldavik.gtc.ui.admin_management.fieldError
import com.seldavik.gtc.ui.admin_management.observeJobs
import com.seldavik.gtc.ui.admin_management.setupToolbar
import com.seldavik.gtc.ui.admin_management.showError
import com.seldavik.gtc.ui.admin_management.value
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.util.toEditable
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** The business and bank details: fetched and shown; the admin edits them (all required) and sends them. */
class BusinessDetailUpdateActivity : BaseActivity<ActivityBusinessDetailUpdateBinding>() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Built lazily through providerFactory on first access, which is in onCreate after
     * super.onCreate; the factory must be injected by then.
     */
    val viewModel: BusinessViewModel by viewModels { providerFactory }

    /** The update answer already announced. */
    private var handledUpdate: BusinessUpdate? = null

    /** Input and error view of each field, in BusinessDetailUpdateEvent's order. */
    private val fields by lazy {
        // The order of this list is an index contract: the view state observer writes value i into
        // fields[i], and update() passes v[0]..v[14] positionally. Reordering it here alone
        // scrambles both directions.
        with(binding) {
            listOf(
                etBusinessName to tvBusinessNameError, etBusinessEmail to tvBusinessEmailError,
                etBusinessPhoneNo to tvBusinessPhoneNoError, etBusinessAddress to tvBusinessAddressError,
                etBusinessCountry to tvBusinessCountryError, etBusinessState to tvBusinessStateError,
                etBusinessCity to tvBusinessCityError, etBusinessPinCode to tvBusinessPinCodeError,
                etBusinessBankAccountName to tvBusinessBankAccountNameError,
                etBusinessBankAccountNo to tvBusinessBankAccountNoError, etBusinessBankName to tvBusinessBankNameError,
                etBusinessBankBranch to tvBusinessBankBranchError, etBusinessBankIfscCode to tvBusinessBankIfscCodeError,
                etBusinessPanNo to tvBusinessPanNoError, etBusinessGstNo to tvCustomerGstNoError
            )
        }
    }

    override fun createBinding() = ActivityBusinessDetailUpdateBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbar)
        // A missing extra reads as false, so the screen defaults to read-only: the button is
        // hidden and every input disabled.
        if (intent.getBooleanExtra(EXTRA_FOR_ADMIN, false)) {
            binding.btnBusinessUpdateBankInfo.setOnClickListener { update() }
        } else {
            binding.btnBusinessUpdateBankInfo.hide()
            fields.forEach { it.first.isEnabled = false }
        }
        observeJobs(viewModel)
        // Runs on every view state, not only fresh ones, so the inputs are refilled each time.
        // When there is neither a business nor an update answer, the inputs are left as they are.
        viewModel.viewState.observe(this) { viewState ->
            // After an update the server's answer holds the business as stored.
            (viewState.businessUpdate?.data?.business ?: viewState.business)?.let { b ->
                listOf(
                    b.name, b.email, b.phoneNumber, b.address, b.country, b.state, b.city, b.pinCode,
                    b.bankAccountName, b.bankAccountNo, b.bankName, b.bankBranch, b.bankIfSCCode, b.panNumber, b.gstNumber
                ).forEachIndexed { i, value -> fields[i].first.text = value.orEmpty().toEditable() }
            }
            // Compared by identity, so later view states that still carry the same answer object
            // do not show the toast again while this activity instance lives.
            viewState.businessUpdate?.takeIf { it !== handledUpdate }?.let {
                handledUpdate = it
                // When the server's message is null, the local business_updated text is shown
                // instead.
                Toast.makeText(this, it.message ?: getString(R.string.business_updated), Toast.LENGTH_LONG).show()
            }
        }
        // The fetch bypasses setStateEvent and hands refreshBusinessDetail's flow straight to
        // launchJob. The event only labels the job and supplies the failure text.
        val event = BusinessStateEvent.GetBusinessDetailEvent()
        viewModel.launchJob(event, viewModel.businessRepository.refreshBusinessDetail(event))
    }

    private fun update() {
        // map, not any, so every field is checked and every error view is shown or hidden in one
        // tap. All fields are required, and only the e-mail input, matched by identity, also gets
        // the format check.
        val failed = fields.map { (input, error) ->
            error.showError(input.fieldError(true, isEmail = input === binding.etBusinessEmail))
        }
        // Nothing is sent while even one field shows an error.
        if (failed.any { it }) return
        val v = fields.map { it.first.value() }
        // Positional: BusinessDetailUpdateEvent's parameters must stay in the same order as
        // fields, from name through GST number.
        viewModel.setStateEvent(
            BusinessStateEvent.BusinessDetailUpdateEvent(
                v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14]
            )
        )
    }

    override fun displayProgressBar(isLoading: Boolean) =
        if (isLoading) binding.businessUpdateProgressLayout.container.show() else binding.businessUpdateProgressLayout.container.hide()

    companion object {
        // Same key for writing in intentFor and reading in onCreate.
        private const val EXTRA_FOR_ADMIN = "is_for_admin"

        /** isForAdmin: may edit and send; otherwise the details are only shown. */
        fun intentFor(context: Context, isForAdmin: Boolean): Intent =
            Intent(context, BusinessDetailUpdateActivity::class.java).putExtra(EXTRA_FOR_ADMIN, isForAdmin)
    }
}
