package ad.ui.callbacks;

/** The video errors under the name the player's listeners use. */
public final class AdErrorType {
    public static final AdError VIDEO_PLAY_ERROR = AdError.VIDEO_PLAY_ERROR;
}
