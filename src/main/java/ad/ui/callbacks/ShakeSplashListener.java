package ad.ui.callbacks;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.SplashAdController;

// 作用：处理摇晃和扭动传感器事件，用于Splash广告
public final class ShakeSplashListener implements ShakeSensorHelper.ShakeListener {
    public final SplashAdController controller;

    public ShakeSplashListener(SplashAdController controller) {
        this.controller = controller;
    }

    /**
     * Shake and twist are handled alike. The shake target is notified first, then an event goes out
     * carrying the raw speed or rotation as text. Each step is skipped when its target is null.
     */
    @Override
    public final void onShake(double speed) {
        Logger2.error("CustomEvvitraSplashView onShake speed=" + speed);
        if (SplashAdController.getShakeTarget(controller) != null) {
            SplashAdController.getShakeTarget(controller).unregisterShake();
        }
        if (SplashAdController.getClickTarget(controller) != null) {
            SplashAdController.getClickTarget(controller).sendEvent(new AdClickEvent("shake", String.valueOf(speed), "main", "", ""));
        }
    }

    @Override
    public final void onTwist(double rotation) {
        if (SplashAdController.getShakeTarget(controller) != null) {
            SplashAdController.getShakeTarget(controller).unregisterShake();
        }
        if (SplashAdController.getClickTarget(controller) != null) {
            SplashAdController.getClickTarget(controller).sendEvent(new AdClickEvent("twist", String.valueOf(rotation), "main", "", ""));
        }
    }
}
