/*
 * Turns WindMill SDK callback data into the base library's JPATAdInfo and JPAdError models, each
 * tagged with the caller's luckId. create copies placement, network, eCPM, channel and load
 * details from a non-null AdInfo, and returns a zeroed record when it is null. getDouble keeps a
 * bad eCPM string from failing the conversion. The two createFail overloads and createExInfo take
 * the SDK error's code and message when an error is given, and otherwise fall back to a caller
 * code or "-1".
 */
package com.dalvitec.acndab.mode

import com.solrato.base.JPSky
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo

class JPAdInfoFactory {

    companion object {

        fun create(luckId: String, adInfo: AdInfo?): JPATAdInfo {
            return if (adInfo != null) {
                val atAdInfo =
                    JPATAdInfo(
                        luckId,
                        adInfo.networkPlacementId,
                        "",
                        getDouble(adInfo.geteCPM()),
                        adInfo.networkId
                    )
                // The constructor takes only part of the data; the SDK's own placement, options,
                // channel, load id and currency are set on fields afterwards.
                atAdInfo.topOnPlacementId = adInfo.placementId
                atAdInfo.localExtra = adInfo.options
                atAdInfo.subChannel = JPSky.getCnl()
                // The SDK load id is stored as the record's showId.
                atAdInfo.showId = adInfo.loadId
                atAdInfo.currency = adInfo.currency
                atAdInfo
            } else {
                JPATAdInfo(luckId, "", "", 0.0, 0)
            }
        }

        /**
         * A string that does not parse yields 0.0 instead of an exception; for example "1.25"
         * gives 1.25 and "n/a" gives 0.0.
         */
        fun getDouble(eCPM: String): Double {
            return try {
                eCPM.toDouble()
            } catch (ex: Exception) {
                0.0
            }
        }

        /**
         * Without an SDK error, the caller's code and errorInfo are used as given.
         */
        fun createFail(luckId: String, error: WindMillError?, errorInfo: String?, code: String) =
            if (error != null) {
                JPAdError(luckId, error.errorCode.toString(), error.message)
            } else JPAdError(luckId, code, errorInfo)


        /**
         * Produces the same result as createExInfo: SDK error fields when present, otherwise code
         * "-1".
         */
        fun createFail(luckId: String, error: WindMillError?) =
            if (error != null) {
                JPAdError(luckId, error.errorCode.toString(), error.message)
            } else JPAdError(luckId, "-1", "")

        fun createExInfo(luckId: String, error: WindMillError?) =
            if (error != null) {
                JPAdError(luckId, error.errorCode.toString(), error.message)
            } else JPAdError(luckId, "-1", "")

    }

}
