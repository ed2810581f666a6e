package com.seldavik.gtc.util.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * LENGTH_LONG unless a duration is given.
 */
fun View.snack(message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, duration).show()
}

/** An empty, growable list (the start value of lists that sync results replace). */
fun <T> arrayListOf(): ArrayList<T> = ArrayList()
