/*
 * Turns the login and change-password events into repository jobs; any other event starts none.
 * Each result replaces the view state whole, with no merging, and any running jobs are cancelled
 * when the view model is cleared.
 */
package com.seldavik.gtc.ui.auth

import com.seldavik.gtc.data.source.repository.auth.AuthRepository
import com.seldavik.gtc.ui.BaseViewModel
import com.seldavik.gtc.ui.auth.state.AuthStateEvent
import com.seldavik.gtc.ui.auth.state.AuthViewState
import com.seldavik.gtc.util.StateEvent
import javax.inject.Inject

/** Sign-in (AuthActivity) and change password (SettingActivity). */
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : BaseViewModel<AuthViewState>() {

    override fun setStateEvent(stateEvent: StateEvent) {
        val job = when (stateEvent) {
            is AuthStateEvent.LoginEvent -> authRepository.login(stateEvent, stateEvent.email, stateEvent.password)
            is AuthStateEvent.ChangePasswordEvent -> authRepository.changePassword(stateEvent, stateEvent.password)
            else -> return
        }
        // The event passed here is also what the job is launched under.
        launchJob(stateEvent, job)
    }

    override fun handleNewData(data: AuthViewState) {
        setViewState(data)
    }

    override fun initNewViewState() = AuthViewState()

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
