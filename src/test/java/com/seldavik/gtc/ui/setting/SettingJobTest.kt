/*
 * Drives the change-password form end to end against the test server. It signs in as the admin and
 * opens the settings screen from the drawer. It checks the field errors for empty, too short and
 * mismatched input, then submits a valid password. The success dialog's button must start the
 * sign-in screen, and a fresh sign-in with the new password must yield the admin user.
 */
package com.seldavik.gtc.ui.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.signIn
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.startedIntent
import com.seldavik.gtc.ui.auth.AuthActivity
import com.seldavik.gtc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Change the password from the drawer's settings, then sign in with the new one. */
class SettingJobTest : ServerTest() {

    @Test
    fun changedPasswordSignsInAfterwards() {
        val home = signInAsAdmin()
        home.findViewById<View>(R.id.ll_drawer_settings).performClick()
        // Robolectric does not create activities from startActivity, so the screen is built here
        // from the SettingActivity intent that startedIntent returns for the drawer click.
        val screen = Robolectric.buildActivity(SettingActivity::class.java, startedIntent(home, SettingActivity::class.java)).setup().get()
        fun submit(password: String, confirm: String) {
            screen.findViewById<EditText>(R.id.et_password_new_pass).setText(password)
            screen.findViewById<EditText>(R.id.et_password_confirm_pass).setText(confirm)
            screen.findViewById<View>(R.id.btn_password_submit).performClick()
        }
        // A hidden error view counts as "", so each list pairs the new-password error with the
        // confirm error, in that order.
        fun errors() = listOf(R.id.tv_password_new_pass_error, R.id.tv_password_confirm_pass_error)
            .map { screen.findViewById<TextView>(it) }.map { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

        submit("", "")
        assertEquals(listOf("Please enter a new password", "Please confirm the new password"), errors())
        // The two entries match, but the three letters break the length rule, so only the first
        // error shows.
        submit("abc", "abc")
        assertEquals(listOf("Password must be at least 6 characters", ""), errors())
        submit("secret99", "secret98")
        assertEquals(listOf("", "Passwords do not match"), errors())

        submit("secret99", "secret99")
        // The change goes to the server asynchronously, so the test polls until the dialog with
        // the back-to-login button exists.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_dialog_back_to_login) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_back_to_login).performClick()
        startedIntent(screen, AuthActivity::class.java)

        // Signing in again with the new password shows the server stored it.
        val again = signIn("admin@gtc.test", "secret99")
        waitUntil { again.authUser?.email == "admin@gtc.test" }
    }
}
