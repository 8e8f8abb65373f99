/*
 * Callbacks for ad readiness changes, error codes, and readiness changes carrying a delay.
 */
package ads.callback;

import com.adsdk.lib.core.ad.info.AdInfo;

public interface AdStateListener {
    void onStateChanged(boolean isReady, AdInfo adInfo);

    void onErrorCode(int adCode);

    void onStateChangedWithDelay(boolean isReady, AdInfo adInfo, long delay);
}
