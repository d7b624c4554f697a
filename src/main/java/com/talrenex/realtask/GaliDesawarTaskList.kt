/*
 * Shows the bid types of the game whose id and name arrive as extras, and starts
 * GalidesawarTaskBid for the one tapped. Both extras are read once and passed on unchanged, or as
 * null if absent.
 */
package com.talrenex.realtask

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.talrenex.BaseActivity
import com.talrenex.R

/** The bid types of one game; each opens the bid screen with its pana. */
class GaliDesawarTaskList : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gali_desawar_task_list)
        val getgameid = intent.getStringExtra("game_id")
        val getgamename = intent.getStringExtra("game_name")
        findViewById<TextView>(R.id.tasklist_title).text = getgamename

        // Each pana string is its button's id entry name, which StartTest checks with
        // getResourceEntryName, so renaming a button id needs its string changed too.
        val panaButtons = mapOf(
            R.id.single_digit to "single_digit",
            R.id.single_pana to "single_pana",
            R.id.double_pana to "double_pana",
            R.id.triple_pana to "triple_pana")
        panaButtons.forEach { (buttonId, pana) ->
            findViewById<Button>(buttonId).setOnClickListener {
                val intent = Intent(this, GalidesawarTaskBid::class.java)
                intent.putExtra("game_id", getgameid)
                intent.putExtra("game_name", getgamename)
                intent.putExtra("pana", pana)
                startActivity(intent)
            }
        }
    }
}
