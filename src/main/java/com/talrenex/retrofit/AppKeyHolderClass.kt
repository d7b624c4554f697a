/*
 * Holds a constant, so a fresh instance per request still gives the same key.
 */
package com.talrenex.retrofit

/** The key that every request names the app by, sent as "app_key". */
class AppKeyHolderClass {
    val appKey = "talrenex-android"
}
