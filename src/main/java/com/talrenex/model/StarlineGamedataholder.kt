package com.talrenex.model

/** One game of the game list. */
data class StarlineGamedataholder(
    val game_id: String,
    val game_name: String,
    val closetime: String,
    val open_result: String,
    val close_result: String,
    val msg: String,
    val msg_status: String,
    val my_char_url: String
)
