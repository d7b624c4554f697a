/*
 * Fetches the game list once, in onCreate, and shows it in a vertical RecyclerView.
 * retrofitGameList posts the app key and env_type "Prod". On Android, Retrofit runs the callback
 * on the main thread, where each object of the reply's "result" array becomes a
 * StarlineGamedataholder for GaliDesawarGameAdapter. When the call fails, the list gets no adapter
 * and AppDelegate shows the unable_to_connect message.
 */
package com.talrenex

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.talrenex.all_adapter.GaliDesawarGameAdapter
import com.talrenex.model.StarlineGamedataholder
import com.talrenex.retrofit.AppKeyHolderClass
import com.talrenex.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The start: the game list, fetched from the server. */
class MainActivity : BaseActivity() {

    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        recyclerView = findViewById(R.id.galidesawar_game_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        retrofitGameList()
    }

    private fun retrofitGameList() {
        val jsonvalues = JsonObject().apply {
            addProperty("app_key", AppKeyHolderClass().appKey)
            addProperty("env_type", "Prod")
        }
        RetrofitClient.service.galidesawarGameListApi(jsonvalues).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                // Retrofit hands an HTTP error status to onResponse with a null body. Such a
                // reply, or one without a "result" array, returns here with no adapter and no
                // message.
                val games = response.body()?.getAsJsonArray("result") ?: return
                // StarlineGamedataholder takes its eight strings by position, so this order must
                // follow its constructor: close_time fills closetime and chart_url fills
                // my_char_url.
                val gameList = games.map { it.asJsonObject }.map { game ->
                    StarlineGamedataholder(
                        game.get("game_id").asString,
                        game.get("game_name").asString,
                        game.get("close_time").asString,
                        game.get("open_result").asString,
                        game.get("close_result").asString,
                        game.get("msg").asString,
                        game.get("msg_status").asString,
                        game.get("chart_url").asString)
                }
                recyclerView.adapter = GaliDesawarGameAdapter(this@MainActivity, gameList)
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                AppDelegate.showAnimatedSnackBarError(findViewById(android.R.id.content), resources.getString(R.string.unable_to_connect), this@MainActivity)
            }
        })
    }
}
