package com.seldavik.gtc

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.seldavik.gtc.ui.auth.AuthActivity
import com.seldavik.gtc.ui.home.HomeActivity
import com.seldavik.gtc.util.Status
import org.robolectric.Robolectric
import com.seldavik.gtc.stub.StubServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: Robolectric (sdk from robolectric.properties) with one stub server per
 * test class on a free port, which the app reaches through the system property gtc.base_url.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the system pick a free port.
            server = StubServer.start(0)
            // Set before any test in the class, so the app's network client reads this server's
            // address.
            System.setProperty("gtc.base_url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Cleared so the next test class gets its own server's address.
            System.clearProperty("gtc.base_url")
        }
    }
}

/** Runs the main looper until cond() holds; fails after timeoutMs. */
fun waitUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs every task queued on the main looper; the condition is checked after each pass.
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        // The timeout is checked after the condition, so a final pass that meets it still
        // succeeds.
        if (System.currentTimeMillis() > end) throw AssertionError("Condition not met within $timeoutMs ms")
        // Gives background threads time to post work for the next pass.
        Thread.sleep(20)
    }
}

/** Wipes the app's stored state (preferences and the Room database file), as a fresh install has it. */
fun clearApp() {
    val context: Context = RuntimeEnvironment.getApplication()
    // commit() is synchronous, so the next step sees empty preferences. The name and "gtc.db" must
    // match the ones the app uses.
    context.getSharedPreferences("com.seldavik.gtc", Context.MODE_PRIVATE).edit().clear().commit()
    context.deleteDatabase("gtc.db")
}

/** The next activity [from] started, of class [cls] (others started before it are skipped). */
fun startedIntent(from: Activity, cls: Class<*>): Intent {
    var found: Intent? = null
    waitUntil {
        // nextStartedActivity consumes each intent it returns, so skipped ones are gone for later
        // calls; the sequence ends at null.
        found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
        found != null
    }
    // Non-null here, because waitUntil returned only once found was set.
    return found!!
}

/** Types [email]/[password] in AuthActivity's login form and signs in; returns the HomeActivity it opens. */
fun signIn(email: String, password: String): HomeActivity {
    val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    // The login form may appear only after setup, so the test waits for its button.
    waitUntil { auth.findViewById<View>(R.id.btn_login) != null }
    auth.findViewById<EditText>(R.id.et_login_email).setText(email)
    auth.findViewById<EditText>(R.id.et_login_password).setText(password)
    auth.findViewById<View>(R.id.btn_login).performClick()
    // HomeActivity is built from the intent AuthActivity actually started, so it gets the same
    // extras.
    return Robolectric.buildActivity(HomeActivity::class.java, startedIntent(auth, HomeActivity::class.java)).setup().get()
}

/**
 * Signs in as the seeded admin through the real form; returns HomeActivity once its drawer shows the
 * profile and the start-up sync (whose overlay covers the screen) has put the server's data in the cache.
 */
fun signInAsAdmin(): HomeActivity = signIn("admin@gtc.test", "admin123").also { home ->
    waitUntil { home.authUser != null && home.viewModel.syncDataResult.value?.status == Status.SUCCESS }
}
