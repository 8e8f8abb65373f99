/*
 * Reports whether each optional network adapter class can be loaded. Each check tries
 * Class.forName on a fixed class name on every call, and nothing is cached.
 */
package ad.load.callback;

/** Which networks this build can load from; a network whose SDK is missing stays off. */
public final class AdSwitches {
    static boolean present(String className) {
        // Class.forName also initializes the class. Any Throwable reads as absent, including
        // NoClassDefFoundError from a missing dependency or an error from a static initializer.
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isJdEnabled() {
        return present("app.ads.jd.adapter.JdMediationAdapter");
    }

    public static boolean isExtraEnabled() {
        return present("ad.sdk.core.base.extra.ExtraAdapter");
    }

    public static boolean isBaEnabled() {
        return present("cn.evvitra.ad.inland.ba.EvvitraBaAdapter");
    }

    public static boolean isKuEnabled() {
        return present("cn.evvitra.ad.inland.ku.EvvitraKuAdapter");
    }

    public static boolean isSiEnabled() {
        return present("cn.evvitra.ad.inland.sig.EvvitraSiAdapter");
    }

    public static boolean isGdEnabled() {
        return present("cn.evvitra.ad.inland.gd.EvvitraGdAdapter");
    }

    public static boolean isCsEnabled() {
        return present("cn.evvitra.ad.inland.cs.EvvitraCsAdapter");
    }

    public static boolean isVideoInnerEnabled() {
        return present("ad.sdk.core.base.ui.video.VideoInnerAdapter");
    }
}
