package com.talrenex.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /** The app's server; by default the stand-in from stubs/ on this machine. */
    var baseUrl = "http://127.0.0.1:8085/"

    val service: RetrofitInterface
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RetrofitInterface::class.java)
}
