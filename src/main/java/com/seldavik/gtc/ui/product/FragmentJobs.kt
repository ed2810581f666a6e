package com.seldavik.gtc.ui.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.UICommunicationListener
import com.seldavik.gtc.util.StateMessageCallback

/**
 * While this fragment's view lives, hands [viewModel]'s messages and job activity to the host
 * activity (a UICommunicationListener), which shows them and its progress overlay.
 */
fun Fragment.showJobsOf(viewModel: BaseViewModel<*>) {
    // Without a UICommunicationListener host, nothing is observed.
    val host = activity as? UICommunicationListener ?: return
    // viewLifecycleOwner requires a created view. The observers go away with that view.
    viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
        stateMessage?.let {
            host.onResponseReceived(it.response, object : StateMessageCallback {
                override fun removeMessageFromStack() {
                    viewModel.clearStateMessage()
                }
            })
        }
    })
    viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer {
        // The count itself is ignored. Any change re-reads areAnyJobsActive.
        host.displayProgressBar(viewModel.areAnyJobsActive())
    })
}
