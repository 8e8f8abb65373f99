package com.allalor.convenient.quick.scanner.config

import com.tencent.mmkv.MMKV

/**
 * The app's own settings, kept in MMKV: whether the user agreed to the privacy terms.
 */
object AppConfigSI {
    private const val KEY_AGREE = "is_agree_privacy"

    @JvmStatic
    fun isAgree(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_AGREE, false)

    @JvmStatic
    fun setAgree(agree: Boolean) {
        MMKV.defaultMMKV().encode(KEY_AGREE, agree)
    }
}
