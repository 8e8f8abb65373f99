package ad.load.callback;

/** The reward-video caller under the name the loader hands on. */
public interface VideoAdSource extends VideoSourceCallback {
}
