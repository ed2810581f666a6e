/*
 * Drives the quotation list, filter, detail and status change end to end against the test server.
 * addQuotation seeds a customer together with the admin's quotation. rows finds whichever list the
 * current layout shows, so one helper serves the list, the follow-up list and the detail log.
 * changeStatus first checks that a submit without a remark is refused, then submits the status
 * change. The main test then checks that a new opening drops an earlier filter and fetches newly
 * stored quotations. It finishes by scrolling a multi-page list to its end.
 */
package com.seldavik.gtc.ui.quotation

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.startedIntent
import com.seldavik.gtc.stub.Store
import com.seldavik.gtc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import android.app.Activity

/** A customer and a quotation of the admin (user 1) as the make-quotation endpoint stores them. */
fun Store.addQuotation(first: String, company: String, status: String, followupDate: String? = null): JsonObject {
    // The customer is inserted first, because the quotation stores the customer's id.
    val customer = insert("customers", JsonObject().apply {
        addProperty("firstName", first); addProperty("lastName", "Shah"); addProperty("companyName", company)
        addProperty("phoneNumber", "98250 11111"); addProperty("email", "${first.lowercase()}@test.in")
        addProperty("city", "Surat")
    })
    val q = insert("quotations", JsonObject().apply {
        addProperty("quotationDate", "2024-03-05"); addProperty("customerId", customer["id"].asInt)
        // With the default, followupDate is stored as null. That is why the list shows "-" as the
        // next follow-up date.
        addProperty("userId", 1); addProperty("status", status); addProperty("followupDate", followupDate)
    })
    // The quotation number can only be built after the insert has assigned an id, so an id of 3
    // gives "Q-3". The updated row is returned.
    return update("quotations", q["id"].asInt, JsonObject().apply { addProperty("quotationNumber", "Q-${q["id"]}") })
}

/**
 * Uses the first of the three list ids present in the current layout, and throws if none is
 * present.
 */
fun <T : Activity> T.rows(): List<View> = findViewById<RecyclerView>(
    listOf(R.id.rv_quotation_list, R.id.rv_follow_up_list, R.id.rv_quotation_detail_follow_up)
        .first { findViewById<View>(it) != null }).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** On the detail screen: change the status (with a remark), checking that a missing remark is refused. */
fun Activity.changeStatus(status: String, pickDate: Boolean) {
    findViewById<View>(R.id.tv_add_follow_up_detail).performClick()
    waitUntil { findViewById<View>(R.id.btn_update_status_submit) != null }
    // Relies on the spinner listing the statuses in the same order as STATUSES.
    findViewById<Spinner>(R.id.sp_update_status).setSelection(QuotationFilter.STATUSES.indexOf(status))
    findViewById<View>(R.id.btn_update_status_submit).performClick()
    // The first submit has no remark, so its error must show before the remark is filled in.
    assertEquals(View.VISIBLE, findViewById<View>(R.id.tv_update_status_remark_error).visibility)
    if (pickDate) {
        findViewById<View>(R.id.tv_update_status_follow_up_date).performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { findViewById<TextView>(R.id.tv_update_status_follow_up_date).text.isNotEmpty() }
    }
    findViewById<EditText>(R.id.et_update_status_remark).setText("Customer asked for a call")
    findViewById<View>(R.id.btn_update_status_submit).performClick()
}

/** Quotation list from the server, filter by customer and status, detail with log, status change. */
class QuotationJobTest : ServerTest() {

    @Test
    fun listFilterDetailAndStatusChange() {
        val mine = server.store.addQuotation("Ravi", "Ravi Traders", "new")
        server.store.addQuotation("Meena", "Meena Mills", "revised")
        val home = signInAsAdmin()
        home.findViewById<View>(R.id.ll_drawer_quotation_list).performClick()
        val screen = Robolectric.buildActivity(QuotationActivity::class.java, startedIntent(home, QuotationActivity::class.java)).setup().get()
        waitUntil { screen.rows().size == 2 }
        assertEquals("Next follow up date: -", screen.rows()[0].text(R.id.tv_quotation_next_follow_up_date))

        // Opens the filter form, sets the customer name and picks a status by its dialog position.
        // Position 0 clears the status, as the call restoring both rows shows. Each status sits
        // one place after its index in STATUSES.
        fun filter(name: String, status: Int) {
            screen.binding.filterContainer.rlFilter.performClick()
            waitUntil { screen.findViewById<View>(R.id.btn_filter_quotation_filter) != null }
            screen.findViewById<EditText>(R.id.et_filter_quotation_customer_name).setText(name)
            screen.findViewById<View>(R.id.ll_filter_quotation_status).performClick()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, status, 0)
            screen.findViewById<View>(R.id.btn_filter_quotation_filter).performClick()
        }
        // "ravi sh" matches Ravi Shah, so the name filter ignores case and spans first and last
        // name.
        filter("ravi sh", 0)
        waitUntil { screen.rows().size == 1 }
        assertEquals("Ravi Traders", screen.rows()[0].text(R.id.tv_customer_company_name))
        // The dot marks an active filter. A new opening later shows it INVISIBLE.
        assertEquals(View.VISIBLE, screen.binding.filterContainer.tvNotificationDot.visibility)
        // No quotation is approved yet, so the list is empty.
        filter("", 1 + QuotationFilter.STATUSES.indexOf("approved"))
        waitUntil { screen.findViewById<View>(R.id.tv_quotation_list_empty)?.visibility == View.VISIBLE }
        filter("", 0)
        waitUntil { screen.rows().size == 2 }

        screen.rows().first { it.text(R.id.tv_quotation_no) == mine["quotationNumber"].asString }.performClick()
        waitUntil { screen.findViewById<TextView>(R.id.tv_quotation_detail_customer_name)?.text == "Ravi Shah" }
        // The detail log has no entries before the first status change.
        assertTrue(screen.rows().isEmpty())
        screen.changeStatus("approved", pickDate = false)
        // The status change adds one log row. The server stores the status in lower case and
        // records a notification that mentions it.
        waitUntil { screen.findViewById<View>(R.id.rv_quotation_detail_follow_up) != null && screen.rows().size == 1 }
        assertEquals("Approved", screen.rows()[0].text(R.id.tv_follow_up_status))
        assertEquals("approved", server.store.find("quotations", mine["id"].asInt)["status"].asString)
        assertTrue(server.store.list("notifications").any { it["message"].asString.contains("approved") })

        screen.onBackPressed()
        waitUntil { screen.findViewById<View>(R.id.rv_quotation_list) != null && screen.rows().size == 2 }
        // The list shows the status capitalized, as "Approved", matching the value stored as
        // "approved".
        assertEquals("Approved", screen.rows().first { it.text(R.id.tv_customer_name) == "Ravi Shah" }.text(R.id.tv_quotation_status))

        // Reopened after a filter: no stale filter, and the server's new quotation is fetched.
        filter("ravi sh", 0)
        waitUntil { screen.rows().size == 1 }
        server.store.addQuotation("Nita", "Nita Foods", "new")
        home.findViewById<View>(R.id.ll_drawer_quotation_list).performClick()
        val again = Robolectric.buildActivity(QuotationActivity::class.java, startedIntent(home, QuotationActivity::class.java)).setup().get()
        waitUntil { again.rows().any { it.text(R.id.tv_customer_name) == "Nita Shah" } }
        assertEquals(View.INVISIBLE, again.binding.filterContainer.tvNotificationDot.visibility)

        // Scrolled to the end of a list with more pages: the loading row is inserted, then the next page shows.
        repeat(21) { server.store.addQuotation("Buyer$it", "Buyer Co $it", "new") }
        home.findViewById<View>(R.id.ll_drawer_quotation_list).performClick()
        val paged = Robolectric.buildActivity(QuotationActivity::class.java, startedIntent(home, QuotationActivity::class.java)).setup().get()
        val list = paged.findViewById<RecyclerView>(R.id.rv_quotation_list)
        // Waits until the first page has settled, with more pages reported and no job running, so
        // the item count read next is stable.
        waitUntil { paged.viewModel.viewState.value?.hasMorePages == true && !paged.viewModel.areAnyJobsActive() }
        val shown = list.adapter!!.itemCount
        val inserted = mutableListOf<Int>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
        })
        // Scrolls far enough to reach the end of the list.
        list.scrollBy(0, 100000)
        // The single insertion lands at the old item count, so the loading row is appended during
        // the scroll itself.
        assertEquals(listOf(shown), inserted)
        // The loading row is gone once the item count equals every stored quotation and no pages
        // remain.
        waitUntil { paged.viewModel.viewState.value?.hasMorePages == false && list.adapter!!.itemCount == server.store.list("quotations").size }
    }
}
