/*
 * Robolectric tests of building, editing and viewing quotations against the stub server. A
 * quotation is made from home with two products, two terms and a customer, then checked against
 * its totals and saved rows. An existing quotation opened for edit keeps its number while its item
 * changes. The PDF screen loads, shares and mails the file. The server's create endpoint refuses
 * mismatched totals and writes a readable PDF. seed fills the store once, createOnServer posts a
 * fixed quotation straight to the server, and pick and answer drive the product picker and its
 * quantity-discount dialog.
 */
package com.seldavik.gtc.ui.make_quotation

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.seldavik.gtc.startedIntent
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.data.source.network.main.network_response.QuotationDetail
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.waitUntil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Make a quotation, edit it, and its PDF screen (share, send by e-mail). */
class MakeQuotationJobTest : ServerTest() {
    /**
     * Matches the seeded customer with id 1 and is handed to the screen as a picker result.
     */
    private val customer = Customer(1, "Ravi", "Shah", "Shah Pumps", "ravi@shah.test", null, "Ring Road", "Surat", null, null, null)
    /**
     * Ids 1 and 2 follow seed's insert order, so they match the terms' ids on the server.
     */
    private val terms = arrayListOf(TermsAndConditions(1, "Delivery included"), TermsAndConditions(2, "Valid 30 days"))

    /**
     * Numbers stay JSON numbers, and every other value is stored as a string.
     */
    private fun row(vararg kv: Pair<String, Any>) = JsonObject().apply {
        kv.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    }

    @Before
    fun seed() {
        val s = server.store
        // Returns early when customers exist, so the rows are never inserted twice into the same
        // store.
        if (s.list("customers").isNotEmpty()) return
        s.insert("customers", row("firstName" to "Ravi", "lastName" to "Shah", "companyName" to "Shah Pumps", "email" to "ravi@shah.test", "address" to "Ring Road", "city" to "Surat"))
        s.insert("categories", row("name" to "Fluids"))
        // Pump costs 100 with 18 % GST and Pipe costs 50 with 5 %. Both are in category 1.
        s.insert("products", row("name" to "Pump", "code" to "P1", "categoryId" to 1, "price" to 100.0, "gstTax" to 18.0))
        s.insert("products", row("name" to "Pipe", "code" to "P2", "categoryId" to 1, "price" to 50.0, "gstTax" to 5.0))
        terms.forEach { s.insert("terms", row("description" to it.description!!)) }
    }

    /** Pump x2 at 10 % off with term 1, made through the server's create endpoint: 212.4. */
    private fun createOnServer(totalAmount: String = "212.4"): JsonObject {
        // The item is 2 × 100 = 200. A 10 % discount takes off 20, leaving 180, and 18 % of 180 is
        // 32.4 tax, so 212.4 in all. A total of 200 makes the server refuse.
        val form = FormBody.Builder().add("businessId", "1").add("customerId", "1").add("quotationDate", "2024-03-05")
            .add("discountPercentage", "0").add("totalAmount", totalAmount).add("totalTax", "32.4").add("totalDiscount", "0")
            .add("termsIds", "1").add("items", """[{"productId":1,"quantity":2,"price":100.0,"discount":10.0,"tax":18.0}]""").build()
        val token = server.issueToken(server.store.find("users", 1))
        val call = Request.Builder().url(server.baseUrl() + "quotation/create").header("Authorization", "Bearer $token").post(form).build()
        // Returns the reply envelope whether or not the server accepted the quotation.
        return JsonParser.parseString(OkHttpClient().newCall(call).execute().body!!.string()).asJsonObject
    }

    /**
     * Text of a Material snackbar if one is attached, otherwise null.
     */
    private fun snack(a: Activity) = a.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Opens the product picker, searches, picks the single row shown, enters quantity and discount. */
    private fun pick(mq: MakeQuotationActivity, search: String, quantity: String, discount: String) {
        mq.binding.llQuotationAddProduct.performClick()
        val request = shadowOf(mq).nextStartedActivityForResult
        // Built from the requested intent, so the picker gets the extras the quotation screen
        // sent.
        val picker = Robolectric.buildActivity(ProductSelectionActivity::class.java, request.intent).setup().get()
        picker.binding.etAllProductSearch.setText(search)
        // The search must leave exactly one row, the one clicked next.
        waitUntil { picker.binding.rvProduct.childCount == 1 }
        picker.binding.rvProduct.getChildAt(0).performClick()
        answer(mq, request.intent, picker, quantity, discount)
    }

    private fun answer(mq: MakeQuotationActivity, request: Intent, picker: Activity, quantity: String, discount: String) {
        // The latest dialog is the quantity and discount dialog opened by the row click.
        val dialog = ShadowDialog.getLatestDialog()
        // An empty quantity is refused, with the required message shown in the discount error
        // view.
        dialog.findViewById<EditText>(R.id.et_product_quantity).setText("")
        dialog.findViewById<View>(R.id.btn_quotation_add_discount).performClick()
        assertEquals(mq.getString(R.string.validation_required), dialog.findViewById<TextView>(R.id.tv_quotation_discount_error).text)
        dialog.findViewById<EditText>(R.id.et_product_quantity).setText(quantity)
        // An empty discount is accepted, as the second pick in makeQuotationFromHome shows.
        dialog.findViewById<EditText>(R.id.et_quotation_discount).setText(discount)
        dialog.findViewById<View>(R.id.btn_quotation_add_discount).performClick()
        // A valid entry finishes the picker with its result.
        assertTrue(picker.isFinishing)
        // Passes the picker's own result code and intent back to the quotation screen.
        shadowOf(mq).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** The PdfViewActivity intent the screen started (the product picker's request is skipped). */
    private fun pdfStarted(mq: MakeQuotationActivity): Intent = startedIntent(mq, PdfViewActivity::class.java)

    @Test
    fun makeQuotationFromHome() {
        val home = signInAsAdmin()
        home.findViewById<View>(R.id.card_home_make_quotation).performClick()
        // Builds the quotation screen from the intent home started.
        val mq = Robolectric.buildActivity(MakeQuotationActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        mq.binding.llQuotationGenerateQuotation.performClick()
        // Generating with no customer only shows a snackbar.
        waitUntil { snack(mq) == "Please add customer" }

        // Adds Pump ×2 at 10 % off, then Pipe ×1 with no discount.
        pick(mq, "pum", "2", "10")
        pick(mq, "", "1", "")
        mq.binding.llQuotationAddTerms.performClick()
        // Answers the terms request directly with both terms.
        shadowOf(mq).receiveResult(shadowOf(mq).nextStartedActivityForResult.intent, RESULT_OK, Intent().putExtra("term_list", terms))
        // Every row shows in the scrolling form, not only those that fit the screen's height.
        waitUntil { mq.binding.rvQuotationProduct.childCount == 2 && mq.binding.rvQuotationTerms.childCount == 2 }
        mq.binding.llQuotationAddCustomer.performClick()
        shadowOf(mq).receiveResult(shadowOf(mq).nextStartedActivityForResult.intent, RESULT_OK, Intent().putExtra("customer", customer))
        // Pump: 200 - 20 + 18 % = 212.4; Pipe: 50 + 5 % = 52.5
        assertEquals("₹ 264.90", mq.binding.tvQuotationAmountDue.text.toString())
        // A lone "." as the total discount asks for a number instead of crashing.
        mq.binding.llQuotationAddDiscount.performClick()
        // The total discount dialog.
        val discount = ShadowDialog.getLatestDialog()
        // A lone dot is not a number, so the dialog shows its discount validation message.
        discount.findViewById<EditText>(R.id.et_quotation_discount).setText(".")
        discount.findViewById<View>(R.id.btn_quotation_add_discount).performClick()
        assertEquals(mq.getString(R.string.mq_validation_discount), discount.findViewById<TextView>(R.id.tv_quotation_discount_error).text)
        // Dismisses the dialog, so the quotation is generated without a total discount.
        discount.dismiss()
        mq.binding.llQuotationGenerateQuotation.performClick()

        // Generating saves the quotation on the server and opens the PDF screen.
        val pdf = pdfStarted(mq)
        val saved = server.store.list("quotations").last()
        // The quotation id is passed as a Long extra.
        assertEquals(saved["id"].asLong, pdf.extras!!.get("quotation_id"))
        assertEquals(saved["pdfFile"].asString, pdf.getStringExtra("pdf_url"))
        // 212.4 for Pump plus 52.5 for Pipe gives 264.9.
        assertEquals(264.9, saved["grandTotal"].asDouble, 1e-9)
        // The term ids are joined by a comma in the order picked.
        assertEquals("1,2", saved["termsIds"].asString)
        // Items are saved in the order added: Pump with quantity 2, then Pipe with quantity 1.
        assertEquals(listOf(2, 1), server.store.list("quotation_items") { it["quotationId"] == saved["id"] }.map { it["quantity"].asInt })
    }

    @Test
    fun editQuotationKeepsItsNumberAndUpdatesItems() {
        // Creates the quotation through the server, so it has a number and a PDF.
        val q = createOnServer()["data"].asJsonObject["quotation"].asJsonObject
        signInAsAdmin()
        // Rebuilds the quotation as the app's detail model. It has one item with product 1,
        // quantity 2, price 100, tax 18 and discount 10, and terms "1".
        val edit = QuotationDetail.Quotation(q["id"].asInt, q["quotationNumber"].asString, q["quotationDate"].asString, null, "new", customer,
            0f, listOf(QuotationDetail.QuotationItems(1, 2, 100.0, 18f, 10f)), "1", q["pdfFile"].asString)
        val intent = Intent(RuntimeEnvironment.getApplication(), MakeQuotationActivity::class.java)
            .putExtra("quotation", edit).putExtra("is_from_edit_quotation", true)
        val mq = Robolectric.buildActivity(MakeQuotationActivity::class.java, intent).setup().get()
        // The screen shows one product row and one term row, the latter from termsIds.
        waitUntil { mq.binding.rvQuotationProduct.childCount == 1 && mq.binding.rvQuotationTerms.childCount == 1 }
        assertEquals(q["quotationNumber"].asString, mq.binding.tvQuotationNo.text.toString())

        // Clicking the product row opens the picker again for that item.
        mq.binding.rvQuotationProduct.getChildAt(0).performClick()
        val request = shadowOf(mq).nextStartedActivityForResult.intent
        // Changes the item to quantity 5 with a 10.05 % discount.
        answer(mq, request, Robolectric.buildActivity(ProductSelectionActivity::class.java, request).setup().get(), "5", "10.05")
        // The label shows the discount with both of its decimals.
        waitUntil { mq.binding.rvQuotationProduct.getChildAt(0).findViewById<TextView>(R.id.tv_quotation_product_discount_label).text.toString() == "Discount (10.05%):" }
        mq.binding.llQuotationGenerateQuotation.performClick()
        pdfStarted(mq)
        val saved = server.store.find("quotations", q["id"].asInt)
        // The number is kept, and the items are replaced, leaving only quantity 5.
        assertEquals(q["quotationNumber"], saved["quotationNumber"])
        assertEquals(listOf(5), server.store.list("quotation_items") { it["quotationId"] == saved["id"] }.map { it["quantity"].asInt })
        // 5 × 100 = 500. A 10.05 % discount takes off 50.25, leaving 449.75, and 18 % of that is
        // 80.955, so the total is 530.705.
        assertEquals(530.705, saved["grandTotal"].asDouble, 0.01)

        // A stored quotation without terms ids opens with its products and no terms.
        val noTerms = Intent(intent).putExtra("quotation", edit.copy(termsIds = null))
        val again = Robolectric.buildActivity(MakeQuotationActivity::class.java, noTerms).setup().get()
        // Waits until the terms have loaded, so zero term rows is a real result rather than an
        // unloaded list.
        waitUntil { again.binding.rvQuotationProduct.childCount == 1 && again.viewModel.viewState.value?.termsAndConditions != null }
        assertEquals(0, again.binding.rvQuotationTerms.childCount)
    }

    @Test
    fun pdfScreenLoadsSharesAndMails() {
        val q = createOnServer()["data"].asJsonObject["quotation"].asJsonObject
        signInAsAdmin()
        val intent = Intent(RuntimeEnvironment.getApplication(), PdfViewActivity::class.java)
            .putExtra("pdf_url", q["pdfFile"].asString).putExtra("quotation_id", q["id"].asLong)
        val screen = Robolectric.buildActivity(PdfViewActivity::class.java, intent).setup().get()
        // The one-page PDF has rendered, and its progress layout is hidden.
        waitUntil { screen.binding.pdfView.pageCount == 1 }
        assertEquals(View.GONE, screen.binding.pdfViewProgressLayout.container.visibility)

        shadowOf(screen).clickMenuItem(R.id.id_share)
        // Share starts a chooser whose EXTRA_INTENT carries a content URI from the app's provider
        // authority.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.seldavik.gtc.provider", share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)

        // Send mail asks the server, which records the message in its outbox addressed to the
        // customer's e-mail.
        shadowOf(screen).clickMenuItem(R.id.id_send_mail)
        waitUntil { snack(screen) != null }
        assertEquals("Quotation sent to ravi@shah.test", snack(screen))
        assertEquals("ravi@shah.test", server.store.list("outbox").last()["to"].asString)
    }

    @Test
    fun serverChecksTotalsAndWritesThePdf() {
        // 200 does not match the items' 212.4.
        val reply = createOnServer(totalAmount = "200")
        assertEquals(false, reply["success"].asBoolean)
        assertEquals("Totals do not match the items", reply["message"].asString)
        val ok = createOnServer()["data"].asJsonObject["quotation"].asJsonObject
        // The quotation number is Q followed by the id padded to four digits, so id 3 gives
        // Q-0003.
        assertEquals(String.format("Q-%04d", ok["id"].asInt), ok["quotationNumber"].asString)
        assertEquals(32.4, ok["totalTax"].asDouble, 1e-9)
        // Downloads the PDF from the returned URL and extracts its text with PDFBox.
        val pdf = OkHttpClient().newCall(Request.Builder().url(ok["pdfFile"].asString).build()).execute().body!!.bytes()
        val text = PDDocument.load(pdf).use { PDFTextStripper().getText(it) }
        // Each line is expected as the server writes it, and assertTrue reports any missing line
        // by name.
        listOf(ok["quotationNumber"].asString, "Ravi Shah", "Pump: 2 x 100.00, 10.0%, 18.0%, 212.40", "grandTotal: 212.40", "- Delivery included")
            .forEach { assertTrue(it, text.contains(it)) }
    }
}
