package com.seldavik.gtc.ui.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.databinding.ActivityCustomerManagementBinding
import com.seldavik.gtc.ui.admin_management.observeJobs
import com.seldavik.gtc.ui.admin_management.setupToolbar
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/**
 * Customer list and add/edit screens (customer_nav_graph). Admin mode adds, edits and removes;
 * pick mode ("is_from_make_quotation") returns the tapped customer as extra "customer".
 */
class CustomerManagementActivity : BaseActivity<ActivityCustomerManagementBinding>() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Activity-scoped, so the list and the form share the same state.
     */
    val viewModel: CustomerViewModel by viewModels { providerFactory }

    /**
     * Either extra turns on pick mode.
     */
    val isPickMode get() = intent.getBooleanExtra(EXTRA_PICK, false) || intent.getBooleanExtra(EXTRA_FROM_FOLLOW_UP, false)

    /** Admins and sales persons may add customers; only admins edit and remove them. */
    val canAddCustomer get() = IS_FROM_ADMIN_MANGE || intent.getBooleanExtra(EXTRA_SALES_PERSON, false)

    override fun createBinding() = ActivityCustomerManagementBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the list binds its rows (the adapter reads it).
        IS_FROM_ADMIN_MANGE = intent.getBooleanExtra(EXTRA_ADMIN, false)
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbar)
        observeJobs(viewModel)
    }

    /** Called by the graph's screens (posted: a restored screen may start before the binding exists). */
    fun updateTitle(title: String) {
        binding.tvCustomerToolbarTitle.text = title
    }

    fun returnCustomer(customer: Customer) {
        // The caller reads the picked customer from extra "customer" when the result is RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra("customer", customer))
        finish()
    }

    override fun displayProgressBar(isLoading: Boolean) =
        if (isLoading) binding.customerProgressLayout.container.show() else binding.customerProgressLayout.container.hide()

    companion object {
        // Shared by all instances; each launch overwrites it in onCreate.
        var IS_FROM_ADMIN_MANGE = false

        private const val EXTRA_ADMIN = "is_admin"
        private const val EXTRA_SALES_PERSON = "is_sales_person"
        private const val EXTRA_FROM_FOLLOW_UP = "is_from_follow_up"
        private const val EXTRA_PICK = "is_from_make_quotation"

        /**
         * Serves both call shapes: (isFromFollowUp, isAdmin) and (isForAdmin, isSalesPerson).
         * isAdmin or isForAdmin: admin mode; isFromFollowUp: pick mode; isSalesPerson: may add.
         */
        fun intentFor(
            context: Context,
            isFromFollowUp: Boolean = false,
            isAdmin: Boolean = false,
            isForAdmin: Boolean = false,
            isSalesPerson: Boolean = false
        ): Intent = Intent(context, CustomerManagementActivity::class.java)
            .putExtra(EXTRA_FROM_FOLLOW_UP, isFromFollowUp)
            .putExtra(EXTRA_ADMIN, isAdmin || isForAdmin)
            .putExtra(EXTRA_SALES_PERSON, isSalesPerson)
    }
}
