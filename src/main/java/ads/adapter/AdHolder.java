package ads.adapter;

import com.adsdk.lib.core.ad.AdContent;

/**
 * AD Adapter interface
 */
public interface AdHolder<F extends AdContent> {
}
