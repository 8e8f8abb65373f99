package ad.sdk.core.callback;

/** The ad data a native video container shows. */
public interface NativeAdData {
}
