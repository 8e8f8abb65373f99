/*
 * String helpers. `decode` and `encode` pass through `StringCodec`, and `toIntList` parses
 * comma-separated integers. `isOnForManufacturer` reads this device maker's switch, `getList`
 * picks a stored or given comma list, and `toObject` parses JSON with `GUtils`.
 */
package com.solrato.base.ext

import com.google.gson.reflect.TypeToken
import com.solrato.base.core.utils.GUtils
import com.solrato.base.jputs.JPMmkvUtils
import vendor.sdk.core.util.StringCodec
import common.base.util.device.DeviceFacts
import java.util.Locale

fun String.decode(): String {
    return StringCodec.decode(this)
}

fun String.encode(): String {
    return StringCodec.encode(this)
}

fun String.toIntList(): List<Int> {
    val adIds = mutableListOf<Int>()
    // Each piece goes through `toInt`, so a piece that is not a number, as in "1,,2", throws
    // `NumberFormatException`.
    this.split(",").forEach {
        adIds.add(it.toInt())
    }
    return adIds
}

fun String.isOnForManufacturer(): Boolean {
    var manufacturer = DeviceFacts.getManufacturer().uppercase(Locale.ROOT)

    // HONOR devices read the HUAWEI entry, and any maker not listed below reads the OTHER entry.
    if (manufacturer == "HONOR") {
        manufacturer = "HUAWEI"
    }
    // The format is maker,flag pairs joined by "|". For example, "VIVO,1|OTHER,0" gives true on a
    // VIVO device and false on any unlisted maker.
    val rbDetail = this.split("|")
    val platform = when (manufacturer) {
        "HUAWEI" -> "HUAWEI"
        "VIVO" -> "VIVO"
        "XIAOMI" -> "XIAOMI"
        "OPPO" -> "OPPO"
        else -> "OTHER"
    }
    rbDetail.forEach {
        val itemDetail = it.split(",")
        if (itemDetail.size > 1) {
            // The maker name is matched ignoring case, and the first matching pair decides. Only
            // the flag 1 turns the switch on.
            if (platform.equals(itemDetail[0], true)) {
                val rb = (itemDetail[1].toInt()) == 1
                return rb
            }
        }
    }
    return false
}

fun getList(strKey: String?, value: String?): List<Int> {
    // A null or empty key uses `value` directly; otherwise the string stored under `strKey` is
    // parsed.
    val default: String = if (strKey.isNullOrEmpty()) {
        value!!
    } else {
        JPMmkvUtils.getString(strKey)!!

    }
    return default.toIntList()
}

/**
 * 通过GUtils将字符串解析为对象
 */
inline fun <reified T : Any> String.toObject(typeToken: TypeToken<T>): T? {
    return GUtils.parse(this, typeToken)
}

inline fun <reified T : Any> String.toObject(clazz: Class<T>): T? {
    return GUtils.parse(this, clazz)
}
