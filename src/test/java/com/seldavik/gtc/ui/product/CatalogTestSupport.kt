/*
 * Shared helpers that let the catalogue tests drive Robolectric activities by view id. open
 * navigates by clicking a view and building the target activity from the intent that the click
 * started, and openAdminCard chains sign-in, the admin hub and one card through it. The row,
 * click, type and text helpers read or drive views, waiting first where a list or form appears
 * asynchronously. addRow seeds the test server's store directly, bypassing the app.
 */
package com.seldavik.gtc.ui.product

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.startedIntent
import com.seldavik.gtc.ui.admin_management.AdminManagementActivity
import com.seldavik.gtc.waitUntil
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Helpers of the catalogue tests. */
fun <T : Activity> Activity.open(viewId: Int, cls: Class<T>): T {
    // The click must come before the build, because startedIntent looks up the intent that this
    // click launched.
    findViewById<View>(viewId).performClick()
    return Robolectric.buildActivity(cls, startedIntent(this, cls)).setup().get()
}

/** Signs in as the admin and opens the admin hub card [cardId]. */
fun <T : Activity> openAdminCard(cardId: Int, cls: Class<T>): T =
    signInAsAdmin().open(R.id.ll_drawer_admin_management, AdminManagementActivity::class.java).open(cardId, cls)

/** The texts of view [textId] in the rows of list [listId] shown now. */
fun Activity.rows(listId: Int, textId: Int): List<String> = findViewById<RecyclerView>(listId)?.let { rv ->
    (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(textId).text.toString() }
}.orEmpty()

/**
 * Waits until a row with this exact text is on screen, then clicks the first matching row. Only
 * attached children are searched, so the row has to be visible.
 */
fun Activity.clickRow(listId: Int, textId: Int, text: String) {
    waitUntil { rows(listId, textId).contains(text) }
    val rv = findViewById<RecyclerView>(listId)
    (0 until rv.childCount).map { rv.getChildAt(it) }
        .first { it.findViewById<TextView>(textId).text.toString() == text }.performClick()
}

fun Activity.type(id: Int, text: String) {
    // Waits until the field exists, because forms such as the add dialog show their views only
    // after an earlier click.
    waitUntil { findViewById<View>(id) != null }
    findViewById<EditText>(id).setText(text)
}

fun Activity.click(id: Int) {
    waitUntil { findViewById<View>(id) != null }
    findViewById<View>(id).performClick()
}

/**
 * Returns null when the view is absent, instead of throwing.
 */
fun Activity.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

/** The message of the dialog shown last. */
fun dialogMessage(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)
    ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/**
 * Numbers are stored as JSON numbers and every other value as its toString text. The result is the
 * id that the store assigned, which is used for foreign keys such as categoryId.
 */
fun addRow(table: String, vararg fields: Pair<String, Any>): Int = JsonObject().let { row ->
    fields.forEach { (k, v) -> if (v is Number) row.addProperty(k, v) else row.addProperty(k, v.toString()) }
    ServerTest.server.store.insert(table, row)["id"].asInt
}
