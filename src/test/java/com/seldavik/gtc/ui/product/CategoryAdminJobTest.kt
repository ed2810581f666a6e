/*
 * An admin opens the category screen from the admin hub and tries to save an empty name, which
 * shows an inline error. The admin then adds two categories, renames one, and tries to remove a
 * category that a product still references. The server refuses that removal, and its message shows
 * in a dialog. Once the product is deleted from the store, the same remove succeeds. A plain
 * catalogue built afterwards hides the add button that the admin screen shows.
 */
package com.seldavik.gtc.ui.product

import android.view.View
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.ui.category.CategoryActivity
import com.seldavik.gtc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The admin adds, edits and removes categories; an empty name and a category in use are refused. */
class CategoryAdminJobTest : ServerTest() {

    @Test
    fun addEditRemoveCategories() {
        val screen = openAdminCard(R.id.cardAdminCategory, CategoryActivity::class.java)
        fun names() = screen.rows(R.id.rv_category, R.id.tv_category_name)
        // Opens the add form, fills it and saves, then waits until the new name appears in the
        // list.
        fun add(name: String, discount: String) {
            screen.click(R.id.fb_category_add_category)
            screen.type(R.id.et_category_name, name)
            screen.type(R.id.et_category_discount, discount)
            screen.click(R.id.btn_category_add)
            waitUntil { names().contains(name) }
        }
        // In this admin screen the add button becomes visible once loading ends, unlike the plain
        // catalogue checked at the end.
        waitUntil { screen.findViewById<View>(R.id.fb_category_add_category).visibility == View.VISIBLE }
        screen.click(R.id.fb_category_add_category)
        // Saving with no name shows the error and keeps the form open, so the back press is needed
        // to close it.
        screen.click(R.id.btn_category_add)
        assertEquals("Please enter the category name", screen.text(R.id.tv_category_name_error))
        screen.onBackPressed()

        add("Pipes", "5")
        // An empty discount is accepted.
        add("Valves", "")
        assertEquals(listOf("Pipes", "Valves"), names())

        screen.clickRow(R.id.rv_category, R.id.tv_category_name, "Pipes")
        // Clicking a row opens the form filled with that category's stored values.
        waitUntil { screen.text(R.id.et_category_name) == "Pipes" }
        assertEquals("5", screen.text(R.id.et_category_discount))
        screen.type(R.id.et_category_name, "PVC Pipes")
        screen.click(R.id.btn_category_update)
        waitUntil { names() == listOf("PVC Pipes", "Valves") }

        // A category that still holds a product stays, with the server's reason.
        val valves = server.store.list("categories").first { it["name"].asString == "Valves" }["id"].asInt
        // The product points at the Valves id read back from the store, so removing Valves must be
        // refused.
        val product = addRow("products", "name" to "Ball Valve", "code" to "V-1", "categoryId" to valves, "price" to 80)
        screen.clickRow(R.id.rv_category, R.id.tv_category_name, "Valves")
        screen.click(R.id.btn_category_remove)
        waitUntil { dialogMessage() == "This category still has products: move or remove them first" }

        // The form stays open after the refusal, so the same remove button is pressed again once
        // the product is gone.
        server.store.delete("products", product)
        screen.click(R.id.btn_category_remove)
        waitUntil { names() == listOf("PVC Pipes") }
        assertEquals(listOf("PVC Pipes"), server.store.list("categories").map { it["name"].asString })
        // Renaming kept the discount entered as "5", which is stored as the number 5.0.
        assertEquals(5.0, server.store.list("categories")[0]["discount"].asDouble, 0.0)

        // The catalogue opened after category admin is the plain one: no add button.
        val catalogue = Robolectric.buildActivity(ProductActivity::class.java).setup().get()
        waitUntil { catalogue.rows(R.id.rv_category, R.id.tv_category_name) == listOf("PVC Pipes") }
        assertEquals(View.GONE, catalogue.findViewById<View>(R.id.fb_category_add_category).visibility)
    }
}
