package app.ads.jd.adapter;

import ad.sdk.core.adapter.BaseAdAdapterStub;

/**
 * Settings type for this adapter; adds nothing beyond BaseAdAdapterStub.
 */
public final class JdAdapterSettings extends BaseAdAdapterStub {
}
