/*
 * getService builds a new OkHttp client and Retrofit instance on every call, and lets the subclass
 * adjust the client in between.
 */
package com.allalor.convenient.quick.scanner.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds a Retrofit service for one of the app's hosts; subclasses add to the OkHttp client.
 */
abstract class BaseRetrofitClientSI {

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        val builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
        // Runs after the 60-second defaults, so a subclass can override them or add interceptors.
        handleBuilder(builder)
        return Retrofit.Builder()
            .client(builder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ApiHostSI.getHost(hostType))
            .build().create(serviceClass)
    }
}
