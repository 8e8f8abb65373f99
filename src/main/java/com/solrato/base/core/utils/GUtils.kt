/*
 * Wraps one shared Gson instance to write objects as JSON and read JSON back by TypeToken or
 * Class.
 */
package com.solrato.base.core.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GUtils {
    private val gson = Gson()

    fun <T:Any> parse(json:String?,token:TypeToken<T>):T?{
        // Null or empty input yields null.
        if (json.isNullOrEmpty()) return null
        return gson.fromJson(json, token)
    }

    fun toJson(any:Any?):String = gson.toJson(any)

    fun <T:Any> parse(json:String?,type:Class<T>):T?{
        if (json.isNullOrEmpty()) return null
        return gson.fromJson(json, type)
    }
}
