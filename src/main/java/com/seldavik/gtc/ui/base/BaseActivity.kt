/*
 * Base of the app's activities. onCreate injects dependencies before the super call, then inflates
 * the subclass's binding and makes its root the content view. View models hand responses to
 * onResponseReceived, which routes each non-blank message to a toast, snackbar, dialog or log
 * entry by its component type and then pops the message from the stack. An unauthorized response
 * instead opens a non-cancellable dialog whose button logs out and, once the cached token is
 * cleared, replaces the whole task with AuthActivity. Open dialogs are kept in fields so that
 * repeated responses do not stack copies.
 */
package com.seldavik.gtc.ui.base

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.seldavik.gtc.data.source.repository.ERROR_UNAUTHORIZED
import com.seldavik.gtc.session.SessionManager
import com.seldavik.gtc.ui.UICommunicationListener
import com.seldavik.gtc.ui.auth.AuthActivity
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateMessageCallback
import com.seldavik.gtc.util.UIComponentType
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Injects the screen, shows [createBinding]'s root and the view model's messages (a
 * "401 unauthorized" one as the sign-in-again dialog). No member may share a name with a
 * subclass field (viewModel, toolbar...).
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), UICommunicationListener {

    /**
     * Assigned in onCreate. Reading it before then throws, because the property is lateinit.
     */
    lateinit var binding: VB

    @Inject
    lateinit var sessionManager: SessionManager

    /** The app's preferences. Its JVM getter is renamed so [getSharedPreferences] can exist too. */
    @get:JvmName("getAppSharedPreferences")
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Kept so that a second unauthorized response arriving while this dialog shows does not open
     * another one.
     */
    private var notAuthorizedAlert: AlertDialog? = null

    /** The message dialogs showing, by message: the same message is not shown twice at once. */
    private val messageDialogs = HashMap<String, AlertDialog>()

    /**
     * Called once from onCreate, after injection and super.onCreate; its root becomes the content
     * view.
     */
    abstract fun createBinding(): VB

    /** A screen naming its layout and [getRootView] gets snackbars there; else on the binding root. */
    open fun layoutId(): Int = 0

    /**
     * A view id where 0 means none. messageHostView uses it only when layoutId is also non-zero.
     */
    open fun getRootView(): Int = 0

    abstract override fun displayProgressBar(isLoading: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because fragments restored inside super.onCreate
        // may already read the injected fields.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
    }

    /**
     * Exposes the injected preferences under the plain name. AppCompatActivity's
     * getSharedPreferences(name, mode) is a separate overload.
     */
    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    override fun onResponseReceived(response: Response, stateMessageCallback: StateMessageCallback) {
        val message = response.message
        // Compared by exact text with the repository constant. Because this check comes first,
        // such a message is never shown as a toast or dialog.
        if (message == ERROR_UNAUTHORIZED) {
            notAuthorizedDialog()
        } else if (!message.isNullOrBlank()) {
            when (response.uiComponentType) {
                is UIComponentType.Toast -> Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                is UIComponentType.Snackbar -> showSnackBar(messageHostView(), message, Snackbar.LENGTH_LONG)
                is UIComponentType.Dialog -> showMessageDialog(message, response.messageType)
                is UIComponentType.None -> Log.i("BaseActivity", message)
            }
        }
        // Runs on every path, including blank messages and the unauthorized case, so each message
        // is handled once.
        stateMessageCallback.removeMessageFromStack()
    }

    fun notAuthorizedDialog() {
        // isShowing is false after dismissal, so a later expiry can open a fresh dialog.
        if (notAuthorizedAlert?.isShowing == true) return
        notAuthorizedAlert = AlertDialog.Builder(this)
            .setTitle("Session expired")
            .setMessage("Your session is no longer valid. Please sign in again.")
            .setCancelable(false)
            .setPositiveButton("Sign in") { _, _ ->
                sessionManager.logout()
                // AuthActivity opens once the token is gone, or it would find the old session.
                sessionManager.cachedToken.observe(this) { token ->
                    if ((token?.token == null || token.userId == -1) && !isFinishing) {
                        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so
                        // back cannot return to screens from the old session.
                        startActivity(
                            Intent(this, AuthActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        finish()
                    }
                }
            }
            .show()
    }

    fun showSnackBar(view: View, message: String, duration: Int) {
        Snackbar.make(view, message, duration).show()
    }

    /**
     * JvmName keeps this extension, which compiles to showSnackBar(View, String, Int), from
     * clashing with the member above.
     */
    @JvmName("showSnackBarOnView")
    fun View.showSnackBar(message: String, duration: Int) {
        showSnackBar(this, message, duration)
    }

    /**
     * When both overrides are non-zero, returns the view with id getRootView(), falling back to
     * binding.root if no such view exists. Otherwise returns binding.root.
     */
    private fun messageHostView(): View =
        (if (layoutId() != 0 && getRootView() != 0) findViewById<View>(getRootView()) else null)
            ?: binding.root

    private fun showMessageDialog(message: String, messageType: MessageType) {
        // Keyed by message text. A message whose dialog is still showing is dropped; a dismissed
        // one is replaced in the map the next time it is shown.
        if (messageDialogs[message]?.isShowing == true) return
        // MessageType.None gives a null title, so the dialog shows only the message.
        val title = when (messageType) {
            is MessageType.Error -> "Error"
            is MessageType.Success -> "Success"
            is MessageType.Info -> "Info"
            is MessageType.None -> null
        }
        messageDialogs[message] = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
