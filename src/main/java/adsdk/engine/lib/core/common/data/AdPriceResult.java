package adsdk.engine.lib.core.common.data;

/** A sold ad as the feed's progress views bind it. */
public class AdPriceResult extends ad.ui.callbacks.model.AdPriceResult {
}
