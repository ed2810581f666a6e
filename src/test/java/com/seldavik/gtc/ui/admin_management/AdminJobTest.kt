/*
 * Robolectric tests of the admin screens against the stub server set up by ServerTest. Each of the
 * hub's six cards starts its screen. Adding a sales person first shows the required-field errors,
 * then saves with a region and shows the new row in the list. The business form loads the stored
 * business, rejects an empty name and a malformed PAN, saves a valid one and shows it when
 * reopened. Screens are reached through helpers from the product test package, and waitUntil polls
 * until asynchronous loads and server replies arrive.
 */
package com.seldavik.gtc.ui.admin_management

import android.app.Activity
import android.view.View
import android.widget.Spinner
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.startedIntent
import com.seldavik.gtc.ui.admin_management.business.BusinessDetailUpdateActivity
import com.seldavik.gtc.ui.admin_management.product.ProductManagementActivity
import com.seldavik.gtc.ui.admin_management.sales_person.SalesPersonManagementActivity
import com.seldavik.gtc.ui.category.CategoryActivity
import com.seldavik.gtc.ui.customer.CustomerManagementActivity
import com.seldavik.gtc.ui.product.click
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

/** Admin hub, sales persons, business details. */
class AdminJobTest : ServerTest() {

    /**
     * Searches the whole window's view tree for views whose text contains the message and is true
     * when any match. It is used for the PAN message, which the test does not read from a fixed
     * error view.
     */
    private fun Activity.shows(message: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, message, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun hubOpensEveryAdminScreen() {
        // Opens the hub from its drawer item after signing in as the admin.
        val hub = signInAsAdmin().open(R.id.ll_drawer_admin_management, AdminManagementActivity::class.java)
        // Clicks each card, then runs the full lifecycle on the intent the hub started for that
        // card. The test fails if a card starts nothing or its screen cannot come up from that
        // intent.
        mapOf(
            R.id.cardAdminCategory to CategoryActivity::class.java,
            R.id.cardAdminProduct to ProductManagementActivity::class.java,
            R.id.cardAdminCustomer to CustomerManagementActivity::class.java,
            R.id.cardAdminSalesPerson to SalesPersonManagementActivity::class.java,
            R.id.cardAdminManageTerms to TermsManagementActivity::class.java,
            R.id.cardAdminBankDetail to BusinessDetailUpdateActivity::class.java
        ).forEach { (card, cls) ->
            hub.click(card)
            Robolectric.buildActivity(cls, startedIntent(hub, cls)).setup()
        }
    }

    @Test
    fun salesPersonAddedWithRegionShowsInList() {
        val screen = openAdminCard(R.id.cardAdminSalesPerson, SalesPersonManagementActivity::class.java)
        // Three spinner entries mean the regions have arrived from the server, so selecting
        // position 1 below picks a real region.
        waitUntil { screen.findViewById<Spinner>(R.id.sp_sales_person_region).count == 3 }
        screen.click(R.id.fb_add_sales_person)
        // Saving the empty form shows both required-field errors without any server call.
        screen.click(R.id.btn_sales_person_save)
        assertEquals("First name is required", screen.text(R.id.tv_sales_person_first_name_error))
        assertEquals("Please select a region", screen.text(R.id.tv_sales_person_region_error))
        screen.type(R.id.et_sales_person_first_name, "Ravi")
        screen.type(R.id.et_sales_person_last_name, "Shah")
        screen.type(R.id.et_sales_person_email, "ravi@gtc.test")
        screen.type(R.id.et_sales_person_phone, "9800011122")
        screen.type(R.id.et_sales_person_password, "ravi123")
        // Position 1 is the first listed region. The store row checked below holds regionId 2, so
        // this position maps to region id 2.
        screen.findViewById<Spinner>(R.id.sp_sales_person_region).setSelection(1)
        screen.click(R.id.btn_sales_person_save)
        // Waits until the list has reloaded from the server and holds only the new person.
        waitUntil { screen.rows(R.id.rv_sales_person, R.id.tv_sales_person_name) == listOf("Ravi Shah") }
        assertEquals(listOf("Ahmedabad"), screen.rows(R.id.rv_sales_person, R.id.tv_sales_person_region))
        // The server row confirms the chosen region id and that the new user is not an admin.
        val row = server.store.list("users").first { it["email"].asString == "ravi@gtc.test" }
        assertEquals(2, row["regionId"].asInt)
        assertEquals(0, row["isAdmin"].asInt)
    }

    @Test
    fun businessLoadsValidatesSavesAndShowsRefusal() {
        val screen = openAdminCard(R.id.cardAdminBankDetail, BusinessDetailUpdateActivity::class.java)
        // Waits until the seeded business name has loaded into the form.
        waitUntil { screen.text(R.id.et_business_name) == "Gujarat Trading Company" }
        // Clearing the name and saving gives the client-side required error.
        screen.type(R.id.et_business_name, "")
        screen.click(R.id.btn_business_update_bank_info)
        assertEquals("Business name is required", screen.text(R.id.tv_business_name_error))

        screen.type(R.id.et_business_name, "GTC Exports")
        // A malformed PAN is refused, and the message is found anywhere in the window.
        screen.type(R.id.et_business_pan_no, "BAD")
        screen.click(R.id.btn_business_update_bank_info)
        waitUntil { screen.shows("Please enter a valid PAN number") }

        // A PAN made of five letters, four digits and a letter passes the check, so the save
        // reaches the server.
        screen.type(R.id.et_business_pan_no, "ABCDE1234F")
        screen.click(R.id.btn_business_update_bank_info)
        // Waits until the server's store holds the new name.
        waitUntil { server.store.find("businesses", 1)["name"].asString == "GTC Exports" }
        // A new instance built from the same intent must load the saved name from the server,
        // which proves the name was stored.
        val again = Robolectric.buildActivity(BusinessDetailUpdateActivity::class.java, screen.intent).setup().get()
        waitUntil { again.text(R.id.et_business_name) == "GTC Exports" }
    }
}
