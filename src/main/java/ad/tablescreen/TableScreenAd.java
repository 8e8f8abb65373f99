/*
 * Wraps one ad record for a table-screen slot and reports clicks on it. bindAdView stores the view
 * and listener, then attaches an AdMonitor whose completion marks the ad as interacted and
 * finishes it. onClick and onShake both take the context from adView, so bindAdView must first
 * have run with a non-null view. Every click goes through handleClick. It reuses a single
 * ClickEvent, reports it to ClickTracker, notifies the listener and then sends the click URL
 * report. Any exception is logged and reported as a crash error.
 */
package ad.tablescreen;

import android.content.Context;

import com.alimm.tanx.core.ad.view.TanxAdView;

import java.util.HashMap;
import java.util.Map;

import com.adsdk.core.engine.ad.base.BaseAd;
import com.adsdk.core.engine.ad.bean.AdInfoBean;
import com.adsdk.core.engine.ad.click.ClickEvent;
import com.adsdk.core.engine.ad.click.ClickTracker;
import com.adsdk.core.engine.ad.monitor.AdMonitor;
import com.adsdk.core.engine.ad.monitor.AdMonitorListener;
import com.adsdk.core.engine.ad.report.click.url.ClickUrlReporter;
import ad.view.AdViewListener;
import com.adsdk.core.engine.log.LogUtils;
import com.adsdk.core.engine.model.AdSlot;
import com.adsdk.core.engine.track.ClickType;
import com.adsdk.core.engine.track.ErrorType;
import com.adsdk.core.engine.track.report.MethodTracker;
import com.adsdk.core.engine.track.report.ScreenTracker;
import com.analytics.core.event.EventType;

public class TableScreenAd extends BaseAd implements TableScreenAdContract {

    /**
     * Set by bindAdView and null until then; onClick and onShake dereference it to get a context.
     */
    public TanxAdView adView;
    /**
     * Becomes 1 when the first ClickEvent is built.
     */
    public int clickState = 0;

    public TableScreenAd(AdSlot slot, AdInfoBean mInfo, String pageId, String adType) {
        super(slot, mInfo, pageId, adType);
    }

    @Override
    public void onClick(String bulletin, String qq) {
        // Regular clicks pass checkShake false, so the event is tagged with getClickType().
        handleClick(adView.getContext(), bulletin, qq, false);
    }

    public ClickType getClickType() {
        return ClickType.TABLE_SCREEN_CLICK;
    }

    /**
     * Returns the info nested inside the base class's AdInfoBean, not that object itself.
     */
    @Override
    public AdInfoBean getAdInfo() {
        return super.getAdInfo().getInfo();
    }

    @Override
    public void bindAdView(TanxAdView adView, AdViewListener listener) {
        // Records entry into the bind method before any state changes.
        MethodTracker.trackMethod(slot, pageName, slotName, "bindRewardVideoAdView", ClickType.INTO_METHOD);
        this.adView = adView;
        this.viewListener = listener;

        // A null view still replaces the stored view and listener, but no monitor is attached.
        if (adView != null) {
            AdMonitor mAdMonitor = new AdMonitor(adView, new AdMonitorListener() {
                @Override
                public void onProgress(long progress) {

                }

                @Override
                public void onFinished() {
                    // Completion of the monitored view counts as an interaction, and the flag is
                    // already true when finish() runs.
                    interacted = true;
                    finish();
                }

                @Override
                public void onEvent(Map<String, Object> eventData) {

                }

            }, slot.getPageId());
            adView.setAdMonitor(mAdMonitor);
        }
    }


    // Reports a click; shake-triggered clicks are tagged as SHAKE_NAVIGATE.
    public void handleClick(Context context, String bulletin, String qq, boolean checkShake) {
        try {
            // Only the first click builds the event. Later clicks reuse it, so bulletin and qq
            // from later calls are not applied.
            if (clickEvent == null) {
                clickState = 1;
                clickEvent = new ClickEvent(
                        slot, pageName, slotName,
                        checkShake ? ClickType.SHAKE_NAVIGATE : getClickType(),
                        bulletin, qq
                );
            }
            // The type is set again on every click, so a reused event matches this click's source.
            // For example, a tap followed by a shake reports TABLE_SCREEN_CLICK and then
            // SHAKE_NAVIGATE.
            clickEvent.setClickType(checkShake ? ClickType.SHAKE_NAVIGATE : getClickType());
            HashMap<String, String> params = new HashMap<>();
            clickEvent.fillParams(params);
            ClickTracker.getInstance().report(context, clickEvent, true);

            if (viewListener != null) {
                // The listener receives onAdBound on each click, not when the view is bound.
                viewListener.onAdBound(adView, TableScreenAd.this);
            }

            // This is a second report, separate from ClickTracker, sent with parameters built for
            // "click".
            ClickUrlReporter.getInstance().reportClick(slotName, pageName, slot.getSlotId(),
                    EventType.CLICK, buildParams("click"), extraParams);

        } catch (Exception e) {
            // The failure is swallowed here, so callers of onClick or onShake never see it.
            LogUtils.log(e);
            ScreenTracker.reportError(ErrorType.CRASH_ERROR.getCode(),
                    "TanxTableScreenAd",
                    LogUtils.getStackTrace(e), "");
        }
    }

    @Override
    public void onShake() {
        // Shake clicks carry null bulletin and qq, and are tagged SHAKE_NAVIGATE if they create
        // the event.
        handleClick(adView.getContext(), null, null, true);
    }
}
