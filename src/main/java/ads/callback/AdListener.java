package ads.callback;

import com.adsdk.lib.core.ad.impl.result.AdResult;
import ad.view.AdViewListener;

/**
 * AdViewListener typed to AdResult, with show and close events added.
 */
public interface AdListener extends AdViewListener<AdResult> {

    /**
     * Ad window is shown
     */
    void onAdShown();

    /**
     * Ad window is disappeared
     */
    void onAdClose();

}
