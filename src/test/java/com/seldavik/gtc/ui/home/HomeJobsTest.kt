/*
 * Robolectric tests of sign-in and the home screen against the stub server. They check the profile
 * and admin item after sign-in, and that a stored session skips the login form. They check login
 * validation and the server's refusal message. They check that start-up sync fills the in-memory
 * lists and the Room database, and that a revoked session brings up a dialog. They check push
 * device registration with its topic subscription, and that logout clears local and server state
 * while keeping the push token. The app's stored state is read from its shared preferences and
 * from its Room database, opened by file name.
 */
package com.seldavik.gtc.ui.home

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.room.Room
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import com.seldavik.gtc.R
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.data.source.cache.AppDatabase
import com.seldavik.gtc.service.MyFirebaseMessagingService
import com.seldavik.gtc.signIn
import com.seldavik.gtc.signInAsAdmin
import com.seldavik.gtc.startedIntent
import com.seldavik.gtc.ui.auth.AuthActivity
import com.seldavik.gtc.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Sign-in, start-up sync, device registration, logout. */
class HomeJobsTest : ServerTest() {
    /**
     * Getters, so each access reads the current application and its preferences.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("com.seldavik.gtc", Context.MODE_PRIVATE)
    /**
     * Opens a second Room instance on the file the app uses. Main-thread queries are allowed
     * because the DAOs are called from runBlocking on the test thread, and callers must close the
     * instance.
     */
    private fun db() = Room.databaseBuilder(app, AppDatabase::class.java, "gtc.db").allowMainThreadQueries().build()
    /**
     * Message of the latest AlertDialog, but only while it is showing. Otherwise it is null, so an
     * earlier dismissed dialog never matches.
     */
    private fun latestDialogText() =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun signInShowsProfileAndStoredSessionSkipsForm() {
        val home = signInAsAdmin()
        assertEquals("Asha Admin", home.findViewById<TextView>(R.id.tv_drawer_user_name).text.toString())
        assertEquals("admin@gtc.test", home.findViewById<TextView>(R.id.tv_drawer_user_email).text.toString())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_drawer_admin_management).visibility)
        // The admin's business id is stored, while 0 would mean the key is missing.
        assertEquals(1, prefs.getInt("com.seldavik.gtc.BUSINESS_ID", 0))
        assertEquals("GTC Quotation", home.supportActionBar!!.title)

        // A new sign-in screen with a stored session forwards to HomeActivity and never inflates
        // the login form, so the login button is absent.
        val again = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        startedIntent(again, HomeActivity::class.java)
        assertNull(again.findViewById<View>(R.id.btn_login))
    }

    @Test
    fun salesPersonDoesNotSeeAdminItem() {
        // A user with isAdmin 0 and a known password, so sign-in succeeds as a sales person.
        server.store.insert("users", JsonParser.parseString("""{"email":"sara@gtc.test","password":"sara1234","firstName":"Sara","isAdmin":0}""").asJsonObject)
        val home = signIn("sara@gtc.test", "sara1234")
        // Waits for the signed-in user to load before the drawer's visibility is read.
        waitUntil { home.authUser != null }
        assertEquals(View.GONE, home.findViewById<View>(R.id.ll_drawer_admin_management).visibility)
    }

    @Test
    fun loginFormShowsEmptyFieldAndServerMessages() {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        waitUntil { auth.findViewById<View>(R.id.btn_login) != null }
        // Both fields are empty, so both error views show before any server call.
        auth.findViewById<View>(R.id.btn_login).performClick()
        assertEquals("Please enter your e-mail", auth.findViewById<TextView>(R.id.tv_login_email_error).text.toString())
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.tv_login_password_error).visibility)

        auth.findViewById<EditText>(R.id.et_login_email).setText("admin@gtc.test")
        // A wrong password reaches the server, whose refusal is shown in a dialog. The e-mail
        // error is hidden because an e-mail was given.
        auth.findViewById<EditText>(R.id.et_login_password).setText("wrong")
        auth.findViewById<View>(R.id.btn_login).performClick()
        waitUntil { latestDialogText() == "Invalid e-mail or password" }
        assertEquals(View.GONE, auth.findViewById<View>(R.id.tv_login_email_error).visibility)
    }

    @Test
    fun startUpSyncFillsRoomAndRejectedSessionShowsDialog() {
        fun insert(table: String, json: String) = server.store.insert(table, JsonParser.parseString(json).asJsonObject)
        // A sales person with regionId 2, so the sync brings down a sales man and the store's
        // regions.
        insert("users", """{"email":"sam@gtc.test","password":"sam12345","firstName":"Sam","isAdmin":0,"regionId":2}""")
        insert("customers", """{"firstName":"Ravi","lastName":"Shah","city":"Surat"}""")
        insert("categories", """{"name":"Pumps"}""")
        insert("products", """{"name":"Pump A","code":"PA","categoryId":1,"price":100.0}""")
        insert("terms", """{"description":"Prices include GST"}""")

        val home = signInAsAdmin()
        // Waits until the sync result has stopped loading and the view model has no active jobs.
        waitUntil { home.viewModel.syncDataResult.value?.status?.isLoading == false && !home.viewModel.areAnyJobsActive() }
        assertEquals(View.GONE, home.findViewById<View>(R.id.rl_home_progress_layout).visibility)
        assertTrue("Sam" in HomeActivity.salesManList.map { it.firstName })
        assertEquals(listOf("Ravi"), HomeActivity.customerList?.map { it.firstName })
        val db = db()
        runBlocking {
            assertTrue("Sam" in db.salesManDao().getAll().map { it.firstName })
            // The store's two seeded regions, in this order.
            assertEquals(listOf("Ahmedabad", "Surat"), db.regionDao().getAll().map { it.name })
            assertEquals(listOf("Pumps"), db.categoryDao().getAll().map { it.name })
            assertEquals(listOf("Pump A"), db.productDao().getAll().map { it.name })
            assertEquals(listOf("Prices include GST"), db.termsAndConditionsDao().getAll().map { it.description })
        }
        db.close()
        // A positive sync timestamp shows that each sync step recorded when it ran.
        assertTrue(prefs.getLong("com.seldavik.gtc.USER_SYNC_TIME_STAMP", 0) > 0)
        assertTrue(prefs.getLong("com.seldavik.gtc.CUSTOMER_SYNC_TIME_STAMP", 0) > 0)

        // The server forgets the session: the next start-up sync gets 401.
        server.store.list("tokens").forEach { server.store.delete("tokens", it["id"].asInt) }
        // A new home screen runs start-up sync again, which now gets 401.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitUntil { latestDialogText()?.contains("no longer valid") == true }
    }

    private fun signInWithPushToken(): HomeActivity {
        // The ANDROID_ID set here is sent as the device's uuid.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // onNewToken stores the push token, so the sign-in that follows registers the device with
        // it.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-1")
        val home = signInAsAdmin()
        // Waits until the app marks the device as registered.
        waitUntil { prefs.getBoolean("com.seldavik.gtc.IS_DEVICE_ALREADY_REGISTERED", false) }
        return home
    }

    @Test
    fun storedPushTokenRegistersDeviceAndSubscribesTopic() {
        // Clears any earlier subscription, so the topic check below passes only if this sign-in
        // subscribes.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("devshri-all-users")
        signInWithPushToken()
        // The flag that asks for registration is cleared once the device is registered.
        assertFalse(prefs.getBoolean("com.seldavik.gtc.IS_REQUIRE_REGISTER_DEVICE", true))
        val device = server.store.list("devices").single()
        assertEquals("fcm-1", device["token"].asString)
        assertEquals("device-1", device["uuid"].asString)
        // The OS version sent is the running platform's release.
        assertEquals(Build.VERSION.RELEASE, device["osVersion"].asString)
        assertTrue("devshri-all-users" in FirebaseMessaging.getInstance().subscribedTopics)
    }

    @Test
    fun logoutWipesTablesKeepsPushTokenAndReturnsToSignIn() {
        val home = signInWithPushToken()
        // Waits for the start-up jobs to finish before logging out.
        waitUntil { !home.viewModel.areAnyJobsActive() }
        home.findViewById<View>(R.id.ll_drawer_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Logout leads back to the sign-in screen.
        startedIntent(home, AuthActivity::class.java)

        // The push token is kept for the next sign-in, while the business id is removed.
        assertEquals("fcm-1", prefs.getString("com.seldavik.gtc.FCM_TOKEN", null))
        assertFalse(prefs.contains("com.seldavik.gtc.BUSINESS_ID"))
        // Logout deletes the device on the server and drops the topic subscription.
        assertTrue(server.store.list("devices").isEmpty())
        assertFalse("devshri-all-users" in FirebaseMessaging.getInstance().subscribedTopics)
        val db = db()
        runBlocking {
            assertNull(db.authTokenDao().getToken())
            assertNull(db.authUserDao().getCurrentUser())
            assertTrue(db.regionDao().getAll().isEmpty())
        }
        db.close()
    }
}
