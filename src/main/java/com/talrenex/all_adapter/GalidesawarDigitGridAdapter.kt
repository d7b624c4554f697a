/*
 * Shows a grid of digits, each with an amount field, and keeps the entered amounts in a map keyed
 * by digit text that outlives recycled row views. Each edit updates the map and sends a copy of
 * the whole map to the callback. getBids returns another copy, and clearAmounts empties the map,
 * rebinds the rows and reports an empty map.
 */
package com.talrenex.all_adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrenex.R

class GalidesawarDigitGridAdapter(
    private val digits: List<String>,
    private val onAmountChanged: (Map<String, Int>) -> Unit
) : RecyclerView.Adapter<GalidesawarDigitGridAdapter.DigitViewHolder>() {
    /**
     * Only positive integers are stored here, and rows refill their fields from this map on every
     * bind; duplicate digit texts would share one entry.
     */
    private val amounts = mutableMapOf<String, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_galidesawar_digit_amount, parent, false)
        return DigitViewHolder(view)
    }

    override fun onBindViewHolder(holder: DigitViewHolder, position: Int) {
        val digit = digits[position]
        holder.digit.text = digit

        // Detach the watcher of the previous binding so restoring the text doesn't trigger it
        holder.watcher?.let { holder.amount.removeTextChangedListener(it) }
        // A digit with no entry restores "", and skipping setText when the text already matches
        // leaves the cursor in place.
        val savedAmount = amounts[digit]?.toString().orEmpty()
        if (holder.amount.text.toString() != savedAmount) {
            holder.amount.setText(savedAmount)
        }

        // The last row gets Done and every other row gets Next, so the keyboard steps through the
        // fields in order.
        holder.amount.imeOptions = if (position == digits.lastIndex) {
            EditorInfo.IME_ACTION_DONE
        } else {
            EditorInfo.IME_ACTION_NEXT
        }

        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // "05" stores 5, while "0", "-3", "" or a number too large for Int parse to null
                // or a non-positive value and remove the entry.
                val value = s?.toString()?.toIntOrNull()
                if (value != null && value > 0) {
                    amounts[digit] = value
                } else {
                    amounts.remove(digit)
                }
                // A copy is sent so callers cannot change the adapter's map.
                onAmountChanged(amounts.toMap())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        holder.amount.addTextChangedListener(holder.watcher)
    }

    override fun getItemCount(): Int = digits.size

    fun getBids(): Map<String, Int> = amounts.toMap()

    /**
     * Rebinding all rows makes each visible field match the now empty map, and the callback then
     * reports no amounts.
     */
    fun clearAmounts() {
        amounts.clear()
        notifyDataSetChanged()
        onAmountChanged(emptyMap())
    }

    inner class DigitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val digit: TextView = itemView.findViewById(R.id.grid_digit)
        val amount: EditText = itemView.findViewById(R.id.grid_amount)
        /**
         * Kept on the holder so the next bind can detach it before restoring text.
         */
        var watcher: TextWatcher? = null
    }
}
