package com.seldavik.gtc

import android.content.Context
import android.os.Looper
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
            server = StubServer.start(0)
            System.setProperty("gtc.base_url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("gtc.base_url")
        }
    }
}

/** Runs the main looper until cond() holds; fails after timeoutMs. */
fun waitUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        if (System.currentTimeMillis() > end) throw AssertionError("Condition not met within $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** Wipes the app's stored state (preferences and the Room database file), as a fresh install has it. */
fun clearApp() {
    val context: Context = RuntimeEnvironment.getApplication()
    context.getSharedPreferences("com.seldavik.gtc", Context.MODE_PRIVATE).edit().clear().commit()
    context.deleteDatabase("gtc.db")
}
