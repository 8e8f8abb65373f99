/*
 * Checks a request before loading and returns the first failing check as an AdError built from the
 * matching ErrorCode, or null when every check passes. Checks run in a fixed order: context,
 * settings, the app id held by the AdSdkManager singleton, then the settings title.
 */
package ad.load.callback;

import android.content.Context;
import android.text.TextUtils;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import adsdk.mobile.ads.core.load.model.AdError;

public final class AdRequestValidator {

    public static AdError validate(Context context, DisplaySettings settings) {
        if (context == null) {
            return new AdError(ErrorCode.CONTEXT_NULL.getCode(), ErrorCode.CONTEXT_NULL.getMessage());
        }
        if (settings == null) {
            return new AdError(ErrorCode.CONFIG_NULL.getCode(), ErrorCode.CONFIG_NULL.getMessage());
        }
        // This depends on global SDK state rather than the request, so it fails whenever the
        // singleton holds a null or empty app id.
        if (TextUtils.isEmpty(AdSdkManager.getInstance().getAppId())) {
            return new AdError(ErrorCode.APP_ID_EMPTY.getCode(), ErrorCode.APP_ID_EMPTY.getMessage());
        }
        if (TextUtils.isEmpty(settings.getTitle())) {
            return new AdError(ErrorCode.TITLE_EMPTY.getCode(), ErrorCode.TITLE_EMPTY.getMessage());
        }
        // Null means valid, so callers test for null rather than for a code.
        return null;
    }
}
