/*
 * The five constructor values are needed for every report. The other fields start null and are set
 * only when the ad network supplies them.
 */
package com.solrato.base.mode

/** One shown or loaded ad, as reported to the ad listeners and the ad events. */
class JPATAdInfo(
    var luckId: String,
    var networkPlacementId: String?,
    var adsourceId: String?,
    var ecpm: Double,
    var networkFirmId: Int,
) {
    var topOnPlacementId: String? = null
    var localExtra: Map<String, Any?>? = null
    var subChannel: String? = null
    var showId: String? = null
    var currency: String? = null
    var segmentId: String? = null
    var scenarioId: String? = null
    var channel: String? = null
    var scenarioRewardName: String? = null
    var scenarioRewardNumber: String? = null
    var abTestId: String? = null
    var adsourceIndex: String? = null
}
