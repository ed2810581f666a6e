/*
 * Walks the catalogue as a signed-in user, starting from the category grid. It goes into one
 * category's products, narrows them with the search box, then opens a product's detail with its
 * image pager. Two back presses return to the grid. The search menu item then lists every product
 * under an "All Products" title. All data is seeded into the server store with addRow before the
 * screen opens, and each step waits for the asynchronous lists to fill.
 */
package com.seldavik.gtc.ui.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Categories grid -> a category's products (search) -> product detail; the menu lists all products. */
class CatalogueJobTest : ServerTest() {

    @Test
    fun browseCategoriesProductsAndDetail() {
        // The returned ids tie each product to its category.
        val pipes = addRow("categories", "name" to "Pipes")
        val valves = addRow("categories", "name" to "Valves")
        // The images field holds two comma-separated URLs, which becomes two pages in the detail
        // pager.
        addRow("products", "name" to "PVC Pipe", "code" to "P-1", "categoryId" to pipes, "price" to 120.5,
            "description" to "One inch", "images" to "http://127.0.0.1:9/a.png,http://127.0.0.1:9/b.png")
        addRow("products", "name" to "CPVC Pipe", "categoryId" to pipes, "price" to 150)
        addRow("products", "name" to "Ball Valve", "code" to "V-1", "categoryId" to valves, "price" to 80)

        val screen = signInAsAdmin().open(R.id.ll_drawer_product, ProductActivity::class.java)
        waitUntil { screen.rows(R.id.rv_category, R.id.tv_category_name) == listOf("Pipes", "Valves") }

        screen.clickRow(R.id.rv_category, R.id.tv_category_name, "Pipes")
        fun products() = screen.rows(R.id.rv_product, R.id.tv_product_name)
        // The expected order is not the insertion order (PVC Pipe was added first), so the list
        // applies its own ordering.
        waitUntil { products() == listOf("CPVC Pipe", "PVC Pipe") }
        assertEquals("Pipes", screen.text(R.id.tv_product_toolbar_title))
        assertEquals("Category : Pipes", screen.rows(R.id.rv_product, R.id.tv_product_category_name)[0])
        // The lower-case query "p-1" matches the code P-1, so the search ignores case and checks
        // codes as well as names.
        screen.type(R.id.et_product_search, "p-1")
        waitUntil { products() == listOf("PVC Pipe") }
        // The row shown before for CPVC Pipe, which has no code, shows this one's code again.
        assertEquals(View.VISIBLE, screen.findViewById<RecyclerView>(R.id.rv_product).getChildAt(0).findViewById<View>(R.id.tv_product_code).visibility)

        screen.clickRow(R.id.rv_product, R.id.tv_product_name, "PVC Pipe")
        waitUntil { screen.text(R.id.tv_product_detail_name) == "PVC Pipe" }
        assertEquals("Product code : P-1", screen.text(R.id.tv_product_detail_code))
        assertEquals("Category : Pipes", screen.text(R.id.tv_product_detail_category))
        // Price 120.5 is shown with two decimals, as "120.50".
        assertEquals("Price : 120.50", screen.text(R.id.tv_product_detail_price))
        assertEquals("One inch", screen.text(R.id.tv_product_detail_description))
        assertEquals(2, screen.findViewById<ViewPager>(R.id.vp_product_images).adapter!!.count)

        // The first back press leaves the detail and the second leaves the product list, returning
        // to the category grid.
        screen.onBackPressed()
        screen.onBackPressed()
        waitUntil { screen.rows(R.id.rv_category, R.id.tv_category_name).size == 2 }
        // The search menu item shows products from every category: all three.
        shadowOf(screen).clickMenuItem(R.id.id_search)
        waitUntil { products().size == 3 }
        assertEquals("All Products", screen.text(R.id.tv_product_toolbar_title))
    }
}
