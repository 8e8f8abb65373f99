/*
 * Returns SLOT_EMPTY when the config's slot id is null or empty, and null otherwise; config must
 * be non-null.
 */
package ad.ui.callbacks;

import android.text.TextUtils;

import app.config.remote.AdConfig;

/** Checks that a splash request names its slot. */
public final class SplashAdValidator {
    public static AdError validate(AdConfig config) {
        return TextUtils.isEmpty(config.getSlotId()) ? AdError.SLOT_EMPTY : null;
    }
}
