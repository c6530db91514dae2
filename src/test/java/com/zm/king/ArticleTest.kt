/*
 * Robolectric tests of the article screen. Each of the four home tiles opens its own titled,
 * scrollable article. The toolbar's up button brings back the home screen with the tab, clips and
 * play state it had. A detail fragment added without arguments shows the fourth article.
 */
package com.zm.king

import android.text.method.ScrollingMovementMethod
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleTest {
    private val titles = listOf("你绝对想不到古代文学这么好玩", "诗从何来？", "庄子的幽默典故", "“玩好文学”与“文学好玩”")

    /**
     * Reads the toolbar title and the body text as a (title, text) pair.
     */
    private fun MainActivity.article(): Pair<String, String> =
        requireViewById<TextView>(R.id.name_toolbar).text.toString() to requireViewById<TextView>(R.id.wx_content).text.toString()

    @Test
    fun eachTileOpensItsArticle() {
        // Each tile gets a fresh app, so an article opened by an earlier tile is not still on
        // screen.
        listOf(R.id.wx1, R.id.wx2, R.id.wx3, R.id.wx4).forEachIndexed { i, tile ->
            val app = startApp()
            app.tap(tile)
            val (title, text) = app.article()
            assertEquals(titles[i], title)
            // The full text is passed as the message, so a failing prefix shows what was actually
            // displayed.
            assertTrue(text, text.startsWith(listOf("你绝对想不到", "诗从何来", "庄子的幽默", "玩好文学")[i]))
            assertTrue(app.requireViewById<TextView>(R.id.wx_content).movementMethod is ScrollingMovementMethod)
        }
    }

    @Test
    fun backReturnsToHomeAsItWas() {
        val app = startApp()
        app.tap(R.id.rbHome2)
        tap(app.clips()[1])
        app.tap(R.id.wx1)
        val toolbar = app.requireViewById<Toolbar>(R.id.toolbar)
        // The up button has no id, so it is found as the toolbar's first ImageButton child.
        tap((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton })

        assertEquals(null, app.findViewById(R.id.name_toolbar))
        assertTrue(app.requireViewById<RadioButton>(R.id.rbHome2).isShown)
        assertTrue(app.requireViewById<RadioButton>(R.id.rbHome2).isChecked)
        assertEquals(listOf("哈哈哈", "太棒了", "真开心"), app.names())
        // Clip 1 was tapped before the article opened and still shows as playing after back.
        assertEquals(listOf(1), app.playing())
    }

    @Test
    fun fragmentWithoutArgumentsShowsLastArticle() {
        val app = startApp()
        // commitNow makes the view exist before article() reads it.
        app.supportFragmentManager.beginTransaction().add(android.R.id.content, HwDetailFragment.newInstance()).commitNow()
        // With no arguments the default index applies, which gives the fourth title.
        assertEquals(titles[3], app.article().first)
    }
}
