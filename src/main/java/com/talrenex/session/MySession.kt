/*
 * Reads session_userid from the private "MySession" preferences on every access, so a token stored
 * after construction, as ServerCallsTest stores one, is still seen.
 */
package com.talrenex.session

import android.content.Context

/** The signed-in user, as kept in the app's SharedPreferences. */
class MySession(context: Context) {
    private val prefs = context.getSharedPreferences("MySession", Context.MODE_PRIVATE)

    /** The user's unique token; empty when nobody has signed in. */
    val session_userid: String
        get() = prefs.getString("session_userid", "").orEmpty()
}
