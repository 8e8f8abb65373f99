/*
 * Builds JPATAdInfo and JPAdError values from a luck id alone, filling the other fields with empty
 * strings, zeros or the code "-1".
 */
package com.seldemex.luck.ext

import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError

class YATAdInfoFactory {

    companion object {
        fun create(luckId: String): JPATAdInfo {
            return JPATAdInfo(luckId, "", "", 0.0, 0)
        }

        /**
         * JPAdError takes the code before errorInfo, the reverse of this method's parameter order.
         */
        fun createFail(luckId: String, errorInfo: String?, code: String): JPAdError {
            return JPAdError(luckId, code, errorInfo)
        }

        fun createFail(luckId: String): JPAdError {
            return JPAdError(luckId, "-1", "")
        }

        /**
         * Builds the same error as createFail(luckId).
         */
        fun createExInfo(luckId: String): JPAdError {
            return JPAdError(luckId, "-1", "")
        }

    }
}
