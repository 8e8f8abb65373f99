package ad.ui.callbacks;

/**
 * 广告事件标识接口。
 */
public interface AdEventMarker {
}
