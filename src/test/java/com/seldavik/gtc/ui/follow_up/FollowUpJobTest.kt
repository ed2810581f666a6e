/*
 * Robolectric test of the follow-up list against the stub server. Only quotations with a follow-up
 * date are listed, with the date shown as day-month-year. Opening a row shows its detail in the
 * same activity. There, a status change through changeStatus adds a follow-up row and updates the
 * stored status, and going back shows the new status in the list. Opening the screen again from
 * the drawer loads from the server again, so a quotation given a follow-up date in the meantime
 * appears.
 */
package com.seldavik.gtc.ui.follow_up

import android.view.View
import android.widget.TextView
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.startedIntent
import com.seldavik.gtc.ui.quotation.addQuotation
import com.seldavik.gtc.ui.quotation.changeStatus
import com.seldavik.gtc.ui.quotation.rows
import com.seldavik.gtc.ui.quotation.text
import com.seldavik.gtc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The follow-up list holds the quotations with a follow-up date; detail and status change. */
class FollowUpJobTest : ServerTest() {

    @Test
    fun followUpsDetailAndStatusChange() {
        // Only this quotation has a follow-up date. The second one has none and must stay out of
        // the list.
        val due = server.store.addQuotation("Kiran", "Kiran Steel", "in-progress", followupDate = "2024-04-01")
        server.store.addQuotation("Asha", "Asha Agro", "new")
        val home = signInAsAdmin()
        home.findViewById<View>(R.id.ll_drawer_follow_up).performClick()
        // Clicks the drawer item, then builds the screen from the intent home started.
        val screen = Robolectric.buildActivity(FollowUpActivity::class.java, startedIntent(home, FollowUpActivity::class.java)).setup().get()
        waitUntil { screen.rows().size == 1 }
        // The stored year-month-day date is shown as day-month-year.
        assertEquals("Next follow up date: 01-04-2024", screen.rows()[0].text(R.id.tv_quotation_next_follow_up_date))

        screen.rows()[0].performClick()
        // The detail replaces the list inside the same activity, so the number's view can be null
        // until it loads.
        waitUntil { screen.findViewById<TextView>(R.id.tv_quotation_detail_quotation_no)?.text == due["quotationNumber"].asString }
        // pickDate chooses a follow-up date, which the server requires for a revised status.
        screen.changeStatus("revised", pickDate = true)
        // Once the detail's follow-up list exists, rows() reads that list, which holds the single
        // new entry.
        waitUntil { screen.findViewById<View>(R.id.rv_quotation_detail_follow_up) != null && screen.rows().size == 1 }
        assertEquals("Revised", screen.rows()[0].text(R.id.tv_follow_up_status))
        assertEquals("Customer asked for a call", screen.rows()[0].text(R.id.tv_follow_up_remark))
        assertEquals("revised", server.store.find("quotations", due["id"].asInt)["status"].asString)
        // Going back returns to the list inside the same activity, whose row now shows the new
        // status label.
        screen.onBackPressed()
        waitUntil { screen.findViewById<View>(R.id.rv_follow_up_list) != null && screen.rows().size == 1 }
        assertEquals("Revised", screen.rows()[0].text(R.id.tv_quotation_status))

        // Reopened, the list asks the server again and shows a follow-up set meanwhile.
        server.store.addQuotation("Nita", "Nita Foods", "new", followupDate = "2024-05-01")
        home.findViewById<View>(R.id.ll_drawer_follow_up).performClick()
        val again = Robolectric.buildActivity(FollowUpActivity::class.java, startedIntent(home, FollowUpActivity::class.java)).setup().get()
        // The list now holds both the first quotation and the one added since.
        waitUntil { again.rows().size == 2 }
    }
}
