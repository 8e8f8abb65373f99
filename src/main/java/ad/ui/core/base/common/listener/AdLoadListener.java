/*
 * Extends the common listener with two more error callbacks, one for loading and one for showing.
 */
package ad.ui.core.base.common.listener;

/** A self-rendered splash's listener: also told when it can't load or show. */
public interface AdLoadListener extends ad.ui.common.listener.AdLoadListener {
    void onLoadError(int code, String message);

    void onShowError(int code, String message);
}
