package ad.ui.callbacks;

/**
 * What a video ad view reports to its screen: clicks on the ad, its button and end card, and playback.
 */
public interface VideoEventListener {
    void onAdViewClick(app.config.remote.AdClickEvent event);

    void onAdButtonClick(app.config.remote.AdClickEvent event);

    void onAdVideoPlaying();

    void onAdVideoPlayComplete();

    /** The played position and the video's length, in milliseconds. */
    void onAdVideoProgress(int position, int total);

    void onAdEndCardClose(int position);

    void onAdEndCardButtonClick(app.config.remote.AdClickEvent event);

    void onAdEndCardAdClick(app.config.remote.AdClickEvent event);

    void onAdSkip(int position, boolean skipped);
}
