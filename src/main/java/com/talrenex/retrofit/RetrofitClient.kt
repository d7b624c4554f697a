/*
 * Holds the one Retrofit service, with Gson conversion, that every screen calls through.
 */
package com.talrenex.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /** The app's server; by default the stand-in from stubs/ on this machine. */
    var baseUrl = "http://127.0.0.1:8085/"
        set(value) {
            field = value
            // Setting baseUrl rebuilds the service, which is how tests repoint calls; Retrofit
            // rejects a base URL that does not end in "/".
            service = create(value)
        }

    var service: RetrofitInterface = create(baseUrl)
        private set

    private fun create(url: String): RetrofitInterface = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RetrofitInterface::class.java)
}
