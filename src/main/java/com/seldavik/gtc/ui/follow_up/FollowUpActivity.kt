/*
 * Hosts the follow-up navigation graph and keeps the toolbar in step with whichever destination is
 * showing. onCreate clears two static values. bindUI then sets up the toolbar, gets the
 * QuotationViewModel from the injected factory and registers a destination listener. That listener
 * sets the title, the filter button's visibility, the back action and the isOnFilterFragment flag.
 * bindViewEvent reads that flag so the filter click only navigates from the list screen, and back
 * presses go up the graph before falling through to the default handling.
 */
package com.seldavik.gtc.ui.follow_up

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityFollowUpBinding
import com.seldavik.gtc.ui.ToolbarTitleChangeListener
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.ui.quotation.QuotationViewModel
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.invisible
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

class FollowUpActivity : BaseActivity<ActivityFollowUpBinding>(), ToolbarTitleChangeListener {

    lateinit var viewModel: QuotationViewModel

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Only the list destination sets this false; the detail, status-update and filter destinations
     * set it true, and unlisted destinations leave it unchanged.
     */
    var isOnFilterFragment = false
    private lateinit var navController: NavController

    override fun updateTitle(title: String) {}

    override fun createBinding(): ActivityFollowUpBinding {
        return ActivityFollowUpBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both statics are reset before super.onCreate, clearing the stored filter query and
        // setting the list API flag to false for each new activity instance.
        FollowUpFilterFragment.setSimpleSQLiteQuery(null)
        FollowUpListFragment.setQuotationListCallFromAPIComplete(false)
        super.onCreate(savedInstanceState)

        bindUI()
        bindViewEvent()
    }

    private fun bindUI() {
        binding.toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            // This is only the initial back action; the destination listener replaces it on every
            // navigation.
            it.setNavigationOnClickListener { finish() }
        }

        // Because this activity is the owner, fragments that request QuotationViewModel with the
        // activity as owner get this same instance.
        viewModel =
            ViewModelProvider(this, providerFactory).get(QuotationViewModel::class.java)

        navController =
            Navigation.findNavController(this, R.id.follow_up_nav_host_fragment).apply {

                // The when expression applies each screen's side effects and also yields the title
                // string. For example, entering the filter destination sets the flag true, keeps
                // the filter button shown, makes back navigate up and titles the bar "Filter".
                addOnDestinationChangedListener { _, destination, _ ->
                    binding.tvFollowUpToolbarLabel?.text = when (destination.id) {
                        R.id.followUpListFragment2 -> {
                            binding.notificationContainer?.rlFilter?.show()
                            isOnFilterFragment = false
                            Log.d("FollowUpActivity", "Log: $isOnFilterFragment")
                            // Clears the shared detail response whenever the list becomes the
                            // current destination again.
                            viewModel.setQuotationDetailResponse(null)
                            // On the list screen, the toolbar arrow closes the activity instead of
                            // navigating up.
                            binding.toolbar?.setNavigationOnClickListener {
                                finish()
                            }
                            "Follow Up List"

                        }
                        R.id.quotationDetailFragment2 -> {
                            isOnFilterFragment = true
                            Log.d("FollowUpActivity", "Log: $isOnFilterFragment")
                            binding.notificationContainer?.rlFilter?.invisible()
                            // On inner screens, the toolbar arrow pops one step within the graph.
                            binding.toolbar?.setNavigationOnClickListener {
                                findNavController(R.id.follow_up_nav_host_fragment).navigateUp()
                            }
                            "Quotation Detail"
                        }
                        R.id.quotationUpdateStatusFragment2 -> {
                            isOnFilterFragment = true
                            Log.d("FollowUpActivity", "Log: $isOnFilterFragment")
                            binding.notificationContainer?.rlFilter?.invisible()
                            binding.toolbar?.setNavigationOnClickListener {
                                findNavController(R.id.follow_up_nav_host_fragment).navigateUp()
                            }
                            "Change Follow up Status "
                        }
                        R.id.followUpFilterFragment2 -> {
                            isOnFilterFragment = true
                            binding.notificationContainer?.rlFilter?.show()
                            binding.toolbar?.setNavigationOnClickListener {
                                findNavController(R.id.follow_up_nav_host_fragment).navigateUp()
                            }
                            "Filter"
                        }
                        else -> {
                            "Follow Up List"
                        }
                    }
                }
            }

    }

    private fun bindViewEvent() {
        binding.notificationContainer?.rlFilter?.setOnClickListener {
            // The action id starts from the list destination, so navigation is only attempted
            // while the flag is false; for example, tapping the button on the filter screen (flag
            // true) does nothing.
            if (!isOnFilterFragment) {
                navController.navigate(R.id.action_followUpListFragment2_to_followUpFilterFragment2)
            }
        }
    }

    override fun onBackPressed() {

        // navigateUp returns false at the start destination, and only then does the default back
        // handling run.
        if (!navController.navigateUp()) {
            super.onBackPressed()
        }
    }

    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) binding.followUpProgressLayout.container?.show() else binding.followUpProgressLayout.container?.hide()
    }

    override fun updateToolbarCounter(isVisible: Boolean) {
        // The notification dot is shown when true and made invisible otherwise; the null-safe
        // calls do nothing if the container or dot is absent.
        if (isVisible) binding.notificationContainer?.tvNotificationDot?.show()
        else binding.notificationContainer?.tvNotificationDot?.invisible()
    }
}
