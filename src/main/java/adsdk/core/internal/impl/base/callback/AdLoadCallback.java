package adsdk.core.internal.impl.base.callback;

/** The bid-request outcome under the name its handler implements. */
public interface AdLoadCallback extends adsdk.core.internal.impl.base.net.AdLoadCallback {
}
