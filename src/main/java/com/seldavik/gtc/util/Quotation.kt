package com.seldavik.gtc.util

import com.seldavik.gtc.data.source.cache.product.Product

/**
 * Item: subtotal = price * quantity, minus its discount, plus tax on the discounted subtotal.
 * Total = sum of item amounts; the quotation discount is a percentage of it. Unset: 0 %, quantity 1.
 */
object Quotation {

    /**
     * A null price counts as 0 and a null quantity as 1: price 50, quantity 3 gives 150.
     */
    fun calculateSubTotal(price: Double?, quantity: Int?): Double = (price ?: 0.0) * (quantity ?: 1)

    fun calculateDiscountPrice(subTotal: Double, discountPer: Float): Double = percentOf(subTotal, discountPer)

    fun calculateTax(taxPer: Float, amount: Double): Double = percentOf(amount, taxPer)

    /**
     * Price 100, quantity 2, 10 % off, 18 % tax: 200 - 20 = 180, tax 32.4, item amount 212.4.
     */
    fun calculateTotalAmount(products: List<Product>): Double = products.sumOf { discountedSubTotal(it) + tax(it) }

    fun getTotalTax(products: List<Product>): Double = products.sumOf { tax(it) }

    /**
     * Applied to the total after item tax: 5 % of 212.4 is 10.62.
     */
    fun calculateTotalDiscountOnQuotationAmount(discountPer: Float, totalAmount: Double): Double =
        percentOf(totalAmount, discountPer)

    private fun discountedSubTotal(product: Product): Double {
        val subTotal = calculateSubTotal(product.price, product.quantity)
        return subTotal - calculateDiscountPrice(subTotal, product.discountPer ?: 0f)
    }

    /**
     * Taxed on the subtotal after the item discount, so it recomputes that subtotal.
     */
    private fun tax(product: Product): Double = calculateTax(product.gstTax ?: 0f, discountedSubTotal(product))

    // The float goes through its decimal text, so 2.3f counts as 2.3 and not 2.2999999523.
    private fun percentOf(amount: Double, percent: Float): Double = amount * percent.toString().toDouble() / 100.0
}
