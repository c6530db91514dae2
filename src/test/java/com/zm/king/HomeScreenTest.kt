/*
 * Robolectric tests of the home screen: four category tabs over a three-column clip grid, where
 * tapping plays a clip and only one clip plays at a time. ShadowMediaPlayer's create listener
 * appends every new MediaPlayer to players in creation order. played() reports the player side as
 * clip numbers and running states. app.playing() reports the grid side as the positions drawn in
 * the playing colour.
 */
package com.zm.king

import android.media.MediaPlayer
import android.os.Looper
import android.widget.RadioButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val tabs = listOf(R.id.rbHome1, R.id.rbHome2, R.id.rbHome3, R.id.rbHome4)
    private val players = mutableListOf<MediaPlayer>()

    /**
     * Runs before each test, and JUnit builds a new instance per test, so players holds only the
     * current test's players.
     */
    @Before
    fun watchPlayers() = ShadowMediaPlayer.setCreateListener { player, _ -> players += player }

    /** Each player created so far: the clip it was given, and whether it still plays. */
    private fun played() = players.map { player ->
        (1..13).first { DataSource.toDataSource(voice(it)) == shadowOf(player).dataSource } to
            (shadowOf(player).state == ShadowMediaPlayer.State.STARTED)
    }

    @Test
    fun startShowsFourTabsAndFirstCategoryInThreeColumns() {
        val app = startApp()
        assertEquals(listOf("问候", "开心", "生气", "晚安"), tabs.map { app.requireViewById<RadioButton>(it).text })
        assertEquals(true, app.requireViewById<RadioButton>(R.id.rbHome1).isChecked)
        assertEquals(listOf("早上好", "晚上好", "好久不见", "欢迎回来"), app.names())
        assertEquals(3, (app.requireViewById<RecyclerView>(R.id.rvHome).layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun eachTabShowsItsCategory() {
        val app = startApp()
        val shown = listOf(R.id.rbHome2, R.id.rbHome3, R.id.rbHome4, R.id.rbHome1).map { app.tap(it); app.names() }
        assertEquals(
            listOf(
                listOf("哈哈哈", "太棒了", "真开心"), listOf("哼", "别烦我", "气死我了"),
                listOf("晚安", "做个好梦", "明天见"), listOf("早上好", "晚上好", "好久不见", "欢迎回来"),
            ),
            shown,
        )
    }

    @Test
    fun tapPlaysClipTapAgainStopsAnotherTakesOver() {
        val app = startApp()
        tap(app.clips()[0])
        // Clip 1 is the first tab's first clip, and its player has started.
        assertEquals(listOf(1 to true), played())
        assertEquals(listOf(0), app.playing())

        tap(app.clips()[0])
        // Still one player, so the second tap only stopped it and released it out of STARTED.
        assertEquals(listOf(1 to false), played())
        assertEquals(emptyList<Int>(), app.playing())

        tap(app.clips()[1])
        tap(app.clips()[2])
        // Each tap on another clip creates a new player and stops the previous one, giving three
        // players with only the last running.
        assertEquals(listOf(1 to false, 2 to false, 3 to true), played())
        assertEquals(listOf(2), app.playing())
    }

    @Test
    fun clipOnAnotherTabClearsThePlayingOne() {
        val app = startApp()
        tap(app.clips()[0])
        app.tap(R.id.rbHome2)
        assertEquals(emptyList<Int>(), app.playing())
        tap(app.clips()[0])
        // The second tab's first clip is clip 5, because the first tab holds clips 1 to 4.
        assertEquals(listOf(1 to false, 5 to true), played())
        app.tap(R.id.rbHome1)
        assertEquals(emptyList<Int>(), app.playing())
    }

    @Test
    fun clipThatPlayedToItsEndShowsIdleAndReplaysOnTap() {
        val app = startApp()
        tap(app.clips()[0])
        // startApp gives each clip a 1000 ms duration, so 2 s of idling runs past its end and
        // fires completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(emptyList<Int>(), app.playing())
        tap(app.clips()[0])
        // Replaying the same clip creates a new player instead of restarting the finished one.
        assertEquals(listOf(1 to false, 1 to true), played())
        assertEquals(listOf(0), app.playing())
    }
}
