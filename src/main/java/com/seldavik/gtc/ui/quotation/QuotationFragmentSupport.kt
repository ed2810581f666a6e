package com.seldavik.gtc.ui.quotation

import android.app.DatePickerDialog
import android.content.Context
import com.seldavik.gtc.util.StateMessageCallback
import java.util.Calendar

/** Passes the shared view model's messages and running jobs to the host activity. */
internal fun BaseQuotationFragment<*>.observeJobsAndMessages() {
    viewModel.stateMessage.observe(viewLifecycleOwner) { stateMessage ->
        stateMessage?.let {
            uiCommunicationListener.onResponseReceived(it.response, object : StateMessageCallback {
                // The message leaves the stack only when the host calls back.
                override fun removeMessageFromStack() = viewModel.clearStateMessage()
            })
        }
    }
    viewModel.numActiveJobs.observe(viewLifecycleOwner) {
        // The count itself is ignored. The bar shows whether any job is running.
        uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
    }
}

/** Asks for a day (from [initial] ms, else today) and hands back its local midnight in ms. */
internal fun pickDay(context: Context, initial: Long?, onPicked: (Long) -> Unit) {
    // With no initial value, the dialog opens on today.
    val cal = Calendar.getInstance().apply { initial?.let { timeInMillis = it } }
    DatePickerDialog(context, { _, year, month, day ->
        onPicked(Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis)
    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
}

/**
 * Only the first character changes, e.g. "in-progress" becomes "In-progress".
 */
internal fun String.capitalizeWord() = replaceFirstChar { it.uppercase() }
