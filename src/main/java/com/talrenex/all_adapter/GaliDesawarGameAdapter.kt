/*
 * Shows a list of game rows, each with its name, close time, a result made by joining the open and
 * close results, and an open or closed market label. Tapping the card of an open row starts the
 * task list screen with the game's id and name, and tapping a closed row vibrates briefly instead.
 * The chart icon on any row opens a web view with that row's chart URL. Every screen is started
 * from the adapter's stored context, so the intents carry the new-task flag.
 */
package com.talrenex.all_adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import com.talrenex.R
import com.talrenex.model.StarlineGamedataholder
import com.talrenex.realtask.GaliDesawarTaskList
import com.talrenex.web.MyTaskViewWebView

/**
 * The context supplies colors, starts activities and looks up the vibrator service; the list is
 * only read by position here.
 */
class GaliDesawarGameAdapter(
    private var context: Context,
    private var exampleList: List<StarlineGamedataholder>
)  : RecyclerView.Adapter<GaliDesawarGameAdapter.MyViewHolder>() {

    /**
     * Views are looked up once when the row view is created, and each holder owns one Shimmer for
     * its own name view.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var game_name: ShimmerTextView = itemView.findViewById(R.id.recyc_gamenametxt)
        var result: ShimmerTextView = itemView.findViewById(R.id.recyc_scorecardtxt)
        var closetime: TextView = itemView.findViewById(R.id.recyc_OpenTimetxt)
        var recyc_goimg: TextView = itemView.findViewById(R.id.recyc_goimg)
        var gameChartTV: ImageView = itemView.findViewById(R.id.gameChartTV)
        var playpausetxt: TextView = itemView.findViewById(R.id.recyc_marketstatustxt)
        var fullwindowlinerlayout: MaterialCardView = itemView.findViewById(R.id.homerecycle_mainlayout)
        val shimmer = Shimmer()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.single_gali_recycler, parent, false)
        return MyViewHolder(v)
    }

    /**
     * The row's own Shimmer is started on the game name on every bind, so every visible row
     * animates; start does nothing while it is still running, so a rebound row keeps one animator.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.shimmer.start(holder.game_name)

        // The click lambdas below capture this item, so each listener acts on the data bound at
        // that moment; rebinding replaces both listeners.
        val currenItem = exampleList[position]
        holder.game_name.text = currenItem.game_name
        holder.closetime.text = "Close: " + currenItem.closetime
        // "XX" shows only when both results are empty; for example, open "12" and close "" give
        // "12".
        holder.result.setText(
            if (currenItem.open_result.isEmpty() && currenItem.close_result.isEmpty()) {
                "XX"
            } else {
                currenItem.open_result + currenItem.close_result
            }
        )
        holder.playpausetxt.text = currenItem.msg
        // The status is compared as the text "1"; any other value, including an empty one, takes
        // the closed branch.
        if (currenItem.msg_status == "1") {
            holder.playpausetxt.setTextColor(context.getColor(R.color.green))
            holder.playpausetxt.setText(R.string.market_open)
            holder.recyc_goimg.setBackgroundResource(R.drawable.imageplay)
        } else {
            holder.playpausetxt.setTextColor(Color.RED)
            holder.playpausetxt.setText(R.string.market_closed)
            holder.recyc_goimg.setBackgroundResource(R.drawable.imageclose)
        }
        holder.fullwindowlinerlayout.setOnClickListener {
                if (currenItem.msg_status == "1") {
                    val intent = Intent(context, GaliDesawarTaskList::class.java)
                    intent.putExtra("game_id", currenItem.game_id)
                    intent.putExtra("game_name", currenItem.game_name)
                    // The new-task flag lets startActivity work when the stored context is not an
                    // Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    vibrate()
                }

        }
        holder.gameChartTV.setOnClickListener {
            val intent = Intent(context, MyTaskViewWebView::class.java)
            // The chart URL is passed unchecked, together with a status extra of true.
            intent.putExtra("web_url", currenItem.my_char_url)
            intent.putExtra("status", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return exampleList.size
    }


    /**
     * API 26 and above use a one-shot VibrationEffect of 200 ms at default amplitude; older
     * versions use the duration-only call.
     */
    private fun vibrate() {
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(200)
        }
    }



}
