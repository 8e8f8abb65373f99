package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.interstitial.EvvitraCustomInterstitialActivity;

import adsdk.core.internal.impl.base.util.report.AdSignalBus;

public final class InterstitialAdCallback implements ExposureCallback {
    @Override
    public void onAdExposure() {
        // The marker must be an InterstitialExposureListener, or the cast throws; when the field is null the
        // exposure is dropped.
        AdMarker adMarker = EvvitraCustomInterstitialActivity.exposureListener;
        if (adMarker != null) {
            ((InterstitialExposureListener) adMarker).onAdExposure();
        }
    }

    @Override
    public void onCountdownFinished() {
        AdSignalBus.dispatch(EvvitraCustomInterstitialActivity.getCountdownFinishedSignal());
    }
}
