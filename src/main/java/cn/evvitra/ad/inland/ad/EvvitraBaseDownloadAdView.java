/*
 * Declares what a video ad view with a download button must provide: bind an ad with its content
 * view and listener, show progress and button state, show a closed view, report whether an end
 * card is showing, follow pause and resume, and release. isShowTips is a plain public flag.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ad.sdk.core.lib.callbacks.VideoAdListener;
import ad.sdk.core.lib.callbacks.model.AdPriceResult;

/** Base of the video ad views with a download button. */
public abstract class EvvitraBaseDownloadAdView extends FrameLayout {
    public boolean isShowTips;

    public EvvitraBaseDownloadAdView(Context context) {
        super(context);
    }

    public abstract void setImageGravity(int gravity);

    public abstract void setProgress(int progress);

    public abstract void showClosedView(String text, boolean showIcon, boolean showTips);

    public abstract void updateButtonState(String text, boolean enabled);

    public abstract boolean isEndCardShowing();

    public abstract void bindAd(AdPriceResult result, View content, boolean appAd, boolean video, int clickType, VideoAdListener listener);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void release();
}
