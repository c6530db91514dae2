package com.zm.king

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zm.king.adapter.HwHomeAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Clip ids 1 to 13 map to these addresses, and played() maps them back.
 */
fun voice(id: Int) = "https://example.com/voice/$id.mp3"

/** Starts the app as its launcher does, with the 13 clips of voicedata.json playable. */
fun startApp(): MainActivity {
    for (id in 1..13) {
        // Each clip lasts 1000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice(id)), ShadowMediaPlayer.MediaInfo(1000, 0))
    }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Taps the view [id] and lets the app settle. */
fun MainActivity.tap(id: Int) = tap(requireViewById<View>(id))

fun tap(view: View) {
    view.performClick()
    // Runs pending main-looper work, such as the async prepare and fragment commits, before any
    // assertion.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The clips that the home grid shows. */
fun MainActivity.clips(): List<TextView> {
    val grid = requireViewById<RecyclerView>(R.id.rvHome)
    // Only the attached children, that is the laid-out rows. Each item's root must be a TextView.
    return (0 until grid.childCount).map { grid.getChildAt(it) as TextView }
}

/** The names of the clips that the home grid shows. */
fun MainActivity.names() = clips().map { it.text.toString() }

/** The clips shown as playing, by position in the grid. */
fun MainActivity.playing() =
    clips().withIndex().filter { (it.value.background as ColorDrawable).color == HwHomeAdapter.PLAYING }.map { it.index }
