package ad.sdk.core;

import cn.evvitra.ad.inland.base.g0;
import cn.evvitra.ad.inland.base.BaseNativesVideoView;

/**
 * Holds a single v in a public field that callers read and set directly.
 */
public final class AdHolder implements g0.ua960_2 {
    public BaseNativesVideoView ad;
}
