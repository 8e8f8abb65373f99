/*
 * Content that can supply its own View for display.
 */
package ad.view;

import android.view.View;

import com.adsdk.core.engine.ad.AdContent;

public interface AdViewProvider extends AdContent {
    /**
     * 获取 View
     */
    View getAdView();

}
