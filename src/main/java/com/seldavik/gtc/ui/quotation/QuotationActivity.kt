/*
 * Hosts the quotation navigation graph and a toolbar whose title, back action and filter bar
 * change with the current destination. A listener on the NavController sets the label, shows or
 * hides the filter bar, and records whether the filter button may open the filter screen. Static
 * state in the list and filter fragments is reset before super.onCreate. An intent extra selects
 * the follow-up title wording for the list.
 */
package com.seldavik.gtc.ui.quotation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityQuotationBinding
import com.seldavik.gtc.ui.ToolbarTitleChangeListener
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.invisible
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

class QuotationActivity : BaseActivity<ActivityQuotationBinding>(), ToolbarTitleChangeListener {

    private lateinit var navController: NavController

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    lateinit var viewModel: QuotationViewModel
    /**
     * False only while the list destination is shown. It gates the filter-button navigation, whose
     * action is defined from the list fragment.
     */
    var isOnFilterFragment = false

    companion object {
        /**
         * Lives in the companion, so other classes can read it without an activity reference. It
         * is reset on every onCreate.
         */
        var isFromFollowUp = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clearing these before super.onCreate, which recreates any saved fragments, keeps a new
        // activity from inheriting a previous query or load-complete flag.
        QuotationFilterFragment.simpleSQLiteQuery = null
        QuotationListFragment.quotationListCallFromAPIComplete = false
        super.onCreate(savedInstanceState)
        isFromFollowUp = false
        // A missing extra leaves the flag false; it only changes which list title is shown.
        if (intent != null && intent.hasExtra("is_from_follow_up")) {
            isFromFollowUp = intent.getBooleanExtra("is_from_follow_up", false)
        }

        bindUI()

        bindViewEvent()
    }

    private fun bindUI() = binding.apply {

        toolbar?.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setNavigationIcon(R.drawable.ic_back_arrow)
            // Initial back action closes the activity. The destination listener replaces it per
            // screen.
            setNavigationOnClickListener { finish() }
        }

        // Uses the same activity-scoped store as the fragments, so this is the instance they
        // share.
        viewModel =
            ViewModelProvider(this@QuotationActivity, providerFactory).get(QuotationViewModel::class.java)

        navController =
            Navigation.findNavController(
                this@QuotationActivity,
                R.id.quotation_nav_host_fragment
            )
        // Called on every navigation and also right away for the current destination. Each branch
        // therefore sets its own back action and filter-bar state.
        navController.addOnDestinationChangedListener { _, destination, _ ->

            tvQuotationToolbarLabel?.text = when (destination.id) {
                R.id.quotationListFragment -> {
                    binding.filterContainer.rlFilter?.show()
                    isOnFilterFragment = false

                    // The held detail response is cleared whenever the list is shown.
                    viewModel.setQuotationDetailResponse(null)

                    toolbar?.setNavigationOnClickListener {
                        finish()
                    }

                    if (isFromFollowUp)
                        "Follow Up"
                    else
                        "Quotation List"
                }

                R.id.quotationDetailFragment -> {
                    isOnFilterFragment = true
                    // On the detail and update screens the filter bar is hidden, and the true flag
                    // also blocks its click.
                    binding.filterContainer.rlFilter?.invisible()

                    toolbar?.setNavigationOnClickListener {
                        // Back pops within the graph instead of closing the activity.
                        findNavController(R.id.quotation_nav_host_fragment).navigateUp()
                    }

                    "Quotation Detail"
                }

                R.id.quotationUpdateStatusFragment -> {
                    isOnFilterFragment = true
                    binding.filterContainer.rlFilter?.invisible()

                    toolbar?.setNavigationOnClickListener {
                        findNavController(R.id.quotation_nav_host_fragment).navigateUp()
                    }
                    "Change Follow up Status "
                }

                R.id.quotationFilterFragment -> {
                    // On the filter screen the bar stays visible, but the true flag stops the
                    // button from navigating to the filter again.
                    binding.filterContainer.rlFilter?.show()
                    isOnFilterFragment = true

                    toolbar?.setNavigationOnClickListener {
                        findNavController(R.id.quotation_nav_host_fragment).navigateUp()
                    }
                    "Filter"
                }
                else -> {
                    // Any other destination falls back to the list titles.
                    if (isFromFollowUp)
                        "Follow Up"
                    else
                        "Quotation List"
                }
            }

        }
    }

    private fun bindViewEvent() {
        binding.filterContainer.rlFilter?.setOnClickListener {
            // Guarded because the action starts from the list fragment and is only valid while
            // that destination is current.
            if (!isOnFilterFragment)
                navController.navigate(R.id.action_quotationListFragment_to_quotationFilterFragment)
        }
    }

    override fun createBinding() = ActivityQuotationBinding.inflate(layoutInflater)

    /**
     * Shows or hides the progress overlay included in the layout.
     */
    override fun displayProgressBar(isLoading: Boolean) = binding.rlQuotationProgress.container.run {
        if (isLoading)
            show()
        else
            hide()
    }

    override fun updateToolbarCounter(isVisible: Boolean) {
        if (isVisible)
            // Toggles the notification dot inside the filter container.
            binding.filterContainer.tvNotificationDot.show()
        else
            binding.filterContainer.tvNotificationDot.invisible()
    }

    override fun updateTitle(title: String) {

    }
}
