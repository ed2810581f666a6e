/*
 * The launch screen watches the session manager's cached token. A token with a user id other than
 * -1 opens HomeActivity and closes this screen; otherwise the login form is placed in its
 * container, unless one is already there. It also shows the view model's messages and job
 * progress, clearing each message through the view model once it is handled.
 */
package com.seldavik.gtc.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityAuthBinding
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.ui.home.HomeActivity
import com.seldavik.gtc.util.StateMessageCallback
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** The launcher: a valid stored session (also the one a sign-in stores) opens home, else the login form. */
class AuthActivity : BaseActivity<ActivityAuthBinding>() {
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    val viewModel by viewModels<AuthViewModel> { providerFactory }

    override fun createBinding(): ActivityAuthBinding = ActivityAuthBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager.cachedToken.observe(this) { authToken ->
            if (authToken?.token != null && authToken.userId != -1) {
                // Guards against a second token emission after finish() starting home a second
                // time.
                if (!isFinishing) {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
            } else if (supportFragmentManager.findFragmentById(R.id.auth_nav_fragment_container) == null) {
                // Only when the container is empty, so repeated empty tokens, or a form already
                // restored there, do not get a new LoginFragment.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.auth_nav_fragment_container, LoginFragment())
                    .commit()
            }
        }
        viewModel.numActiveJobs.observe(this) { displayProgressBar(viewModel.areAnyJobsActive()) }
        viewModel.stateMessage.observe(this) { message ->
            message?.let {
                onResponseReceived(it.response, object : StateMessageCallback {
                    override fun removeMessageFromStack() = viewModel.clearStateMessage()
                })
            }
        }
    }

    override fun displayProgressBar(isLoading: Boolean) {
        // authProgressLayout is nullable in the binding, so nothing happens when the layout in use
        // lacks it.
        binding.authProgressLayout?.container?.let { if (isLoading) it.show() else it.hide() }
    }
}
