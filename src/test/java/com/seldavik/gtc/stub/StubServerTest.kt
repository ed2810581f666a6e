/*
 * Checks the stub server's request frame with plain HttpURLConnection calls. A missing or unknown
 * bearer token gets 401, while a token issued for the seeded admin is accepted. Form and path
 * parameters reach a handler registered at runtime. An unknown path gives 404, and an exception
 * thrown in a handler becomes a 500 envelope carrying its message. Notification sync returns only
 * the rows newer than the given timestamp, filtered to the caller. A fresh server on a free port
 * is started before each test and stopped after it.
 */
package com.seldavik.gtc.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/** The stub server's frame: token check, envelopes, parameters (plain JUnit, no Android). */
class StubServerTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
    }

    @After
    fun stop() = server.stop()

    /**
     * Returns the status code together with the parsed body. For 400 and above it reads
     * errorStream, because inputStream throws there. Every reply, errors included, must be a JSON
     * object, or parsing fails.
     */
    private fun call(path: String, token: String? = null, form: String? = null): Pair<Int, JsonObject> {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (form != null) {
            // Sets POST explicitly and declares UTF-8, so the handler decodes the percent-encoded
            // bytes as UTF-8.
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
    }

    @Test
    fun badOrMissingTokenGets401AndSeededUsersTokenIsAccepted() {
        val (missing, body) = call("notification/list")
        assertEquals(401, missing)
        assertFalse(body["success"].asBoolean)
        assertEquals(401, call("notification/list", token = "not-a-token").first)

        // Finds the seeded admin row by its e-mail; single() fails if none or several match.
        val admin = server.store.list("users") { it["email"].asString == "admin@gtc.test" }.single()
        assertEquals("admin123", admin["password"].asString)
        assertEquals(1, admin["isAdmin"].asInt)
        // A timestamp of 0 asks for everything. The fresh store holds no notifications, so the
        // array is empty.
        val (ok, reply) = call("notification/list?timeStamp=0", token = server.issueToken(admin))
        assertEquals(200, ok)
        assertTrue(reply["success"].asBoolean)
        assertEquals(0, reply["data"].asJsonObject["notifications"].asJsonArray.size())
    }

    @Test
    fun formAndPathParamsReachTheHandlerAndErrorsGetEnvelopes() {
        // The template's {id} placeholder is filled from the path. The handler echoes the path
        // parameter, a form parameter and an integer parameter that defaults to -1.
        server.route("POST", "echo/{id}") { req ->
            Replies.ok("echo", mapOf("id" to req.pathParam("id"), "name" to req.param("name"), "n" to req.paramInt("n", -1)))
        }
        server.route("GET", "boom") { throw IllegalStateException("broken") }
        // The name's percent-encoded UTF-8 bytes decode to one non-ASCII letter, and the plus sign
        // decodes to a space. n=x is not a number, so paramInt falls back to its default of -1.
        val data = call("echo/7", form = "name=J%C3%BCrgen+K&n=x")
            .second["data"].asJsonObject
        assertEquals("7", data["id"].asString)
        assertEquals("Jürgen K", data["name"].asString)
        assertEquals(-1, data["n"].asInt)
        // No route matches this path, so the server answers 404.
        assertEquals(404, call("nothing/here").first)
        val (code, body) = call("boom")
        assertEquals(500, code)
        assertTrue(body["message"].asString.contains("broken"))
    }

    @Test
    fun notificationSyncGivesRowsAfterTheTimestampForTheCaller() {
        // User id 1 is the seeded admin.
        val admin = server.issueToken(server.store.find("users", 1))
        val sales = server.store.insert("users", JsonObject().apply { addProperty("isAdmin", 0) })
        val salesToken = server.issueToken(sales)
        // A null user id addresses the notification to every user.
        NotificationRoutes.add(server.store, null, "to all")
        // The stamp is taken after the notification to all but before the other two. Syncing since
        // the stamp therefore returns only the later rows.
        val stamp = call("notification/list?timeStamp=0", admin).second["data"].asJsonObject["timeStamp"].asLong
        NotificationRoutes.add(server.store, sales["id"].asInt, "to sales")
        NotificationRoutes.add(server.store, 1, "to admin")
        fun messages(token: String, since: Long) = call("notification/list?timeStamp=$since", token)
            .second["data"].asJsonObject["notifications"].asJsonArray.map { it.asJsonObject["message"].asString }
        // Newest first; the admin sees everyone's, a sales person only his own and those to all.
        assertEquals(listOf("to admin", "to sales"), messages(admin, stamp))
        // Syncing since 0 includes the notification to all. The row addressed to the admin is left
        // out for the sales person.
        assertEquals(listOf("to sales", "to all"), messages(salesToken, 0))
    }
}
