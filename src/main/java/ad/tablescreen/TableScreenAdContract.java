/*
 * Table-screen ad actions: a regular click, a shake, and binding to a view with a listener.
 */
package ad.tablescreen;

import com.alimm.tanx.core.ad.view.TanxAdView;

import com.adsdk.core.engine.ad.AdContent;
import ad.view.AdViewListener;

public interface TableScreenAdContract extends AdContent {

    void onClick(String bulletin, String qq);

    void bindAdView(TanxAdView adView, AdViewListener listener);

    void onShake();

}
