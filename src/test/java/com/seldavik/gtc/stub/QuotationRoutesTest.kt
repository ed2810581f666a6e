/*
 * Drives the stub server's quotation routes over real HTTP, first with a sales person's token and
 * then with an admin's. A sales person lists only the quotation assigned to him, and the row
 * carries his name as the sales man. With two quotations and a limit of one, the reply reports
 * more pages. A status update is refused when the follow-up date or the remark is empty. An
 * accepted update logs the remark, clears the stored follow-up date and notifies the quotation's
 * owner.
 */
package com.seldavik.gtc.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.seldavik.gtc.ui.quotation.addQuotation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/** Quotation list/status rules of the stub server: visibility, paging, status validation. */
class QuotationRoutesTest {
    /**
     * Port 0 lets the system pick a free port. JUnit makes a new instance for each test method, so
     * each test gets its own server and store.
     */
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * The token is always sent as a bearer header. With a form, the body is written with doOutput
     * set, so the connection sends a POST; without one it sends a GET. Only the success stream is
     * read, so a reply of 400 or above throws here instead of returning its JSON.
     */
    private fun call(path: String, token: String, form: String? = null): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        form?.let { c.doOutput = true; c.outputStream.use { o -> o.write(it.toByteArray()) } }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    @Test
    fun salesPersonSeesOwnQuotationsByPagesAndStatusRulesHold() {
        val admin = server.issueToken(server.store.find("users", 1))
        server.store.addQuotation("Ravi", "Ravi Traders", "new")
        // The new user has isAdmin 0. insert returns the stored row, including the id the store
        // assigned, which is read below.
        val seller = server.store.insert("users", JsonObject().apply { addProperty("firstName", "Vik"); addProperty("isAdmin", 0) })
        val q = server.store.addQuotation("Meena", "Meena Mills", "new")
        // Reassigns only the second quotation to the seller, so it is the only one he owns. The
        // first keeps whatever owner addQuotation gave it.
        server.store.update("quotations", q["id"].asInt, JsonObject().apply { addProperty("userId", seller["id"].asInt) })

        val own = call("quotation/list?timeStamp=0&page=1", server.issueToken(seller))["data"].asJsonObject
        assertEquals(listOf("Meena"), own["quotationList"].asJsonArray.map { it.asJsonObject["customer"].asJsonObject["firstName"].asString })
        assertEquals("Vik", own["quotationList"].asJsonArray[0].asJsonObject["salesMan"].asJsonObject["firstName"].asString)
        // There are two quotations and the page holds one, so the admin's first page must report
        // more.
        assertTrue(call("quotation/list?timeStamp=0&page=1&limit=1", admin)["data"].asJsonObject["hasMore"].asBoolean)

        val id = q["id"].asInt
        // A revised status with an empty follow-up date is refused. The next line shows that an
        // empty remark is refused as well.
        assertFalse(call("quotation/update-status", admin, "quotationId=$id&status=revised&remark=Call&followupDate=")["success"].asBoolean)
        assertFalse(call("quotation/update-status", admin, "quotationId=$id&status=revised&remark=&followupDate=2024-05-01")["success"].asBoolean)
        // A rejected status is accepted even with a date given. The logged status text is the
        // remark, with its plus sign decoded to a space.
        val done = call("quotation/update-status", admin, "quotationId=$id&status=rejected&remark=Too+costly&followupDate=2024-05-01")
        assertEquals("Too costly", done["data"].asJsonObject["quotationLogs"].asJsonArray.single().asJsonObject["statusText"].asString)
        assertTrue(server.store.find("quotations", id)["followupDate"].isJsonNull)
        // single() also proves that exactly one notification was written, and that it went to the
        // seller rather than to the admin who made the change.
        assertEquals(seller["id"].asInt, server.store.list("notifications").single()["userId"].asInt)
    }
}
