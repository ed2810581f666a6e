/*
 * Checks the quotation arithmetic with worked numbers. An item's subtotal is price times quantity,
 * and its discount is a percent of that subtotal. Tax is taken on the discounted amount. The
 * quotation total adds each item's taxed amount, and a quotation-wide percent discount comes off
 * that total.
 */
package com.seldavik.gtc.util

import com.seldavik.gtc.data.source.cache.product.Product
import org.junit.Assert.assertEquals
import org.junit.Test

class QuotationRulesTest {
    /**
     * Money is a Double, so results are compared within 1e-9 rather than exactly.
     */
    private fun assertMoney(expected: Double, actual: Double) = assertEquals(expected, actual, 1e-9)

    @Test
    fun itemAmountsAreTaxedAfterTheirDiscount() {
        // MakeQuotationActivity's example: price 100, quantity 2, 10 % off, 18 % tax
        val subTotal = Quotation.calculateSubTotal(100.0, 2)
        assertMoney(200.0, subTotal)
        val discount = Quotation.calculateDiscountPrice(subTotal, 10f)
        assertMoney(20.0, discount)
        assertMoney(32.4, Quotation.calculateTax(18f, subTotal - discount))
        // unset values: no price is 0, no quantity is 1; a float percent counts as written
        assertMoney(0.0, Quotation.calculateSubTotal(null, 3))
        assertMoney(50.0, Quotation.calculateSubTotal(50.0, null))
        assertMoney(2.3, Quotation.calculateDiscountPrice(100.0, 2.3f))
    }

    @Test
    fun quotationTotalsSumTheItemsThenApplyTheQuotationDiscount() {
        val products = listOf(
            Product(1, "Pump", "P1", 1, quantity = 2, price = 100.0, gstTax = 18f, discountPer = 10f),
            Product(2, "Pipe", "P2", 1, price = 50.0)
        )
        val total = Quotation.calculateTotalAmount(products)
        // The pump gives 200 - 20 = 180, plus 18 % tax of 32.4, which is 212.4. The pipe, with no
        // percents set, adds its 50 as is.
        assertMoney(212.4 + 50.0, total)
        assertMoney(32.4, Quotation.getTotalTax(products))
        val quotationDiscount = Quotation.calculateTotalDiscountOnQuotationAmount(5f, total)
        // 5 % of 262.4 is 13.12, which leaves 249.28.
        assertMoney(13.12, quotationDiscount)
        assertEquals("249.28", (total - quotationDiscount).format(2))
        assertMoney(0.0, Quotation.calculateTotalAmount(emptyList()))
    }
}
