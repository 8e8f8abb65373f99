package ad.sdk.core.lib.callbacks;

import ad.ui.callbacks.VideoEventListener;

/** What a video ad view reports to the screen that shows it. */
public interface VideoAdListener extends BaseAdListener, VideoEventListener {
}
