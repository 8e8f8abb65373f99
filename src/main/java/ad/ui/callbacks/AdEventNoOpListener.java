package ad.ui.callbacks;

import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;
import adsdk.core.internal.impl.base.callback.AdEventListener;

/** An {@link AdEventListener} that ignores all callbacks. */
public final class AdEventNoOpListener implements AdEventListener {
  /**
   * Both callbacks ignore their argument, so null input has no effect.
   */
  @Override public final void onSuccess(Size outSize) { /* NO-OP */ }

  @Override public final void onFailure(AdError error) { /* NO-OP */ }
}
