/*
 * Drives GalidesawarTaskBid under Robolectric against a StandIn process. JUnit makes a new
 * instance per test, so each test starts its own process and stop ends it. Cases open the screen
 * with openBid, type into grid rows, click buttons and then read public fields, Snackbars and the
 * latest dialog.
 */
package com.talrenex

import android.widget.Button
import android.widget.EditText
import com.talrenex.realtask.GalidesawarTaskBid
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The bid screen against the server stand-in: games 1 and 2 are open, 3 and 4 closed; wallets start at 1000, bids go from 10 to 5000. */
@RunWith(RobolectricTestRunner::class)
class BidScreenTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.close()

    private fun openBid(pana: String, gameId: String = "1"): GalidesawarTaskBid {
        val bid = startBid(gameId, "Gali", pana)
        // Waits for both start replies: the wallet text, and CheckMyGameStatus, which is expected
        // to be "1" only for game 1 and "0" otherwise. Calling openBid on another open game, such
        // as 2, would therefore time out.
        idleUntil { bid.walletpoint.text.isNotEmpty() && bid.CheckMyGameStatus == if (gameId == "1") "1" else "0" }
        return bid
    }

    @Test
    fun eachPanaGivesItsTitleAndGridWithTheWalletAndDate() {
        // Each triple holds the title, the row count and the last row's label; single_digit and
        // single_pana share a grid but not a title.
        val grids = mapOf(
            "single_digit" to Triple("Left Digit", 10, "9"),
            "single_pana" to Triple("Right Digit", 10, "9"),
            "double_pana" to Triple("Jodi Digit", 100, "99"),
            "triple_pana" to Triple("Triple Pana", 10, "999"))
        grids.forEach { (pana, grid) ->
            val bid = openBid(pana)
            assertEquals(grid.first, bid.windowtitle.text.toString())
            assertEquals(grid.second, bid.recyclerView.adapter!!.itemCount)
            assertEquals(grid.third, bid.dataStringArray.last())
            assertEquals("₹ 1000", bid.walletpoint.text.toString())
            // The screen shows the server's new_date, as ServerCallsTest shows, so this expects
            // StandIn to send today's date in dd-MM-yyyy form.
            assertEquals(SimpleDateFormat("dd-MM-yyyy").format(Date()), bid.currentdateTextView.text.toString())
        }
        // double_pana labels are zero-padded, so row 7 reads "07".
        assertEquals("07", openBid("double_pana").dataStringArray[7])
    }

    @Test
    fun amountsUpdateTheTotalAndClearEmptiesTheGrid() {
        val bid = openBid("single_digit")
        assertFalse(bid.submitButton.isEnabled)
        bid.recyclerView.type(0, "20")
        bid.recyclerView.type(1, "30")
        // The total follows each change without a click: 20 + 30 = 50.
        assertEquals("₹ 50", bid.totalAmountTextView.text.toString())
        assertTrue(bid.submitButton.isEnabled && bid.clearButton.isEnabled)

        bid.clearButton.performClick()
        // Runs one looper step so that work posted by the click finishes before the checks.
        idleUntil { true }
        assertEquals("₹ 0", bid.totalAmountTextView.text.toString())
        assertFalse(bid.submitButton.isEnabled || bid.clearButton.isEnabled)
        assertEquals("", bid.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.grid_amount).text.toString())
    }

    @Test
    fun amountsOutsideTheLimitsOrOverTheWalletShowTheirError() {
        val bid = openBid("single_digit")
        // The grid is never cleared between cases, so later amounts overwrite row 0; the last case
        // sums 600 + 600 = 1200 against a wallet of 1000. Row 0's label "0" names the row in each
        // message.
        val errors = listOf(
            listOf("5") to "Amount for 0 should be at least 10",
            listOf("6000") to "Amount for 0 should be less than max bid amount 5000",
            listOf("600", "600") to "Total amount should be less than wallet point 1000")
        errors.forEach { (amounts, error) ->
            amounts.forEachIndexed { position, amount -> bid.recyclerView.type(position, amount) }
            bid.submitButton.performClick()
            awaitSnackbar(bid, error)
        }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun submitOnAClosedGameSaysBettingIsClosed() {
        val bid = openBid("single_digit", gameId = "3")
        bid.recyclerView.type(0, "20")
        bid.submitButton.performClick()
        awaitSnackbar(bid, "Sorry Betting Is Closed")
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun confirmedBidLowersTheWalletAndALaterBidOverWhatIsLeftIsRefused() {
        // Rows 0 and 1 of double_pana are "00" and "01", so the bid covers two digits worth 300 +
        // 400 = 700.
        val bid = openBid("double_pana")
        bid.recyclerView.type(0, "300")
        bid.recyclerView.type(1, "400")
        bid.submitButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_okay).performClick()
        // Okay sends the bid, and the wait ends once the latest dialog has a sucessmessage view.
        idleUntil { dialogMessage() != null }
        assertEquals("Bid placed: ₹ 700 on 2 digit(s) of Gali", dialogMessage())
        assertEquals("₹ 300", bid.walletpoint.text.toString())
        assertEquals("₹ 0", bid.totalAmountTextView.text.toString())

        // The same StandIn process answers this second screen and keeps the lowered wallet, so 400
        // now exceeds the 300 left.
        val again = openBid("single_digit")
        assertEquals("₹ 300", again.walletpoint.text.toString())
        again.recyclerView.type(0, "400")
        again.submitButton.performClick()
        awaitSnackbar(again, "Total amount should be less than wallet point 300")
    }

    @Test
    fun backImageLeavesTheScreen() {
        val bid = openBid("single_digit")
        bid.backBUT.performClick()
        assertTrue(bid.isFinishing)
    }
}
