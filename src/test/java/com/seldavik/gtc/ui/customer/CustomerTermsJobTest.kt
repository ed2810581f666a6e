/*
 * Robolectric tests of the customer and terms screens against the stub server. An admin adds
 * customers through field validation and edits one of them. A sales person sees the list with no
 * edit icons or add button and picks a customer for a quotation. An admin adds and removes terms,
 * then picks two for a quotation in click order. The quotation picks go through pick, which starts
 * the chooser from MakeQuotationActivity, lets the test act on it and feeds its OK result back
 * into the quotation screen.
 */
package com.seldavik.gtc.ui.customer

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.signIn
import com.seldavik.gtc.ui.make_quotation.MakeQuotationActivity
import com.seldavik.gtc.ui.product.addRow
import com.seldavik.gtc.ui.product.click
import com.seldavik.gtc.ui.product.clickRow
import com.seldavik.gtc.ui.product.open
import com.seldavik.gtc.ui.product.openAdminCard
import com.seldavik.gtc.ui.product.rows
import com.seldavik.gtc.ui.product.text
import com.seldavik.gtc.ui.product.type
import com.seldavik.gtc.ui.terms_and_conditions.TermsManagementActivity
import com.seldavik.gtc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Customers (manage, read-only list, pick) and terms (manage, pick in order). */
class CustomerTermsJobTest : ServerTest() {

    /**
     * Names shown in the customer list's rows.
     */
    private fun Activity.customers() = rows(R.id.rv_customer_list, R.id.tv_customer_name)

    /**
     * Visibility of each row's edit icon. Only children the RecyclerView has attached are counted.
     */
    private fun Activity.editIcons() = findViewById<RecyclerView>(R.id.rv_customer_list).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<View>(R.id.iv_customer_edit).visibility }
    }

    /** Opens [cls] for a result through [viewId], does [act] there and hands its OK result back. */
    private fun <T : Activity> MakeQuotationActivity.pick(viewId: Int, cls: Class<T>, act: T.() -> Unit): Intent {
        // open clicks viewId and builds the screen that click started; act then runs on that
        // screen.
        val screen = open(viewId, cls).apply(act)
        // The chooser finishes itself once a choice is made, so the test waits for that.
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // receiveResult hands the result intent to the quotation screen as if the system had
        // returned it. The intent is also returned so the test can assert on its extras.
        return shadowOf(screen).resultIntent.also { shadowOf(this).receiveResult(screen.intent, Activity.RESULT_OK, it) }
    }

    /**
     * Opens the add form, types the given fields in the order passed and presses add. Validation
     * errors stay on the open form, so the caller can fix the fields and press add again.
     */
    private fun Activity.addCustomer(vararg fields: Pair<Int, String>) {
        click(R.id.fb_add_customer)
        fields.forEach { (id, value) -> type(id, value) }
        click(R.id.btn_customer_add)
    }

    @Test
    fun adminAddsTwoCustomersAndEditsOne() {
        val screen = openAdminCard(R.id.cardAdminCustomer, CustomerManagementActivity::class.java)
        waitUntil { screen.findViewById<View>(R.id.fb_add_customer).visibility == View.VISIBLE }
        // With no first name and an e-mail that has nothing after the at sign, both error views
        // are filled.
        screen.addCustomer(R.id.et_customer_contact_no to "9876500001", R.id.et_customer_email to "ann@")
        assertEquals("First name is required", screen.text(R.id.tv_customer_first_name_error))
        assertEquals("Please enter a valid e-mail address", screen.text(R.id.tv_customer_email_error))
        screen.type(R.id.et_customer_first_name, "Ann")
        screen.type(R.id.et_customer_email, "ann@acme.test")
        screen.click(R.id.btn_customer_add)
        waitUntil { screen.customers().contains("Ann") }
        screen.addCustomer(R.id.et_customer_first_name to "Bob", R.id.et_customer_contact_no to "9876500002")
        waitUntil { screen.customers().containsAll(listOf("Ann", "Bob")) }
        // The admin sees the edit icon on every row.
        assertEquals(setOf(View.VISIBLE), screen.editIcons().toSet())

        // Clicking a row opens that customer for editing.
        screen.clickRow(R.id.rv_customer_list, R.id.tv_customer_name, "Bob")
        screen.type(R.id.et_customer_last_name, "Stone")
        screen.click(R.id.btn_customer_update)
        // After the edit the list shows first and last name joined by a comma.
        waitUntil { screen.customers().contains("Bob, Stone") }
        assertEquals("Stone", server.store.list("customers").first { it["firstName"].asString == "Bob" }["lastName"].asString)
    }

    @Test
    fun salesPersonSeesNoEditIconsAndPicksForQuotation() {
        // addRow returns the inserted id, which is compared with the picked customer's id below.
        val id = addRow("customers", "firstName" to "Carl", "phoneNumber" to "98765", "companyName" to "Carl Pipes")
        // A non-admin user of business 1, so the list opens in read-only mode.
        addRow("users", "email" to "sam@gtc.test", "password" to "secret1", "firstName" to "Sam", "isAdmin" to 0, "businessId" to 1)
        val list = signIn("sam@gtc.test", "secret1").open(R.id.ll_drawer_customer_list, CustomerManagementActivity::class.java)
        waitUntil { list.customers().contains("Carl") }
        // Every row's edit icon is hidden for the sales person.
        assertEquals(setOf(View.GONE), list.editIcons().toSet())
        assertEquals(View.GONE, list.findViewById<View>(R.id.fb_add_customer).visibility)

        // Built without extras, so the screen starts a new, empty quotation.
        val quotation = Robolectric.buildActivity(MakeQuotationActivity::class.java).setup().get()
        val result = quotation.pick(R.id.ll_quotation_add_customer, CustomerManagementActivity::class.java) {
            clickRow(R.id.rv_customer_list, R.id.tv_customer_name, "Carl")
        }
        // The chooser returns the chosen customer as a serializable extra under "customer".
        assertEquals(id, (result.getSerializableExtra("customer") as Customer).id)
        // The quotation screen fills in the picked customer's company name.
        waitUntil { quotation.text(R.id.tv_customer_company_name) == "Carl Pipes" }
    }

    @Test
    fun adminManagesTermsAndQuotationPicksTwoInOrder() {
        val screen = openAdminCard(R.id.cardAdminManageTerms, TermsManagementActivity::class.java)
        fun terms() = screen.rows(R.id.rv_terms, R.id.tv_terms_description)
        // Each term is added and waited for before the next one, so the rows arrive in this order.
        for (t in listOf("Ex works", "Pay in 30 days", "Ships in 2 weeks")) {
            screen.click(R.id.fb_add_terms)
            screen.type(R.id.et_terms_description, t)
            screen.click(R.id.btn_terms_add)
            waitUntil { terms().contains(t) }
        }
        // Selects the middle term, then removes it.
        screen.clickRow(R.id.rv_terms, R.id.tv_terms_description, "Pay in 30 days")
        screen.click(R.id.btn_terms_remove)
        waitUntil { terms() == listOf("Ex works", "Ships in 2 weeks") }

        val quotation = Robolectric.buildActivity(MakeQuotationActivity::class.java).setup().get()
        // In pick mode, clicking rows selects them, and done returns the selection.
        val result = quotation.pick(R.id.ll_quotation_add_terms, TermsManagementActivity::class.java) {
            clickRow(R.id.rv_terms, R.id.tv_terms_description, "Ships in 2 weeks")
            clickRow(R.id.rv_terms, R.id.tv_terms_description, "Ex works")
            click(R.id.tv_terms_done)
        }
        @Suppress("UNCHECKED_CAST")
        val picked = result.getSerializableExtra("term_list") as ArrayList<TermsAndConditions>
        // The result follows the order of the clicks, not the list's order, and both terms are
        // flagged as selected.
        assertEquals(listOf("Ships in 2 weeks" to true, "Ex works" to true), picked.map { it.description to it.selected })
    }
}
