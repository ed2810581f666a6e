package com.seldavik.gtc.ui.product

import android.widget.TextView
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import java.math.BigDecimal

/** The checks the category and product forms make before sending (the server checks again). */
object CatalogForm {
    /**
     * Whitespace alone also counts as blank and fails.
     */
    fun requiredError(value: String, message: String) = if (value.isBlank()) message else null

    /** Blank (= 0) or a number from 0 to 100. */
    fun percentError(value: String, message: String) =
        if (value.isNotBlank() && value.trim().toDoubleOrNull()?.takeIf { it in 0.0..100.0 } == null) message else null

    /**
     * Unlike a percentage, a blank price fails. Zero passes, while "-1" and "abc" fail.
     */
    fun priceError(value: String, message: String) =
        if (value.trim().toDoubleOrNull()?.takeIf { it >= 0 } == null) message else null

    /** A stored number as typed back into a form: 12.0 -> "12". */
    fun number(value: Number?): String = value?.let { BigDecimal(it.toString()).stripTrailingZeros().toPlainString() } ?: ""
}

/** Shows [error] in [view], or hides the view; true when there is no error. */
fun showError(view: TextView, error: String?): Boolean {
    view.text = error
    if (error == null) view.hide() else view.show()
    // Lets callers run several checks and combine the results.
    return error == null
}
