package com.seldavik.gtc

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.seldavik.gtc.ui.auth.AuthActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the stub server, the launcher activity under Robolectric, sign-in
 * with -Dgtc.email/-Dgtc.password when given, and a PNG of the screen reached. Not part of `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram : ServerTest() {
    @Test
    fun start() {
        val email = System.getProperty("gtc.email")
        // Without gtc.email the launcher screen is captured with no sign-in. Without gtc.password
        // an empty password is typed.
        val screen: Activity = if (email == null) Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        else signIn(email, System.getProperty("gtc.password", ""))
        // the start-up sync overlay goes once the sync is over
        waitUntil(30000) { screen.findViewById<View>(R.id.rl_home_progress_layout)?.visibility != View.VISIBLE }
        // Measured and laid out at a fixed 480 x 800, so the PNG size does not depend on the
        // emulated display.
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        // NATIVE graphics mode (on the class) is what makes draw() produce real pixels under
        // Robolectric.
        root.draw(Canvas(bmp))
        // The path is relative to the working directory of the test run.
        val out = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${screen.javaClass.simpleName}; screen saved to ${out.absolutePath}")
        // Checks only that a PNG of some size was written, not what it shows.
        assertTrue(out.length() > 1000)
    }
}
