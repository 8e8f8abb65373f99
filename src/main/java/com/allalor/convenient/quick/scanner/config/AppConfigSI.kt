/*
 * Reads and writes one integer flag in the default MMKV store; a missing key reads as 0, so
 * isAgree stays false until setAgree(true) runs.
 */
package com.allalor.convenient.quick.scanner.config

import com.tencent.mmkv.MMKV

/**
 * The app's own settings, kept in MMKV: whether the user agreed to the privacy terms (1 or 0).
 */
object AppConfigSI {
    private const val KEY_AGREE = "is_agree_privacy"

    @JvmStatic
    fun isAgree(): Boolean = MMKV.defaultMMKV().decodeInt(KEY_AGREE, 0) == 1

    @JvmStatic
    fun setAgree(agree: Boolean) {
        MMKV.defaultMMKV().encode(KEY_AGREE, if (agree) 1 else 0)
    }
}
