/*
 * Follows the path from the game list toward a bid: MainActivity's rows built from StandIn's
 * games, what tapping a row or its chart icon starts, and how GaliDesawarTaskList hands each bid
 * type to GalidesawarTaskBid. Started activities are not run. Their intents are read from
 * Robolectric's shadow, and the web view and the task list are built by hand from such intents.
 */
package com.talrenex

import android.animation.AnimationHandler
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Vibrator
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.talrenex.all_adapter.GaliDesawarGameAdapter
import com.talrenex.realtask.GaliDesawarTaskList
import com.talrenex.realtask.GalidesawarTaskBid
import com.talrenex.web.MyTaskViewWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start against the server stand-in (stubs/games.json), the bid-type list and the chart view. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.close()

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for position 2 means at least three rows exist, which row() relies on through
        // its !!.
        idleUntil { main.recyclerView.findViewHolderForAdapterPosition(2) != null }
        return main
    }

    private fun MainActivity.row(position: Int) = recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun startShowsTheGamesOpenInGreenAndClosedInRed() {
        val main = start()
        // These texts come from StandIn's games.json, so edits there change the expected lists.
        assertEquals(listOf("Gali", "XX", "Close: 11:30 PM", "Market Open", ""), shownTexts(main.row(0)))
        assertEquals(listOf("Faridabad", "29", "Close: 06:00 PM", "Market Closed", ""), shownTexts(main.row(2)))
        // Open text uses the app's green resource, and closed text uses the framework's Color.RED.
        assertEquals(main.getColor(R.color.green), main.row(0).findViewById<TextView>(R.id.recyc_marketstatustxt).currentTextColor)
        assertEquals(Color.RED, main.row(2).findViewById<TextView>(R.id.recyc_marketstatustxt).currentTextColor)
    }

    @Test
    fun bindingARowAgainKeepsOneAnimationOnIt() {
        val main = start()
        val adapter = main.recyclerView.adapter as GaliDesawarGameAdapter
        val row = main.recyclerView.findViewHolderForAdapterPosition(0) as GaliDesawarGameAdapter.MyViewHolder
        // AnimationHandler counts the animators running on this thread; rebinding three times must
        // not add one per bind.
        val running = AnimationHandler.getAnimationCount()
        repeat(3) { adapter.onBindViewHolder(row, 0) }
        // One more at most: Robolectric ends an endless animator after two rounds, so the row's may restart.
        assertTrue(AnimationHandler.getAnimationCount() <= running + 1)
    }

    @Test
    fun tappingAnOpenGameOpensItsBidTypesAndAClosedOneOnlyVibrates() {
        val main = start()
        main.row(2).findViewById<View>(R.id.homerecycle_mainlayout).performClick()
        // A closed row starts no intent, and the vibrator's shadow records the buzz instead.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(shadowOf(main.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).isVibrating)

        // Row 1 holds game 2, which is open, so its tap passes the game's id and name on.
        main.row(1).findViewById<View>(R.id.homerecycle_mainlayout).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GaliDesawarTaskList::class.java.name, started.component!!.className)
        assertEquals("2" to "Desawar", started.getStringExtra("game_id") to started.getStringExtra("game_name"))
    }

    @Test
    fun chartIconOpensTheWebViewOnTheGamesChart() {
        val main = start()
        main.row(1).findViewById<View>(R.id.gameChartTV).performClick()
        val started = shadowOf(main).nextStartedActivity
        // The chart URL follows StandIn's address, port included, with chart/2 for game 2.
        assertEquals(standIn.url + "chart/2", started.getStringExtra("web_url"))
        val web = Robolectric.buildActivity(MyTaskViewWebView::class.java, started).setup().get()
        // The shadow records the argument given to loadUrl; no page is fetched.
        assertEquals(started.getStringExtra("web_url"), shadowOf(web.findViewById<WebView>(R.id.task_webview)).lastLoadedUrl)
    }

    @Test
    fun eachBidTypeOpensTheBidScreenWithItsPana() {
        // The task list starts from an intent carrying a row tap's extras, with no server
        // involved.
        val intent = Intent(RuntimeEnvironment.getApplication(), GaliDesawarTaskList::class.java)
            .putExtra("game_id", "2").putExtra("game_name", "Desawar")
        val list = Robolectric.buildActivity(GaliDesawarTaskList::class.java, intent).setup().get()
        listOf(R.id.single_digit, R.id.single_pana, R.id.double_pana, R.id.triple_pana).forEach { button ->
            list.findViewById<View>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each pass reads only its own
            // click's intent.
            val started = shadowOf(list).nextStartedActivity
            assertEquals(GalidesawarTaskBid::class.java.name, started.component!!.className)
            // Each pana must equal its button's id entry name; for example, R.id.double_pana gives
            // "double_pana".
            assertEquals(listOf("2", "Desawar", list.resources.getResourceEntryName(button)),
                listOf("game_id", "game_name", "pana").map { started.getStringExtra(it) })
        }
    }
}
