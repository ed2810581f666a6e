/*
 * An admin opens product management from the admin hub with two categories seeded and no products.
 * An empty save shows the name and category errors. The admin adds two products, and a second code
 * that differs only in case is refused in a dialog. One product is edited after a third product is
 * inserted directly into the store. Finally the list is filtered by category through the
 * choose-category dialog. fill drives the whole product form, and names reads the list rows.
 */
package com.seldavik.gtc.ui.product

import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.ui.admin_management.product.ProductManagementActivity
import com.seldavik.gtc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The admin lists products with their category, adds and edits them; a used code is refused. */
class ProductAdminJobTest : ServerTest() {

    @Test
    fun addEditAndFilterProducts() {
        addRow("categories", "name" to "Pipes")
        val valves = addRow("categories", "name" to "Valves")
        val screen = openAdminCard(R.id.cardAdminProduct, ProductManagementActivity::class.java)
        fun names() = screen.rows(R.id.rv_product_with_category, R.id.tv_product_name)
        // The category spinner holds three entries for the two seeded categories. Index 1 selects
        // Pipes, as the row label asserted later confirms, and index 2 selects Valves.
        fun fill(name: String, code: String, category: Int, price: String) {
            screen.type(R.id.et_product_name, name)
            screen.type(R.id.et_product_code, code)
            waitUntil { screen.findViewById<Spinner>(R.id.sp_product_category).count == 3 }
            screen.findViewById<Spinner>(R.id.sp_product_category).setSelection(category)
            screen.type(R.id.et_product_price, price)
            screen.click(R.id.btn_product_save)
        }
        // The empty label shows before any product exists.
        waitUntil { screen.findViewById<View>(R.id.tv_product_with_category_empty_label)?.visibility == View.VISIBLE }

        screen.click(R.id.fb_product_with_category_add_product)
        // Saving an untouched form shows the name and category errors together.
        screen.click(R.id.btn_product_save)
        assertEquals("Please enter the product name", screen.text(R.id.tv_product_name_error))
        assertEquals("Please choose a category", screen.text(R.id.tv_product_category_error))
        fill("PVC Pipe", "P-1", 1, "120")
        waitUntil { names() == listOf("PVC Pipe") }
        assertEquals("Category : Pipes", screen.rows(R.id.rv_product_with_category, R.id.tv_product_category_name)[0])

        screen.click(R.id.fb_product_with_category_add_product)
        // "p-1" is refused against the existing "P-1", so the code check ignores case.
        fill("Ball Valve", "p-1", 2, "80")
        waitUntil { dialogMessage() == "Product code p-1 already exists" }
        // After the dialog is dismissed the form keeps its other fields, so only the code is
        // retyped.
        ShadowDialog.getLatestDialog().dismiss()
        screen.type(R.id.et_product_code, "V-1")
        screen.click(R.id.btn_product_save)
        waitUntil { names() == listOf("Ball Valve", "PVC Pipe") }

        // A product without a code comes from the server with the next load.
        addRow("products", "name" to "Anchor Plug", "categoryId" to valves, "price" to 10)
        screen.clickRow(R.id.rv_product_with_category, R.id.tv_product_name, "PVC Pipe")
        // The stored price 120 fills the form as "120", without a decimal part.
        waitUntil { screen.text(R.id.et_product_price) == "120" }
        screen.type(R.id.et_product_price, "150.5")
        screen.click(R.id.btn_product_save)
        waitUntil { names().size == 3 }
        // The edited product is found by its unchanged code, which shows that the edit updated the
        // existing row.
        assertEquals(150.5, server.store.list("products").first { it["code"].asString == "P-1" }["price"].asDouble, 0.0)

        // Opens the category chooser and clicks the entry at this index. Index 2 filters to Valves
        // and index 1 to Pipes, as the assertions that follow show.
        fun choose(index: Int) {
            screen.click(R.id.ll_product_with_category_choose_category)
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        }
        choose(2)
        // The Valves filter shows both the form-added Ball Valve and the store-added Anchor Plug.
        waitUntil { names() == listOf("Anchor Plug", "Ball Valve") }
        assertEquals("Valves", screen.text(R.id.tv_product_manage_category_name))
        // The row that showed Anchor Plug, which has no code, shows PVC Pipe's code again.
        choose(1)
        waitUntil { names() == listOf("PVC Pipe") }
        assertEquals(View.VISIBLE, screen.findViewById<RecyclerView>(R.id.rv_product_with_category).getChildAt(0).findViewById<View>(R.id.tv_product_code).visibility)
    }
}
