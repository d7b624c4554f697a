/*
 * Declares four POST endpoints, each sending a JsonObject body and reading the reply as a
 * JsonObject. The paths have no leading slash, so they resolve under baseUrl's path.
 */
package com.talrenex.retrofit

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitInterface {
    @POST("galidesawar_game_list")
    fun galidesawarGameListApi(@Body body: JsonObject): Call<JsonObject?>

    @POST("bid_window_currentdate")
    fun Bid_window_currentdate(@Body body: JsonObject): Call<JsonObject?>

    @POST("starline_game_status")
    fun starlinegamestatusApi(@Body body: JsonObject): Call<JsonObject?>

    @POST("starline_game_bid_submit")
    fun starlinegamebidSubmitApi(@Body body: JsonObject): Call<JsonObject?>
}
