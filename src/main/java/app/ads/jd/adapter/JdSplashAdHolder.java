/*
 * Splash ad unit type that adds nothing beyond AdUnitBase.
 */
package app.ads.jd.adapter;

import ad.sdk.core.adapter.AdUnitBase;

public final class JdSplashAdHolder extends AdUnitBase {
}
