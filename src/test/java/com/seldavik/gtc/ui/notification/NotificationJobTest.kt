/*
 * Runs the notification screen, opened from the home drawer, three times against the test server:
 * once with nothing stored, once after two notifications are added, and once after a third. Each
 * opening builds a new activity from the intent that the drawer click started, and reads the rows
 * from the RecyclerView's attached children. The shared-preferences sync stamp carries state from
 * one opening to the next. The third opening must send the stamp stored by the second, and then
 * store a larger one.
 */
package com.seldavik.gtc.ui.notification

import android.content.Context
import android.view.View
import android.widget.TextView
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.startedIntent
import com.seldavik.gtc.stub.NotificationRoutes
import com.seldavik.gtc.util.DateUtils
import com.seldavik.gtc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The notification list from the home drawer, with incremental sync and the empty state. */
class NotificationJobTest : ServerTest() {

    @Test
    fun listShowsEmptyStateThenSyncsOnlyNewerNotifications() {
        val home = signInAsAdmin()
        // Clicking the drawer item first is required, because startedIntent reads the intent that
        // this click started. setup() runs the activity's lifecycle up to resumed, so each call
        // gives a new, live screen, and the previous one is finished by hand.
        fun open(): NotificationActivity {
            home.findViewById<View>(R.id.ll_drawer_notification).performClick()
            val intent = startedIntent(home, NotificationActivity::class.java)
            return Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        }
        // Reads only the children attached now, pairing each row's message text with its date
        // text.
        fun rows(screen: NotificationActivity) = screen.binding.rvNotification.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.map {
                it.findViewById<TextView>(R.id.tv_notification_message).text.toString() to
                    it.findViewById<TextView>(R.id.tv_notification_date).text.toString()
            }
        }
        // Evaluated on each call, so it returns the current stamp, or 0 while no sync has stored
        // one.
        val stamp = { home.getSharedPreferences("com.seldavik.gtc", Context.MODE_PRIVATE)
            .getLong("com.seldavik.gtc.NOTIFICATION_SYNC_TIME_STAMP", 0) }

        var screen = open()
        waitUntil { screen.binding.tvNotificationEmptyNotification.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.rvNotification.visibility)
        // The layout's own title stands alone: the toolbar adds no activity label beside it.
        assertNull(screen.binding.toolbar.title)
        screen.finish()

        // Two status changes on a quotation, as the server records them.
        val first = NotificationRoutes.add(server.store, null, "Quotation Q-1 is now Follow Up")
        // The expected rows put this later-added notification above the first one, so the list
        // shows the newest first.
        NotificationRoutes.add(server.store, 1, "Quotation Q-1 is now Won")
        screen = open()
        waitUntil { rows(screen).size == 2 }
        // Both expected rows use the date formatted from the first notification's createdAt, so
        // the two creation times must format to the same date string.
        val date = DateUtils.convertLongToStringDate(first["createdAt"].asLong)
        assertEquals(listOf("Quotation Q-1 is now Won" to date, "Quotation Q-1 is now Follow Up" to date), rows(screen))
        assertEquals(View.GONE, screen.binding.tvNotificationEmptyNotification.visibility)
        // Captured after the second opening, so the third opening's request can be checked against
        // it.
        val synced = stamp()
        screen.finish()

        // Reopening asks only for what changed after the stored stamp, and still shows all.
        NotificationRoutes.add(server.store, null, "Quotation Q-2 is now Lost")
        screen = open()
        waitUntil { rows(screen).size == 3 }
        // The notification added last heads the list, while the two older ones still show.
        assertEquals("Quotation Q-2 is now Lost", rows(screen)[0].first)
        // The latest list request must end with exactly the stamp saved by the previous sync.
        assertTrue(server.requestLog().last { it.startsWith("GET /notification/list") }.endsWith("timeStamp=$synced"))
        assertTrue(stamp() > synced)
    }
}
