package com.seldavik.gtc.ui.admin_management

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.seldavik.gtc.R
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.util.StateMessageCallback
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

/** Shared by the customer, terms, sales-person and business screens. */
val EMAIL_REGEX = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

/** "<hint> is required" for an empty [required] field, the e-mail message for a malformed [isEmail] one, else null. */
fun EditText.fieldError(required: Boolean, isEmail: Boolean = false): String? {
    val value = value()
    return when {
        // The input is trimmed first, so a field of only spaces counts as empty and gets the
        // required message.
        required && value.isEmpty() -> context.getString(R.string.form_required, hint)
        isEmail && value.isNotEmpty() && !EMAIL_REGEX.matches(value) -> context.getString(R.string.form_invalid_email)
        else -> null
    }
}

/** Shows [error] in this view, or hides it when null; true when an error shows. */
fun TextView.showError(error: String?): Boolean {
    if (error == null) hide() else {
        text = error
        show()
    }
    // Callers map every field before checking the results, so all errors refresh in one pass.
    return error != null
}

fun EditText.value(): String = text.toString().trim()

/** The screen's toolbar with its own title view and a back arrow. */
fun BaseActivity<*>.setupToolbar(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    // The built-in title is hidden because each screen's layout has its own title view.
    supportActionBar?.setDisplayShowTitleEnabled(false)
    toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
    toolbar.setNavigationOnClickListener { onBackPressed() }
}

/** Shows [viewModel]'s messages and job progress on this screen. */
fun BaseActivity<*>.observeJobs(viewModel: BaseViewModel<*>) {
    viewModel.stateMessage.observe(this) { stateMessage ->
        stateMessage?.let {
            onResponseReceived(it.response, object : StateMessageCallback {
                override fun removeMessageFromStack() = viewModel.clearStateMessage()
            })
        }
    }
    // The overlay follows whether any job is still active, not each count change alone.
    viewModel.numActiveJobs.observe(this) { displayProgressBar(viewModel.areAnyJobsActive()) }
}
