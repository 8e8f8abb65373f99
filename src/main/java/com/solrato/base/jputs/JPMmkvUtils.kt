/*
 * Reads and writes go to MMKV's default instance by type. Absent keys read as "", 0 or 0L, so a
 * stored zero or empty string can't be told apart from a missing key.
 */
package com.solrato.base.jputs

import com.tencent.mmkv.MMKV

/**
 * Key-value store of the base library, on MMKV's default instance. MMKV.initialize must run first.
 */
object JPMmkvUtils {
    /**
     * Looked up on each access rather than held, so this object can be touched before
     * MMKV.initialize as long as no read or write happens.
     */
    private val kv: MMKV get() = MMKV.defaultMMKV()

    @JvmStatic
    fun set(key: String, value: String) {
        kv.encode(key, value)
    }

    @JvmStatic
    fun set(key: String, value: Int) {
        kv.encode(key, value)
    }

    @JvmStatic
    fun set(key: String, value: Long) {
        kv.encode(key, value)
    }

    @JvmStatic
    fun getString(key: String): String = kv.decodeString(key, "") ?: ""

    @JvmStatic
    fun getInt(key: String): Int = kv.decodeInt(key, 0)

    @JvmStatic
    fun getLong(key: String): Long = kv.decodeLong(key, 0L)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = kv.decodeBool(key, default)
}
