/*
 * Checks a new password and its confirmation on the device, and only when both pass hands a
 * ChangePasswordEvent to the AuthViewModel. The screen follows three LiveData of that view model:
 * the job count drives the progress overlay, state messages go to onResponseReceived and are
 * cleared through a callback, and a passwordChanged flag opens a dialog that cannot be cancelled.
 * That dialog's button logs out, then waits until cachedToken reports no token before restarting
 * the app at AuthActivity in a new task.
 */
package com.seldavik.gtc.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityChangePasswordBinding
import com.seldavik.gtc.databinding.DialogPasswordUpdatedBinding
import com.seldavik.gtc.ui.auth.AuthActivity
import com.seldavik.gtc.ui.auth.AuthViewModel
import com.seldavik.gtc.ui.auth.showErrorText
import com.seldavik.gtc.ui.auth.state.AuthStateEvent
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.util.StateMessageCallback
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** Settings: change the password, then sign in again with it. */
class SettingActivity : BaseActivity<ActivityChangePasswordBinding>() {
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    val viewModel by viewModels<AuthViewModel> { providerFactory }

    override fun createBinding(): ActivityChangePasswordBinding = ActivityChangePasswordBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.setting_change_password)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnPasswordSubmit.setOnClickListener { submit() }

        // The count only triggers the update; whether to show the overlay is read from
        // areAnyJobsActive().
        viewModel.numActiveJobs.observe(this) { displayProgressBar(viewModel.areAnyJobsActive()) }
        viewModel.stateMessage.observe(this) { message ->
            message?.let {
                // The callback lets the base activity drop the message once shown, so the next
                // queued message can come up.
                onResponseReceived(it.response, object : StateMessageCallback {
                    override fun removeMessageFromStack() = viewModel.clearStateMessage()
                })
            }
        }
        viewModel.viewState.observe(this) { state ->
            if (state.passwordChanged == true) {
                // The flag is reset on the state object before the dialog opens, so a later
                // delivery of this same state, such as to a recreated activity's observer, does
                // not open the dialog again.
                state.passwordChanged = null
                showPasswordUpdatedDialog()
            }
        }
    }

    /**
     * Both fields are checked on every tap, so both error labels are refreshed together; a null
     * error is passed for a field that passes.
     */
    private fun submit() {
        val password = binding.etPasswordNewPass.text.toString()
        val confirm = binding.etPasswordConfirmPass.text.toString()
        val passwordError = when {
            password.isEmpty() -> R.string.setting_new_password_required
            // Shorter than MIN_PASSWORD_LENGTH fails: "abc12" (5 chars) is too short, while
            // "abc123" (6) passes.
            password.length < MIN_PASSWORD_LENGTH -> R.string.setting_password_too_short
            else -> null
        }
        val confirmError = when {
            confirm.isEmpty() -> R.string.setting_confirm_password_required
            // The confirmation is compared with the raw password even when that one failed, so ""
            // and "x" give "required" and "mismatch" together.
            confirm != password -> R.string.setting_password_mismatch
            else -> null
        }
        binding.tvPasswordNewPassError.showErrorText(passwordError)
        binding.tvPasswordConfirmPassError.showErrorText(confirmError)
        // The event is sent only when neither field has an error.
        if (passwordError == null && confirmError == null) {
            viewModel.setStateEvent(AuthStateEvent.ChangePasswordEvent(password))
        }
    }

    private fun showPasswordUpdatedDialog() {
        val dialogBinding = DialogPasswordUpdatedBinding.inflate(layoutInflater)
        // Not cancelable, so the button is the only way out of this dialog.
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(false).show()
        dialogBinding.btnDialogBackToLogin.setOnClickListener {
            dialog.dismiss()
            // The observer below reacts to the effect of this logout, not to the call itself.
            sessionManager.logout()
            // AuthActivity opens once the session is gone, or it would find the old one.
            sessionManager.cachedToken.observe(this) { authToken ->
                if (authToken?.token == null && !isFinishing) {
                    // Clear-task with new-task removes this activity and every screen beneath it,
                    // so Back cannot return to the signed-out session; the isFinishing check keeps
                    // a later null emission from starting AuthActivity twice.
                    startActivity(
                        Intent(this, AuthActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    finish()
                }
            }
        }
    }

    override fun displayProgressBar(isLoading: Boolean) {
        binding.changePasswordProgressLayout.container.let { if (isLoading) it.show() else it.hide() }
    }

    companion object {
        /**
         * Minimum number of characters for a new password, used by submit().
         */
        const val MIN_PASSWORD_LENGTH = 6
    }
}
