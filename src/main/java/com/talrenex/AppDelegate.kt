/*
 * Shows failures as a long Snackbar tinted with the error_red colour; MainActivity uses it with
 * its content view when the game-list request fails.
 */
package com.talrenex

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

object AppDelegate {

    /** Shows the message as a red error Snackbar on the view, sliding in. */
    fun showAnimatedSnackBarError(view: View, message: String, context: Context) {
        val snak = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snak.view.setBackgroundColor(context.getColor(R.color.error_red))
        snak.animationMode = Snackbar.ANIMATION_MODE_SLIDE
        snak.show()
    }
}
