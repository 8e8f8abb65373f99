/*
 * Implements NativeVideo.Holder by exposing one mutable native video view field.
 */
package ad.sdk.core;

import cn.evvitra.ad.inland.base.NativeVideo;
import cn.evvitra.ad.inland.base.BaseNativesVideoView;

public final class AdHolder implements NativeVideo.Holder {
    public BaseNativesVideoView ad;
}
