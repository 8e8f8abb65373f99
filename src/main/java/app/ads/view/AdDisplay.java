/*
 * Defines ads that also provide ad views, can be shown in an Activity, and report errors, showing
 * and closing to a settable listener.
 */
package app.ads.view;

import android.app.Activity;

import com.adsdk.lib.core.common.AdError;
import ad.view.AdViewListener;
import ad.view.AdViewProvider;

/**
 * 广告展示的接口
 */
public interface AdDisplay extends AdViewProvider
{
    void showAd(Activity activity);

    void setAdListener(AdListener listener);


    interface AdListener extends AdViewListener
    {
        void onAdError(AdError error);

        void onAdShown();

        void onAdClose();
    }
}
