package ad.ui.callbacks;

/** The reward screen's handler of its detail bar's clicks. */
public interface DetailBottomViewHandler extends AdEventMarker {
}
