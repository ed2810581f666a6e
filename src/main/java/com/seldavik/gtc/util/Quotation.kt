package com.seldavik.gtc.util

import com.seldavik.gtc.data.source.cache.product.Product

/**
 * The quotation money rules. Per item: subtotal = price * quantity, its discount comes off, and tax
 * is charged on the discounted subtotal (price 100, quantity 2, 10 % off, 18 % tax: 200, 20, 32.4,
 * amount 212.4). The quotation total is the sum of the item amounts; a quotation discount is a
 * percentage of that total. Percentages and quantities that are not set count as 0 % and 1.
 */
object Quotation {

    fun calculateSubTotal(price: Double?, quantity: Int?): Double = (price ?: 0.0) * (quantity ?: 1)

    fun calculateDiscountPrice(subTotal: Double, discountPer: Float): Double = percentOf(subTotal, discountPer)

    fun calculateTax(taxPer: Float, amount: Double): Double = percentOf(amount, taxPer)

    /** Sum of the item amounts (discounted subtotal plus its tax). */
    fun calculateTotalAmount(products: List<Product>): Double = products.sumOf { discountedSubTotal(it) + tax(it) }

    /** Sum of the item taxes, each on its discounted subtotal. */
    fun getTotalTax(products: List<Product>): Double = products.sumOf { tax(it) }

    fun calculateTotalDiscountOnQuotationAmount(discountPer: Float, totalAmount: Double): Double =
        percentOf(totalAmount, discountPer)

    private fun discountedSubTotal(product: Product): Double {
        val subTotal = calculateSubTotal(product.price, product.quantity)
        return subTotal - calculateDiscountPrice(subTotal, product.discountPer ?: 0f)
    }

    private fun tax(product: Product): Double = calculateTax(product.gstTax ?: 0f, discountedSubTotal(product))

    // The float goes through its decimal text, so 2.3f counts as 2.3 and not 2.2999999523.
    private fun percentOf(amount: Double, percent: Float): Double = amount * percent.toString().toDouble() / 100.0
}
