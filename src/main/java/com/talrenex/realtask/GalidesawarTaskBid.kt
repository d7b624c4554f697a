/*
 * Lets the user spread point amounts over a grid of digit labels for one game and send them as a
 * single bid request. initvalues reads the game id, name and pana extra from the intent, builds
 * the label array, and starts two requests at once: one loads the wallet, date and per-digit
 * limits, the other loads the game's open status. setupDigitGrid passes the labels to
 * GalidesawarDigitGridAdapter, whose callback keeps the running total and the button states
 * current. On submit the bids are checked against the limits and the wallet, packed into JSON,
 * confirmed in a dialog and posted, and a success lowers the shown wallet by the amount saved at
 * confirm time.
 */
package com.talrenex.realtask

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talrenex.AppDelegate
import com.talrenex.BaseActivity
import com.talrenex.R
import com.talrenex.all_adapter.GalidesawarDigitGridAdapter
import com.talrenex.retrofit.AppKeyHolderClass
import com.talrenex.retrofit.RetrofitClient
import com.talrenex.session.MySession

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalidesawarTaskBid : BaseActivity() {

    lateinit var session: MySession
    lateinit var app_key: AppKeyHolderClass

    lateinit var submitButton: Button
    lateinit var clearButton: Button
    lateinit var walletpoint: TextView
    lateinit var currentdateTextView: TextView
    lateinit var totalAmountTextView: TextView
    lateinit var backBUT : ImageView
    lateinit var windowtitle: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: View

    /**
     * Sum of the grid amounts. The adapter callback and submitCurrentBids both recompute it, and
     * it is set to 0 once a submission is confirmed.
     */
    var total_bid_amount = 0
    /**
     * Copy of total_bid_amount taken when the confirm button is pressed. The total and the grid
     * are cleared right after the request is sent, so the wallet label is lowered from this copy
     * when the server replies. It goes back to 0 on a failed reply or once deducted.
     */
    var pending_bid_amount = 0
    /**
     * Per-digit limits filled from the onload response. Both stay 0 until it arrives, so a submit
     * before then rejects any positive amount as over the maximum.
     */
    var main_min_bid_amount = 0
    var main_max_bid_amount = 0
    var temppointlist = mutableListOf<String>()
    var tempopendigitList = mutableListOf<String>()

    /**
     * Raw pana extra from the intent. It picks the label set, the title, pana_type and the grid
     * column count.
     */
    lateinit var getpana_type: String
    lateinit var getgameid: String
    lateinit var getgamename: String
    /**
     * Labels shown in the grid, one cell per entry, built in initvalues.
     */
    lateinit var dataStringArray: Array<String>
    /**
     * Display name sent as the "pana" field of the bid request.
     */
    lateinit var pana_type : String
    lateinit var digitGridAdapter: GalidesawarDigitGridAdapter

    /**
     * Game status text from the status request. Submit opens the confirm dialog only when this
     * equals "1", so the game counts as closed until that response arrives.
     */
    var CheckMyGameStatus : String = "0"

    /**
     * requestWindowFeature comes before super.onCreate and setContentView because window features
     * must be requested before content is added. initvalues must run before setupDigitGrid,
     * because the grid reads getpana_type and dataStringArray, which initvalues sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starline_game_bid)
        initvalues()
        setupDigitGrid()

        backBUT.setOnClickListener {
            onBackPressed()
        }

        clearButton.setOnClickListener {
            digitGridAdapter.clearAmounts()
        }

        submitButton.setOnClickListener {
            submitCurrentBids()
        }
    }

    /**
     * The checks run in order: no bids returns silently, then any amount under the minimum, then
     * any over the maximum, then a total over the wallet. Only the first failing check, and its
     * first offending entry, is reported. Example: with min 10 and max 500, bids {"3"=5, "7"=20}
     * stop at the minimum check for "3".
     */
    private fun submitCurrentBids() {
        val bids = digitGridAdapter.getBids()
        if (bids.isEmpty()) {
            return
        }

        val underMinimum = bids.entries.firstOrNull { it.value < main_min_bid_amount }
        if (underMinimum != null) {
            showBidError("Amount for ${underMinimum.key} should be at least $main_min_bid_amount")
            return
        }

        val overMaximum = bids.entries.firstOrNull { it.value > main_max_bid_amount }
        if (overMaximum != null) {
            showBidError("Amount for ${overMaximum.key} should be less than max bid amount $main_max_bid_amount")
            return
        }

        total_bid_amount = bids.values.sum()
        // The wallet is parsed back from its label text, so "₹ 1,250" becomes 1250. If the text
        // does not parse, availablePoints is 0 and any positive total is rejected.
        val availablePoints = walletpoint.text.toString()
            .replace("₹", "")
            .replace(",", "")
            .trim()
            .toIntOrNull() ?: 0
        if (total_bid_amount > availablePoints) {
            showBidError("Total amount should be less than wallet point $availablePoints")
            return
        }

        // Each bid becomes one object. Its points are sent as a string, closedigits is empty and
        // session is always "Open".
        val resultArrayData = JsonArray()
        bids.forEach { (digit, points) ->
            val jsondata = JsonObject().apply {
                addProperty("digits", digit)
                addProperty("closedigits", "")
                addProperty("points", points.toString())
                addProperty("session", "Open")
            }
            resultArrayData.add(jsondata)
        }

        val newresult = JsonObject().apply {
            addProperty("unique_token", session.session_userid)
            addProperty("Gamename", getgamename)
            addProperty("totalbit", total_bid_amount.toString())
            addProperty("gameid", getgameid)
            addProperty("pana", pana_type)
            addProperty("bid_date", currentdateTextView.text.toString())
            addProperty("session", "Open")
            add("result", resultArrayData)
        }

        // The outer object carries the app key and environment and nests the bid payload under
        // new_result.
        val resultjsonobject = JsonObject().apply {
            addProperty("app_key", AppKeyHolderClass().appKey)
            addProperty("env_type", "Prod")
            add("new_result", newresult)
        }

        // This only opens the confirm dialog. The request itself is sent from that dialog's
        // confirm button.
        if (CheckMyGameStatus == "1") {
            ShowMessageDialog(resultjsonobject).show()
        } else {
            val snak = Snackbar.make(findViewById(android.R.id.content), "Sorry Betting Is Closed", Snackbar.LENGTH_LONG)
            val view = snak.view
            // The cast to FrameLayout params lets the gravity change move the snackbar to the top
            // center of the screen.
            val params = view.layoutParams as android.widget.FrameLayout.LayoutParams
            params.gravity = android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL
            view.layoutParams = params
            snak.show()
            vibrate()
        }
    }

    /**
     * Shows the message as an error snackbar on the content view and pairs it with a vibration.
     */
    private fun showBidError(message: String) {
        AppDelegate.showAnimatedSnackBarError(findViewById(android.R.id.content), message, this)
        vibrate()
    }

    /**
     * Vibrates for 200 ms. API 26 and up use a one-shot VibrationEffect at default amplitude;
     * older versions use the deprecated vibrate(long).
     */
    @Suppress("DEPRECATION")
    private fun vibrate() {
        val vibe = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibe!!.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibe!!.vibrate(200)
        }
    }

    /**
     * Binds the views, reads the intent extras, builds the label set for the chosen pana type,
     * then starts both network loads.
     */
    private fun initvalues() {
        session = MySession(applicationContext)
        walletpoint = findViewById(R.id.starlinebid_window_walletpoint)
        currentdateTextView = findViewById(R.id.starlinebid_window_currentDate)
        submitButton = findViewById(R.id.starlinebiduser_submit_Button)
        clearButton = findViewById(R.id.galidesawar_clear_button)
        totalAmountTextView = findViewById(R.id.galidesawar_total_amount)
        windowtitle = findViewById(R.id.starlinebid_window_title)
        recyclerView = findViewById(R.id.galidesawar_digit_grid)
        backBUT = findViewById(R.id.userbackbut)
        progressBar = findViewById(R.id.progressbar2)

        // getStringExtra returns null when an extra is absent, and toString turns that into the
        // text "null" rather than failing.
        getgameid = intent.getStringExtra("game_id").toString()
        getgamename = intent.getStringExtra("game_name").toString()
        getpana_type = intent.getStringExtra("pana").toString()

        // dataStringArray and pana_type are assigned only in these four branches. setupDigitGrid
        // therefore depends on the pana extra matching one of them.
        if (getpana_type == "single_digit") {
            pana_type = "Left Digit"
            windowtitle.text = pana_type
            dataStringArray = Array(10) { "" }
            for (i in 0..9) dataStringArray[i] = i.toString()
        }
        if (getpana_type == "single_pana") {
            pana_type = "Right Digit"
            windowtitle.text = resources.getString(R.string.right_digit)
            dataStringArray = Array(10) { "" }
            for (i in 0..9) dataStringArray[i] = i.toString()
        }
        if (getpana_type == "double_pana") {
            pana_type = "Jodi Digit"
            windowtitle.text = resources.getString(R.string.jodi_digit)
            dataStringArray = Array(100) { "" }
            // padStart makes two-character labels, so 7 becomes "07" and the set runs "00" to
            // "99".
            for (i in 0..99) dataStringArray[i] = i.toString().padStart(2, '0')
        }
        if (getpana_type == "triple_pana") {
            pana_type = "Triple Pana"
            windowtitle.text = resources.getString(R.string.triple_panna)
            // Ten labels made of one digit repeated three times.
            val triplePanaLabels = ArrayList<String>()
            triplePanaLabels.add("000")
            triplePanaLabels.add("111")
            triplePanaLabels.add("222")
            triplePanaLabels.add("333")
            triplePanaLabels.add("444")
            triplePanaLabels.add("555")
            triplePanaLabels.add("666")
            triplePanaLabels.add("777")
            triplePanaLabels.add("888")
            triplePanaLabels.add("999")
            dataStringArray = triplePanaLabels.toTypedArray()
        }

        // Both requests are in flight together. Each one shows the progress bar and hides it in
        // its own callback, so whichever finishes first re-enables touch.
        retrofitBid_onload_Data()
        retrofitCheckGameStatus()
    }

    private fun setupDigitGrid() {
        // Example: double_pana has 100 labels in 5 columns, giving 20 rows. The other sets have 10
        // labels in 3 columns.
        val columnCount = if (getpana_type == "double_pana") 5 else 3
        recyclerView.layoutManager = GridLayoutManager(this, columnCount)
        // With no item animator, cells redraw without change animations when amounts update.
        recyclerView.itemAnimator = null
        // The callback gets the current bids. It recomputes the total, shows it, and enables
        // submit and clear only when at least one bid exists.
        digitGridAdapter = GalidesawarDigitGridAdapter(dataStringArray.toList()) { bids ->
            total_bid_amount = bids.values.sum()
            totalAmountTextView.text = "₹ $total_bid_amount"
            submitButton.isEnabled = bids.isNotEmpty()
            clearButton.isEnabled = bids.isNotEmpty()
        }
        recyclerView.adapter = digitGridAdapter
        // Both buttons start disabled until the callback reports a bid.
        submitButton.isEnabled = false
        clearButton.isEnabled = false
    }

    /**
     * Loads the wallet amount, the min and max bid and the bid date for this game and user. Each
     * value is read with get(...).toString() and its quotes stripped, because a JSON string
     * element prints with its quotes, so "\"500\"" becomes 500.
     */
    private fun retrofitBid_onload_Data() {
        myHideShowProgress(true)
        val jsonvalues = JsonObject().apply {
            addProperty("app_key", AppKeyHolderClass().appKey)
            addProperty("env_type", "Prod")
            addProperty("unique_token", session.session_userid)
            addProperty("game_id", getgameid)
        }
        val retrofitInterface = RetrofitClient.service
        retrofitInterface.Bid_window_currentdate(jsonvalues).enqueue(object : Callback<JsonObject?> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                    // The status is compared as text, so both a JSON boolean true and the string
                    // "true" pass.
                    val checkStatus = response.body()?.get("status").toString().replace("\"", "")
                    if (checkStatus.equals("true")) {
                        val walletpointget = response.body()?.get("wallet_amt").toString().replace("\"", "")
                        val min_bid_amount = response.body()?.get("min_bid_amount").toString().replace("\"", "")
                        val max_bid_amount = response.body()?.get("max_bid_amount").toString().replace("\"", "")
                        val currentdate = response.body()?.get("new_date").toString().replace("\"", "")
                        // submitCurrentBids and updateWalletAfterSuccessfulBid parse this label
                        // back into a number, so its "₹ <amount>" form must stay parsable by their
                        // replace and trim steps.
                        walletpoint.text = "₹ $walletpointget"
                        currentdateTextView.text = currentdate
                        main_min_bid_amount = min_bid_amount.toInt()
                        main_max_bid_amount = max_bid_amount.toInt()
                        myHideShowProgress(false)
                    } else {
                        Toast.makeText(applicationContext, "NO Data!", Toast.LENGTH_LONG).show()
                        myHideShowProgress(false)
                    }
                }
            }
            @SuppressLint("SetTextI18n")
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                AppDelegate.showAnimatedSnackBarError(findViewById(android.R.id.content), resources.getString(R.string.unable_to_connect), this@GalidesawarTaskBid)
                myHideShowProgress(false)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun retrofitCheckGameStatus() {
        myHideShowProgress(true)
        val jsonvalues = JsonObject().apply {
            addProperty("app_key", AppKeyHolderClass().appKey)
            addProperty("env_type", "Prod")
            addProperty("game_id", getgameid)
        }
        val retrofitInterface = RetrofitClient.service
        retrofitInterface.starlinegamestatusApi(jsonvalues).enqueue(object : Callback<JsonObject?> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                    val game_status = response.body()?.get("game_status").toString().replace("\"", "")
                    myHideShowProgress(false)
                    CheckMyGameStatus = game_status
                } else {
                    myHideShowProgress(false)
                }
            }
            @SuppressLint("SetTextI18n")
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                AppDelegate.showAnimatedSnackBarError(findViewById(android.R.id.content), resources.getString(R.string.unable_to_connect), this@GalidesawarTaskBid)
                myHideShowProgress(false)
            }
        })
    }

    /**
     * Posts the confirmed bid payload. When the server answers with status "true", the wallet
     * label is lowered and the server's msg is shown in the success dialog; any other status
     * clears pending_bid_amount and shows the fail dialog. The progress bar is hidden after any
     * HTTP response.
     */
    private fun retrofitcalling(sendingdata: JsonObject) {
        myHideShowProgress(true)
        val retrofitInterface = RetrofitClient.service
        retrofitInterface.starlinegamebidSubmitApi(sendingdata).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                    val getmesage = response.body()?.get("msg").toString().replace("\"", "")
                    val getstatus = response.body()?.get("status").toString().replace("\"", "")
                    if (getstatus == "true") {
                        updateWalletAfterSuccessfulBid()
                        ShowSuccessMessageDialog(getmesage).show()
                    } else {
                        pending_bid_amount = 0
                        ShowSuccessMessageFailDialog(getmesage).show()
                    }
                }
                myHideShowProgress(false)
            }
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                pending_bid_amount = 0
                AppDelegate.showAnimatedSnackBarError(findViewById(android.R.id.content), resources.getString(R.string.unable_to_connect), this@GalidesawarTaskBid)
                myHideShowProgress(false)
            }
        })
    }

    /**
     * While a request is running, FLAG_NOT_TOUCHABLE makes the whole window ignore touches, which
     * blocks repeated taps on submit. Clearing the flag restores input.
     */
    private fun myHideShowProgress(check: Boolean) {
        if (check) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Example: a label of "₹ 100" with pending 60 becomes "₹ 40". coerceAtLeast keeps the result
     * at 0 or above. If the label does not parse, the method returns early and pending_bid_amount
     * is not reset.
     */
    private fun updateWalletAfterSuccessfulBid() {
        val currentWallet = walletpoint.text.toString().replace("₹", "").replace(",", "").trim().toIntOrNull() ?: return
        val updatedWallet = (currentWallet - pending_bid_amount).coerceAtLeast(0)
        walletpoint.text = "₹ $updatedWallet"
        pending_bid_amount = 0
    }

    /**
     * Builds the confirm dialog around the prepared payload and returns it without showing it; the
     * caller calls show(). Tapping outside does not dismiss it.
     */
    fun ShowMessageDialog(sendingdata: JsonObject): AlertDialog {
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = layoutInflater
        val myview: View = inflater.inflate(R.layout.custom_dialog_message_bid_window, null)
        alert.setView(myview)
        val cancelbut: Button = myview.findViewById(R.id.btn_cancel)
        val ConfirmBut: Button = myview.findViewById(R.id.btn_okay)
        val alertDialog: AlertDialog = alert.create()
        alertDialog.setCanceledOnTouchOutside(false)
        cancelbut.setOnClickListener {
            alertDialog.dismiss()
        }
        ConfirmBut.setOnClickListener {
            // This order matters: the total is copied into pending_bid_amount before
            // total_bid_amount is set to 0 and the grid is cleared, so the wallet deduction still
            // has the submitted amount.
            pending_bid_amount = total_bid_amount
            retrofitcalling(sendingdata)
            total_bid_amount = 0
            digitGridAdapter.clearAmounts()
            alertDialog.dismiss()
        }
        return alertDialog
    }

    @SuppressLint("SetTextI18n")
    fun ShowSuccessMessageDialog(msg: String): AlertDialog {
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = layoutInflater
        val myview: View = inflater.inflate(R.layout.custom_dialog_message_bid__sucess, null)
        alert.setView(myview)
        val ConfirmBut: Button = myview.findViewById(R.id.btn_okay)
        val msgprint: TextView = myview.findViewById(R.id.sucessmessage)
        msgprint.text = msg
        val alertDialog: AlertDialog = alert.create()
        alertDialog.setCanceledOnTouchOutside(false)
        ConfirmBut.setOnClickListener {
            onResume()
            alertDialog.dismiss()
        }
        return alertDialog
    }

    @SuppressLint("SetTextI18n")
    fun ShowSuccessMessageFailDialog(msg: String): AlertDialog {
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = layoutInflater
        val myview: View = inflater.inflate(R.layout.custom_dialog_message_bid_fail, null)
        alert.setView(myview)
        val ConfirmBut: Button = myview.findViewById(R.id.btn_okay)
        val msgprint: TextView = myview.findViewById(R.id.sucessmessage)
        msgprint.text = msg
        val alertDialog: AlertDialog = alert.create()
        alertDialog.setCanceledOnTouchOutside(false)
        ConfirmBut.setOnClickListener {
            onResume()
            alertDialog.dismiss()
        }
        return alertDialog
    }
}
