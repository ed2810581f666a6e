/*
 * Runs the notification screen. It builds the view model through the injected factory and attaches
 * a RecyclerView adapter. It then observes three LiveData streams from the view model and requests
 * the list using the stored sync time stamp. The view state decides both the adapter contents and
 * whether the list or the empty-state text is visible, while the active-job count drives the
 * progress overlay.
 */
package com.seldavik.gtc.ui.notification

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityNotificationBinding
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.ui.notification.state.NotificationStateEvent
import com.seldavik.gtc.util.StateMessageCallback
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

class NotificationActivity : BaseActivity<ActivityNotificationBinding>() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    lateinit var viewModel: NotificationViewModel
    lateinit var notificationAdapter: NotificationAdapter

    override fun createBinding()  =
        ActivityNotificationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindUI()
    }

    private fun bindUI(){
        binding?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }
        viewModel = ViewModelProvider(this, providerFactory).get(NotificationViewModel::class.java)
        setupChannel()
        // The adapter is created before the observers are attached, because the view-state
        // observer calls notificationAdapter and would throw if it were still unset.
        initRecyclerView()
        subscribeObserver()
        getNotificationData()
    }

    private fun setupChannel() = viewModel.setupChannel()

    private fun subscribeObserver(){
        // The counter value itself is unused; on every change, visibility is recomputed from
        // areAnyJobsActive.
        viewModel.numActiveJobs.observe(this, Observer { jobCounter ->
            displayProgressBar(viewModel.areAnyJobsActive())
        })
        viewModel.stateMessage.observe(this, Observer { stateMessage ->
            stateMessage?.let {
                onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        // When invoked, this clears the state message held in the view model.
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    })
            }
        })
        viewModel.viewState.observe(this, Observer { viewState ->
            viewState.notificationList?.let {
                if (it.isEmpty()) {
                    binding?.rvNotification?.hide()
                    binding?.tvNotificationEmptyNotification?.show()
                } else {
                    binding?.tvNotificationEmptyNotification?.hide()
                    binding?.rvNotification?.show()
                }
                notificationAdapter.updateNotificationList(it)
            }
        })
    }

    private fun getNotificationData() {
        // If the key is absent, getLong returns 0, so the first request carries a time stamp of 0.
        viewModel.setStateEvent(NotificationStateEvent.GetNotificationListEvent(sharedPreferences.getLong(
            "com.seldavik.gtc.NOTIFICATION_SYNC_TIME_STAMP",0)))
    }

    private fun initRecyclerView(){
        notificationAdapter = NotificationAdapter(ArrayList())
        binding?.rvNotification?.adapter = notificationAdapter
    }

    override fun displayProgressBar(isLoading: Boolean) {
        // Shows or hides the whole container of the included progress layout.
        if (isLoading) binding?.notificationProgressLayout?.container?.show()
        else binding?.notificationProgressLayout?.container?.hide()
    }
}
