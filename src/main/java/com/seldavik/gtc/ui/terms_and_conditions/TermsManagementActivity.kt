/*
 * Hosts the terms screens and owns the TermsViewModel that the fragments reach through
 * requireActivity, so the list, the ticks and the save flag are shared among them. Callers build
 * the intent with intentFor. isAdmin is read from that intent on each access and is false when the
 * extra is absent. Outside admin mode a Done label returns the ticked terms to the caller, and
 * observeJobs plus displayProgressBar drive the progress overlay.
 */
package com.seldavik.gtc.ui.terms_and_conditions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.seldavik.gtc.databinding.ActivityTermsManagementBinding
import com.seldavik.gtc.ui.admin_management.observeJobs
import com.seldavik.gtc.ui.admin_management.setupToolbar
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/**
 * Terms list and add/edit screens (terms_nav_graph) for the admin; otherwise (pick mode, request
 * 103) "Done" returns the ticked terms as extra "term_list", in the order ticked.
 */
class TermsManagementActivity : BaseActivity<ActivityTermsManagementBinding>() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    val viewModel: TermsViewModel by viewModels { providerFactory }

    /**
     * A missing extra gives false, which means pick mode.
     */
    val isAdmin get() = intent.getBooleanExtra(EXTRA_ADMIN, false)

    override fun createBinding() = ActivityTermsManagementBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbar)
        if (!isAdmin) binding.tvTermsDone.show()
        binding.tvTermsDone.setOnClickListener {
            // A new ArrayList holds the ticked copies, each marked selected, in the order ticked
            // at the moment Done is tapped.
            setResult(Activity.RESULT_OK, Intent().putExtra("term_list", ArrayList(viewModel.tickedTerms)))
            finish()
        }
        observeJobs(viewModel)
    }

    /**
     * Called by the fragments, which post it after their view is created.
     */
    fun updateTitle(title: String) {
        binding.tvTermsToolbarTitle.text = title
    }

    override fun displayProgressBar(isLoading: Boolean) =
        if (isLoading) binding.termsProgressLayout.container.show() else binding.termsProgressLayout.container.hide()

    companion object {
        private const val EXTRA_ADMIN = "is_admin"

        // The only place the private extra key is written.
        fun intentFor(context: Context, isAdmin: Boolean): Intent =
            Intent(context, TermsManagementActivity::class.java).putExtra(EXTRA_ADMIN, isAdmin)
    }
}
