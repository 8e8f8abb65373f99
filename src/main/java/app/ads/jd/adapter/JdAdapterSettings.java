package app.ads.jd.adapter;

import ad.sdk.core.adapter.BaseAdapterSettings;

/**
 * Settings type for this adapter; adds nothing beyond BaseAdapterSettings.
 */
public final class JdAdapterSettings extends BaseAdapterSettings {
}
