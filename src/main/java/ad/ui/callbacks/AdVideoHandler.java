package ad.ui.callbacks;

/** A video ad view's event listener under the name its click and video relays take. */
public interface AdVideoHandler extends VideoEventListener {
}
