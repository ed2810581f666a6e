/*
 * Defines the two auth requests, sign-in and password change, each with its own failure text, and
 * the view state that records whether a password change went through.
 */
package com.seldavik.gtc.ui.auth.state

import com.seldavik.gtc.util.StateEvent

sealed class AuthStateEvent : StateEvent {
    class LoginEvent(val email: String, val password: String) : AuthStateEvent() {
        override fun errorInfo() = "Sign-in failed"
    }

    class ChangePasswordEvent(val password: String) : AuthStateEvent() {
        override fun errorInfo() = "Changing the password failed"
    }
}

data class AuthViewState(var passwordChanged: Boolean? = null)
