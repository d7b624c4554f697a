/*
 * Answers every call from a MockWebServer run inside the test, with fixed JSON per path. Each case
 * can then check both the exact JSON a screen sends and what the screen makes of the reply. The
 * dispatcher keeps the last body per path in bodies and takes a status code from codes, 200 by
 * default. RetrofitClient.baseUrl is repointed when the server starts, which rebuilds the shared
 * service.
 */
package com.talrenex

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrenex.realtask.GalidesawarTaskBid
import com.talrenex.retrofit.RetrofitClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** What each server call sends, and how the screens read the answers, through a server of the test's own. */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    /**
     * A request to a path missing from this map makes getValue throw inside the dispatcher.
     */
    private val answers = mapOf(
        "/galidesawar_game_list" to """{"status":true,"result":[{"game_id":"9","game_name":"Night","close_time":"10:00 PM",
            "open_result":"3","close_result":"","msg_status":"1","msg":"Running","chart_url":"http://charts/9"}]}""",
        "/bid_window_currentdate" to """{"status":true,"wallet_amt":"1,250","min_bid_amount":"10","max_bid_amount":"500","new_date":"01-02-2027"}""",
        "/starline_game_status" to """{"game_status":"1","msg":"open"}""",
        "/starline_game_bid_submit" to """{"status":false,"msg":"Refused by the server"}""")
    private val codes = mutableMapOf<String, Int>()
    private val bodies = mutableMapOf<String, JsonObject>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Bodies are parsed into Gson trees, so assertions ignore key order and spacing
                // but not the difference between "300" and 300.
                bodies[request.path!!] = json(request.body.readUtf8()).asJsonObject
                return MockResponse().setResponseCode(codes[request.path] ?: 200).setBody(answers.getValue(request.path!!))
            }
        }
        start()
        // url() is read after start(), once the port is known, and ends in "/" as Retrofit
        // requires.
        RetrofitClient.baseUrl = url("/").toString()
    }

    @After
    fun stop() = server.shutdown()

    private fun json(text: String) = JsonParser().parse(text)

    private fun openBid(): GalidesawarTaskBid {
        // commit() writes before returning, so MySession finds the token when the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MySession", Context.MODE_PRIVATE)
            .edit().putString("session_userid", "token-7").commit()
        val bid = startBid("9", "Night", "single_digit")
        idleUntil { bodies.size == 2 && bid.CheckMyGameStatus == "1" && bid.walletpoint.text.isNotEmpty() }
        return bid
    }

    @Test
    fun bidScreenSendsTokenAndGameAndReadsWalletBoundsAndDate() {
        val bid = openBid()
        // The token comes from MySession and game_id from the intent; the status call sends no
        // token.
        assertEquals(json("""{"app_key":"talrenex-android","env_type":"Prod","unique_token":"token-7","game_id":"9"}"""), bodies["/bid_window_currentdate"])
        assertEquals(json("""{"app_key":"talrenex-android","env_type":"Prod","game_id":"9"}"""), bodies["/starline_game_status"])
        assertEquals("₹ 1,250", bid.walletpoint.text.toString())
        assertEquals("01-02-2027", bid.currentdateTextView.text.toString())
        // The bounds arrive as strings and are kept as the Ints 10 and 500.
        assertEquals(10 to 500, bid.main_min_bid_amount to bid.main_max_bid_amount)
    }

    @Test
    fun cancelSendsNothingAndConfirmSendsTheBidAndShowsTheRefusal() {
        val bid = openBid()
        // Typed out of row order: the expected result array lists digit 4 before 2, and JsonArray
        // equality depends on order.
        bid.recyclerView.type(4, "100")
        bid.recyclerView.type(2, "200")
        bid.submitButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_cancel).performClick()
        assertEquals(null, bodies["/starline_game_bid_submit"])
        assertEquals("₹ 300", bid.totalAmountTextView.text.toString())

        bid.submitButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_okay).performClick()
        idleUntil { dialogMessage() == "Refused by the server" }
        val row = """{"closedigits":"","session":"Open","digits":"%s","points":"%s"}"""
        // The bid sits in new_result beside the app key. pana is sent as the title "Left Digit",
        // bid_date as the reply's new_date and totalbit as the sum of 300.
        assertEquals(json("""{"app_key":"talrenex-android","env_type":"Prod","new_result":{"unique_token":"token-7","Gamename":"Night",
            "totalbit":"300","gameid":"9","pana":"Left Digit","bid_date":"01-02-2027","session":"Open",
            "result":[${row.format("4", "100")},${row.format("2", "200")}]}}"""), bodies["/starline_game_bid_submit"])
        assertEquals("₹ 1,250", bid.walletpoint.text.toString())
        assertEquals(0, bid.pending_bid_amount)
    }

    @Test
    fun aServerErrorOnSubmitHidesTheProgressAndLeavesTheScreenTouchable() {
        // Only the submit gets a 500; both start calls still get 200.
        codes["/starline_game_bid_submit"] = 500
        val bid = openBid()
        bid.recyclerView.type(0, "100")
        bid.submitButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_okay).performClick()
        idleUntil { bid.progressBar.visibility == View.GONE }
        // FLAG_NOT_TOUCHABLE must be cleared too, since while it is set the window receives no
        // touches.
        assertEquals(0, bid.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @Test
    fun startSendsTheAppKeyAndReadsEachGame() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.recyclerView.findViewHolderForAdapterPosition(0) != null }
        assertEquals(json("""{"app_key":"talrenex-android","env_type":"Prod"}"""), bodies["/galidesawar_game_list"])
        // Row texts are in view order. The status reads "Market Open" although the reply's msg is
        // "Running", and the close time gets a "Close: " prefix.
        assertEquals(listOf("Night", "3", "Close: 10:00 PM", "Market Open", ""),
            shownTexts(main.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView))
    }

    @Test
    fun unreachableServerShowsUnableToConnect() {
        // With the server down, every call fails to connect, so both screens reach onFailure.
        server.shutdown()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitSnackbar(main, "Unable to connect to the server")
        assertNull(main.recyclerView.adapter)
        val bid = startBid("9", "Night", "triple_pana")
        awaitSnackbar(bid, "Unable to connect to the server")
        assertEquals(View.GONE, bid.progressBar.visibility)
    }
}
