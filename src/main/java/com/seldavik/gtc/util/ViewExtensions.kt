/*
 * Short helpers for view visibility and for turning a String into an Editable.
 */
package com.seldavik.gtc.util

import android.text.Editable
import android.view.View
import java.util.Locale

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE also frees the view's space in the layout, unlike invisible().
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Fixed [digits] decimals with a '.' separator: 212.4.format(2) == "212.40". */
fun Double.format(digits: Int): String = String.format(Locale.US, "%.${digits}f", this)

/**
 * An Editable to assign to an EditText's text.
 */
fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
