package com.zm.king

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The host's part of a start (left out of the test run): starts the app, prints the home screen's
 * texts and writes it to target/home.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    @Test
    fun start() {
        val activity = startApp()
        for (id in listOf(R.id.rbHome1, R.id.rbHome2, R.id.rbHome3, R.id.rbHome4)) {
            println("tab: " + activity.requireViewById<TextView>(id).text)
        }
        activity.clips().forEach { println("clip: " + it.text) }
        val screen = activity.window.decorView
        // setup() has already laid the window out. A zero width or height would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the file fails.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/home.png")
    }
}
