package ad.sdk.core.lib.callbacks;

import ad.ui.callbacks.AdVideoHandler;
import ad.ui.callbacks.AdViewEventHandler;
import ad.ui.callbacks.VideoEventAdapter;

/** What a video ad view reports to the screen that shows it. */
public interface VideoAdListener extends BaseAdListener, AdViewEventHandler, AdVideoHandler, VideoEventAdapter {
}
