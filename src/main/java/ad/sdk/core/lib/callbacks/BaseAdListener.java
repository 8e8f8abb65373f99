package ad.sdk.core.lib.callbacks;

/** Base of a video ad view's listeners. */
public interface BaseAdListener {
}
