/*
 * Draws the launcher activity with real pixels and writes what it shows to standard output and a
 * PNG for a person to look at. It asserts nothing and passes once any row is laid out.
 */
package com.talrenex

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The Android host's part of the start (README): runs the server stand-in and the launcher activity
 * under Robolectric, prints each row of the game list and saves target/start.png. Not a test: its
 * name keeps it out of `mvn test`, and `-Dtest=StartHost` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    @Test
    fun start() = StandIn().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // childCount counts only attached rows, so rows scrolled off the screen are not printed.
        idleUntil { main.recyclerView.childCount > 0 }
        for (i in 0 until main.recyclerView.childCount) {
            println(shownTexts(main.recyclerView.getChildAt(i)).filter { it.isNotEmpty() }.joinToString(" | "))
        }
        val screen = main.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // outputStream throws if target/ is missing from the working directory.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }
}
