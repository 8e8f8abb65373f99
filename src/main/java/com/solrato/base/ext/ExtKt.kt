/*
 * Helpers for config loading and `JSONObject` handling. `getAllConfig` asks `ConfigManager` to
 * load config and runs the block from both the error and success callbacks, so callers go on
 * either way. `putOptNonEmpty` skips null and empty-string values, and `toMap` copies the
 * top-level entries.
 */
package com.solrato.base.ext

import android.util.Log
import com.solrato.base.mode.YLuckRelevantEntry
import org.json.JSONException
import org.json.JSONObject
import vendor.sdk.core.ConfigManager
import vendor.sdk.core.config.ConfigResponse
import java.util.HashMap

fun getAllConfig(block: () -> Unit) {
    getAllConfig(10000, block)
}

fun getAllConfig(timeout: Long = 10000, block: () -> Unit) {
    ConfigManager.getInstance()
        .loadConfig(-1, object : ConfigResponse {
            // The block runs before the error is logged, and on success the loaded entry is not
            // used.
            override fun error() {
                block.invoke()
                Log.e("wey", "getConfig error")
            }

            override fun success(conf: YLuckRelevantEntry) {
                block.invoke()

            }

        }, timeout);
}

// 值为null或空字符串时不写入
@Throws(JSONException::class)
fun JSONObject.putOptNonEmpty(key: String, value: Any?) {
    when {
        value == null -> {}
        value is String && value.isEmpty() -> {}
        else -> put(key, value)
    }
}

@Throws(JSONException::class)
fun JSONObject.toMap(): HashMap<String, Any> {
    val map: HashMap<String, Any> = HashMap()
    val keys: Iterator<*> = this.keys()
    while (keys.hasNext()) {
        val key = keys.next().toString()
        // Nested objects and arrays are stored as they are, so only the top level is turned into
        // map entries.
        val value = get(key)
        map.put(key, value)
    }
    return map
}
