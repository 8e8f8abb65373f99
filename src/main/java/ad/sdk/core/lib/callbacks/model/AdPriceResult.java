/*
 * Extends the shared ad model with three nullable fields the video views read: an icon URL, a
 * second title and the app download facts.
 */
package ad.sdk.core.lib.callbacks.model;

/** A sold ad as the video ad views show it: with its icon, a second title and, for an app, its download facts. */
public class AdPriceResult extends ad.ui.callbacks.model.AdPriceResult {
    public String icon;
    public String descTitle;
    public AdMaterial.Data.Extra.AppInfo appInfo;

    public AdMaterial.Data.Extra.AppInfo getAppInfo() {
        return appInfo;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescTitle() {
        return descTitle;
    }
}
