/*
 * Shows the synced sales person list and, when opened for the admin, a form on the same screen to
 * add or edit one. onCreate sets up the adapter and buttons, observes the view model, and asks for
 * the list since the stored sync time stamp. Each view state rebuilds the region spinner when the
 * regions change, refreshes the rows and empty label, and closes the form after a reported save.
 * openForm and closeForm swap the list and the form; save validates the form and sends it.
 */
package com.seldavik.gtc.ui.admin_management.sales_person

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.region.Region
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.data.source.repository.sales_person.SalesPersonRepositoryImpl
import com.seldavik.gtc.databinding.ActivitySalesPersonManagementBinding
import com.seldavik.gtc.ui.admin_management.fieldError
import com.seldavik.gtc.ui.admin_management.observeJobs
import com.seldavik.gtc.ui.admin_management.sales_person.state.SalesPersonStateEvent
import com.seldavik.gtc.ui.admin_management.setupToolbar
import com.seldavik.gtc.ui.admin_management.showError
import com.seldavik.gtc.ui.admin_management.value
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.util.toEditable
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** Sales persons: the synced list and, for the admin, a form to add one or edit one. */
class SalesPersonManagementActivity : BaseActivity<ActivitySalesPersonManagementBinding>() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    val viewModel: SalesPersonViewModel by viewModels { providerFactory }

    private lateinit var salesPersonAdapter: SalesPersonAdapter
    /**
     * The spinner's position 0 is the select-region prompt, so position p maps to regions[p - 1].
     */
    private var regions: List<Region> = listOf()

    /**
     * The sales person the form edits; null while adding. save() sends its id and an update flag
     * from it.
     */
    private var editing: SalesMan? = null

    override fun createBinding() = ActivitySalesPersonManagementBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbar)
        val isForAdmin = intent.getBooleanExtra(EXTRA_FOR_ADMIN, false)
        // Captured once: for a non-admin a tap on a row does nothing.
        salesPersonAdapter = SalesPersonAdapter { if (isForAdmin) openForm(it) }
        binding.rvSalesPerson.adapter = salesPersonAdapter
        // Only the admin gets the add button shown.
        if (isForAdmin) binding.fbAddSalesPerson.show()
        binding.fbAddSalesPerson.setOnClickListener { openForm(null) }
        binding.btnSalesPersonSave.setOnClickListener { save() }
        observeJobs(viewModel)
        viewModel.viewState.observe(this) { viewState ->
            viewState.regionList?.takeIf { it != regions }?.let { list ->
                regions = list
                // Rebuilt only when the region list differs from the current one, so a repeated
                // view state does not replace the spinner's adapter.
                binding.spSalesPersonRegion.adapter = ArrayAdapter(
                    this, android.R.layout.simple_spinner_dropdown_item,
                    listOf(getString(R.string.sales_person_select_region)) + list.map { it.name.orEmpty() }
                )
            }
            viewState.salesManList?.let { list ->
                salesPersonAdapter.update(list, regions)
                if (list.isEmpty()) binding.tvNoSalesPerson.show() else binding.tvNoSalesPerson.hide()
            }
            // The flag is cleared before the form closes, so later deliveries of this state do not
            // close it again.
            if (viewState.isSaved == true) {
                viewModel.consumeSaved()
                closeForm()
            }
        }
        // 0 is sent when no sync time stamp has been stored yet.
        viewModel.setStateEvent(
            SalesPersonStateEvent.GetSalesPersonListEvent(
                sharedPreferences.getLong(SalesPersonRepositoryImpl.USER_SYNC_TIME_STAMP, 0)
            )
        )
    }

    private fun openForm(salesMan: SalesMan?) {
        editing = salesMan
        with(binding) {
            tvSalesPersonToolbarTitle.text =
                getString(if (salesMan == null) R.string.sales_person_title_add else R.string.sales_person_title_edit)
            etSalesPersonFirstName.text = salesMan?.firstName.orEmpty().toEditable()
            etSalesPersonLastName.text = salesMan?.lastName.orEmpty().toEditable()
            etSalesPersonEmail.text = salesMan?.email.orEmpty().toEditable()
            etSalesPersonPhone.text = salesMan?.phoneNumber.orEmpty().toEditable()
            // The password field is never prefilled; it always starts empty.
            etSalesPersonPassword.text = "".toEditable()
            // indexOfFirst yields -1 when adding or when the region is missing, and +1 turns that
            // into the prompt at 0. Example: a region at index 2 selects position 3.
            spSalesPersonRegion.setSelection(regions.indexOfFirst { it.id == salesMan?.regionId } + 1)
            // Clears errors left from an earlier attempt. The last name has no error view, as it
            // is optional.
            listOf(tvSalesPersonFirstNameError, tvSalesPersonEmailError, tvSalesPersonPhoneError,
                tvSalesPersonRegionError, tvSalesPersonPasswordError).forEach { it.hide() }
            rlSalesPersonList.hide()
            svSalesPersonForm.show()
        }
    }

    private fun closeForm() {
        binding.tvSalesPersonToolbarTitle.text = getString(R.string.sales_person_title)
        binding.svSalesPersonForm.hide()
        binding.rlSalesPersonList.show()
    }

    /**
     * While the form is open, back returns to the list instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (binding.svSalesPersonForm.visibility == View.VISIBLE) closeForm() else super.onBackPressed()
    }

    /** Sends the add, or the update (a blank password keeps the old one), when the form is valid. */
    private fun save() = with(binding) {
        val old = editing
        // The prompt at position 0 gives -1, which lies outside regions.indices and so shows the
        // region error.
        val regionIndex = spSalesPersonRegion.selectedItemPosition - 1
        // Taken untrimmed, unlike the other fields. Adding needs at least MIN_PASSWORD characters;
        // editing accepts an empty one. Example: editing with "abc" fails, editing with "" passes,
        // adding with "" fails.
        val password = etSalesPersonPassword.text.toString()
        // A list rather than short-circuit checks, so every error view is updated in the same tap.
        val failed = listOf(
            tvSalesPersonFirstNameError.showError(etSalesPersonFirstName.fieldError(true)),
            tvSalesPersonEmailError.showError(etSalesPersonEmail.fieldError(true, isEmail = true)),
            tvSalesPersonPhoneError.showError(etSalesPersonPhone.fieldError(true)),
            tvSalesPersonRegionError.showError(
                getString(R.string.sales_person_error_region).takeIf { regionIndex !in regions.indices }
            ),
            tvSalesPersonPasswordError.showError(getString(R.string.sales_person_error_password)
                .takeIf { (old == null || password.isNotEmpty()) && password.length < MIN_PASSWORD })
        )
        if (failed.any { it }) return@with
        // id 0 marks a new sales person. regions[regionIndex] is in range because the region check
        // above passed.
        val salesMan = SalesMan(
            old?.id ?: 0, etSalesPersonFirstName.value(), etSalesPersonLastName.value(),
            etSalesPersonEmail.value(), etSalesPersonPhone.value(), regions[regionIndex].id
        )
        // isUpdate is true exactly when a sales person was opened for editing.
        viewModel.setStateEvent(SalesPersonStateEvent.SaveSalesPersonEvent(salesMan, password, old != null))
    }

    override fun displayProgressBar(isLoading: Boolean) =
        if (isLoading) binding.salesPersonProgressLayout.container.show() else binding.salesPersonProgressLayout.container.hide()

    companion object {
        private const val EXTRA_FOR_ADMIN = "is_for_admin"
        private const val MIN_PASSWORD = 6

        /** isForAdmin: may add and edit; otherwise the list is read-only. */
        fun intentFor(context: Context, isForAdmin: Boolean): Intent =
            Intent(context, SalesPersonManagementActivity::class.java).putExtra(EXTRA_FOR_ADMIN, isForAdmin)
    }
}
