/*
 * Turns a click on a solid-background button into an AdClickEvent and hands it to the
 * VideoEventListener's onAdButtonClick. The event's position comes from the shared
 * TouchPositionTracker.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.view.button.EvvitraButtonSolidBgView;

public final class ButtonClickListener implements EvvitraButtonSolidBgView.OnButtonClickListener {
    public final VideoEventListener callback;
    public final TouchPositionTracker adInfo;
    public ButtonClickListener(VideoEventListener callback, TouchPositionTracker adInfo) {
        this.callback = callback;
        this.adInfo = adInfo;
    }
    @Override
    public void onClick() {
        // With a null callback the click is ignored.
        if (callback != null) {
            // The adInfo tracker must be non-null when a callback is set; its raw XY becomes the
            // event position.
            AdClickEvent event = new AdClickEvent("click", adInfo.getRawXY(), "main", "button", "");
            callback.onAdButtonClick(event);
        }
    }
}
