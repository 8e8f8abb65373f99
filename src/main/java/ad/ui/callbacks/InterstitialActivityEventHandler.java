/*
 * Passes video ad player events on to an interstitial activity. Progress, playing, completion and
 * skip events go to the activity class's static listener when one is set. Clicks on the ad view
 * and end card go to handleAdClick, and button clicks go to handleButtonClick. Closing the end
 * card, or a skip with isSkip true, runs handleClose and then finishes the activity with no exit
 * animation.
 */
package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.interstitial.EvvitraCustomInterstitialActivity;
import app.config.remote.AdClickEvent;
import adsdk.core.internal.impl.base.util.logging.Logger;

public final class InterstitialActivityEventHandler implements ad.sdk.core.lib.callbacks.VideoAdListener {
        /**
         * Passed to every click and close handler, and finished when the ad closes.
         */
        public final EvvitraCustomInterstitialActivity activity;

        public InterstitialActivityEventHandler(EvvitraCustomInterstitialActivity activity) {
            this.activity = activity;
        }


        @Override
        public final void onAdVideoProgress(int percent, int currentPosition) {
            Logger.error("EvvitraCustomInterstitialActivity onAdVideoPlaying ");
            // The listener is static on the activity class, so it is read again on each event
            // rather than kept here. When it is null the relay is skipped and nothing else
            // happens.
            if (EvvitraCustomInterstitialActivity.getListener() != null) {
                EvvitraCustomInterstitialActivity.getListener().onVideoProgress(percent);
            }
        }

        @Override
        public final void onAdViewClick(AdClickEvent adClickEvent) {
            Logger.error("EvvitraCustomInterstitialActivity onAdViewClick ");
            EvvitraCustomInterstitialActivity.handleAdClick(activity, adClickEvent);
        }

        @Override
        public final void onAdVideoPlayComplete() {
            Logger.error("EvvitraCustomInterstitialActivity onAdVideoPlayComplete ");
            if (EvvitraCustomInterstitialActivity.getListener() != null) {
                EvvitraCustomInterstitialActivity.getListener().onVideoComplete();
            }
        }

        @Override
        public final void onAdEndCardAdClick(AdClickEvent adClickEvent) {
            Logger.error("EvvitraCustomInterstitialActivity onAdEndCardAdClick ");
            EvvitraCustomInterstitialActivity.handleAdClick(activity, adClickEvent);
        }

        @Override
        public final void onAdButtonClick(AdClickEvent adClickEvent) {
            Logger.error("EvvitraCustomInterstitialActivity onAdButtonClick ");
            EvvitraCustomInterstitialActivity.handleButtonClick(activity, adClickEvent);
        }


        @Override
        public final void onAdEndCardClose(int status) {
            Logger.error("EvvitraCustomInterstitialActivity onAdEndCardClose " + status);
            // Close handling runs before finish(). Passing 0,0 to overridePendingTransition turns
            // off the exit animation.
            EvvitraCustomInterstitialActivity.handleClose(activity, status);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }

        @Override
        public final void onAdVideoPlaying() {
            Logger.error("EvvitraCustomInterstitialActivity onAdVideoPlaying ");
            if (EvvitraCustomInterstitialActivity.getListener() != null) {
                EvvitraCustomInterstitialActivity.getListener().onVideoPlaying();
            }
        }

        @Override
        public final void onAdSkip(int precent, boolean isSkip) {
            Logger.error("EvvitraCustomInterstitialActivity onAdSkip " + isSkip);
            if (EvvitraCustomInterstitialActivity.getListener() != null) {
                // The listener hears every skip event, whether or not isSkip is set.
                EvvitraCustomInterstitialActivity.getListener().onSkip(precent, isSkip);
            }
            // When isSkip is false the activity stays open. When it is true, precent is passed to
            // handleClose as the status, just as onAdEndCardClose passes its status.
            if (isSkip) {
                EvvitraCustomInterstitialActivity.handleClose(activity, precent);
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public final void onAdEndCardButtonClick(AdClickEvent adClickEvent) {
            Logger.error("EvvitraCustomInterstitialActivity onAdEndCardButtonClick ");
            EvvitraCustomInterstitialActivity.handleButtonClick(activity, adClickEvent);
        }
    }
