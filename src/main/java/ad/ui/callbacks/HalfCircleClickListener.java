/*
 * Reports a tap on the splash host's half-circle view as a click. When the host has a click
 * listener, that listener must be a SplashEventHandler or the cast fails. It then receives an
 * AdClickEvent built from the half-circle view's raw touch coordinates.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import cn.evvitra.ad.inland.ad.EvvitraSplashCanvasView;
import cn.evvitra.ad.inland.ad.view.active.EvvitraHalfCircleView;

public final class HalfCircleClickListener implements EvvitraHalfCircleView.OnCircleClickListener {
    public final EvvitraSplashCanvasView host;
    public HalfCircleClickListener(EvvitraSplashCanvasView host) {
        this.host = host;
    }
    @Override
    public void onHalfCircleClick() {
        Logger2.error("evvitra_halfCircleViewTouch onClick--------");
        if (EvvitraSplashCanvasView.getClickListener(host) != null) {
            ((SplashEventHandler) EvvitraSplashCanvasView.getClickListener(host)).onAdEvent(new AdClickEvent("click", EvvitraSplashCanvasView.getHalfCircleView(host).getRawXY(), "main", "hotsplot", ""));
        }
    }
}
