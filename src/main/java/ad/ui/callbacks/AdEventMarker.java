package ad.ui.callbacks;

/**
 * 广告事件标识接口。
 */
public interface AdEventMarker {
    /** A click on the ad's button. */
    void onButtonClick(app.config.remote.AdClickEvent event);

    /** A click on the ad itself. */
    void onAdClick(app.config.remote.AdClickEvent event);
}
