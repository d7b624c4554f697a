/*
 * Shared test helpers: StandIn runs the Python server and repoints RetrofitClient, and idleUntil
 * advances the main looper while real network threads answer. awaitSnackbar and shownTexts read
 * what screens show, while startBid and type drive the bid screen.
 */
package com.talrenex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrenex.realtask.GalidesawarTaskBid
import com.talrenex.retrofit.RetrofitClient
import java.io.Closeable
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the server stand-in, stubs/server.py, on a free port, with RetrofitClient pointed at it. */
class StandIn : Closeable {
    /**
     * python3 must be on PATH and tests must run from the project root, because the script path is
     * relative.
     */
    private val process = ProcessBuilder("python3", "stubs/server.py")
        .redirectError(ProcessBuilder.Redirect.INHERIT)
        .also { it.environment()["STUB_PORT"] = "0" }
        .start()
    /**
     * Blocks until the script prints its first line and keeps the text after "on ". If the script
     * exits first, readLine gives null and construction throws.
     */
    val url: String = process.inputStream.bufferedReader().readLine().substringAfter("on ")

    init {
        // Runs after url is read, so every call made after construction reaches this process.
        RetrofitClient.baseUrl = url
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}

/** Runs the main looper, its clock too, until [done] holds, as Retrofit posts its callbacks there. */
fun idleUntil(done: () -> Boolean) {
    // Each round advances the looper clock 10 ms and sleeps 10 ms of real time for network
    // threads, so a condition that never holds fails after about ten seconds.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // done is checked after idling, so even idleUntil { true } runs one step of posted work.
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/**
 * Waits for [text] in a Snackbar of [activity], then lets the Snackbars time out: SnackbarManager, shared by all
 * tests, holds a queued one only weakly, so the next one must find none showing.
 */
fun awaitSnackbar(activity: Activity, text: String) {
    idleUntil { text in shownTexts(activity.window.decorView) }
    // Ten looper seconds outlast LENGTH_LONG, so the Snackbar found is dismissed before this
    // returns.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
}

/** Every text that the views below [view] show. */
fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The message of the bid screen's latest result dialog. */
fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.sucessmessage)?.text?.toString()

/** Starts the bid screen as the bid-type list does, with the game and the pana in its extras. */
fun startBid(gameId: String, gameName: String, pana: String): GalidesawarTaskBid {
    val intent = Intent(RuntimeEnvironment.getApplication(), GalidesawarTaskBid::class.java)
        .putExtra("game_id", gameId).putExtra("game_name", gameName).putExtra("pana", pana)
    // setup() runs onCreate through onResume, so the screen's start requests are already queued
    // when this returns.
    return Robolectric.buildActivity(GalidesawarTaskBid::class.java, intent).setup().get()
}

/** Types [amount] into the amount field of the grid's row at [position]. */
fun RecyclerView.type(position: Int, amount: String) {
    // Waits for the row to be laid out; setText then fires the field's TextWatchers, as typing
    // would.
    idleUntil { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.findViewById<EditText>(R.id.grid_amount).setText(amount)
}
