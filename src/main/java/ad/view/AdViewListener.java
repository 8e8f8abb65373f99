/*
 * Callbacks for ad readiness and binding; TableScreenAd calls onAdBound on each click.
 */
package ad.view;

import com.alimm.tanx.core.ad.view.TanxAdView;

import com.adsdk.core.engine.ad.AdContent;

public interface AdViewListener<T extends AdContent> {
    void onAdReady(T ad);

    void onAdBound(TanxAdView adView, T ad);
}
