/*
 * Plain JUnit checks, with no Android runtime, of CatalogForm's field validators and number
 * formatting, and of ProductListFragment.search. Each validator returns the message it was given
 * when the input is refused, and null when the input is accepted.
 */
package com.seldavik.gtc.ui.product

import com.seldavik.gtc.data.source.cache.product.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The form checks and the product search (plain JUnit). */
class CatalogFormTest {

    @Test
    fun formChecksAndSearch() {
        // Whitespace-only input counts as missing. An empty percent is accepted, while anything
        // above 100 is refused. Price refuses non-numbers and negatives but accepts zero.
        assertEquals("m", CatalogForm.requiredError("  ", "m"))
        assertNull(CatalogForm.percentError("", "m"))
        assertNull(CatalogForm.percentError("12.5", "m"))
        assertEquals("m", CatalogForm.percentError("101", "m"))
        assertEquals("m", CatalogForm.priceError("abc", "m"))
        assertEquals("m", CatalogForm.priceError("-1", "m"))
        assertNull(CatalogForm.priceError("0", "m"))
        // A whole value loses its fractional part: 18f gives "18", not "18.0".
        assertEquals("18", CatalogForm.number(18f))
        assertEquals("0.1", CatalogForm.number(0.1f))

        val products = listOf(Product(1, "PVC Pipe", "P-1", 1), Product(2, "Ball Valve", null, 2))
        // A blank query returns the list unchanged. Matching ignores case and checks the code as
        // well as the name, and a product whose code is null does not break the search.
        assertEquals(products, ProductListFragment.search(products, " "))
        assertEquals(listOf(products[0]), ProductListFragment.search(products, "p-1"))
        assertEquals(listOf(products[1]), ProductListFragment.search(products, "VALVE"))
    }
}
