/*
 * Signs in once so a session is stored, then stops the stub server and starts the home screen
 * again, so its start-up sync fails. The test waits for the sync to end in error. It then checks
 * that exactly one showing dialog carries the network error message, although the sync's several
 * calls all fail with it.
 */
package com.seldavik.gtc.ui.home

import android.widget.TextView
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.data.source.repository.ERROR_NETWORK
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.util.Status
import com.seldavik.gtc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Start-up sync with the server gone: the sync's calls all fail with one message, shown in one dialog. */
class StartUpErrorTest : ServerTest() {

    @Test
    fun unreachableServerShowsItsMessageOnce() {
        val first = signInAsAdmin()
        // Lets the first screen's jobs finish, so none of its calls are cut off by the server
        // stopping.
        waitUntil { !first.viewModel.areAnyJobsActive() }
        server.stop()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil { home.viewModel.syncDataResult.value?.status == Status.ERROR && !home.viewModel.areAnyJobsActive() }
        // getShownDialogs lists every dialog shown, so only those still showing with the network
        // message are counted.
        val shown = ShadowDialog.getShownDialogs().filter {
            it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == ERROR_NETWORK
        }
        assertEquals(1, shown.size)
    }
}
