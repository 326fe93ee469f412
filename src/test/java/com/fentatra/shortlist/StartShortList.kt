package com.fentatra.shortlist

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.Launcher
import testsupport.StandIn

/**
 * The README's start command (not one of the tests: its name is outside surefire's patterns, so it
 * runs only when asked for with -Dtest=StartShortList). It starts the stand-in server, then the app
 * from its manifest (ShortList and the launcher activity), lets the screen settle, prints the screen's
 * text and writes a screenshot to target/shortlist-start.png (or the path in -Dshortlist.screenshot).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1100dp-xhdpi")
class StartShortList {
    @Test
    fun start() {
        println("stand-in server: " + StandIn.url())
        val activity = Launcher.launch().get()
        val settled = listOf("That's all!", "Nothing this week", "Try again")
        Launcher.settle(activity) { Launcher.texts(activity.window.decorView).any { it in settled } }
        // the event images come on Picasso's threads once a frame has measured their views
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(25)
        }
        Launcher.layOut(activity)
        val root = activity.window.decorView
        println("---- " + activity.javaClass.simpleName + " ----")
        Launcher.texts(root).forEach { println(it) }

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("shortlist.screenshot", "target/shortlist-start.png")).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
