/*
 * The login form. A tap on the button shows or hides both required-field errors, and only when
 * both fields are filled does it send a LoginEvent through the host AuthActivity's view model. The
 * e-mail is trimmed; the password is taken as typed. showErrorText is the helper that sets each
 * error text.
 */
package com.seldavik.gtc.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.FragmentLoginBinding
import com.seldavik.gtc.ui.auth.state.AuthStateEvent
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentLoginBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a binding nothing is wired and the button stays inactive.
        val b = binding ?: return
        b.btnLogin.setOnClickListener {
            val email = b.etLoginEmail.text.toString().trim()
            val password = b.etLoginPassword.text.toString()
            // Both errors are refreshed on each tap, so fixing one field clears its message on the
            // next try.
            b.tvLoginEmailError.showErrorText(if (email.isEmpty()) R.string.login_email_required else null)
            b.tvLoginPasswordError.showErrorText(if (password.isEmpty()) R.string.login_password_required else null)
            // The cast requires the host to be AuthActivity; the result arrives there through its
            // view model and token observer.
            if (email.isNotEmpty() && password.isNotEmpty()) {
                (requireActivity() as AuthActivity).viewModel.setStateEvent(AuthStateEvent.LoginEvent(email, password))
            }
        }
    }
}

/** Shows the message [textRes] under a field, or hides it when null. */
fun TextView.showErrorText(textRes: Int?) {
    // A null resource id hides the view; any other id sets its text and shows it.
    if (textRes == null) hide() else {
        setText(textRes)
        show()
    }
}
