package ad.sdk.core.adapter;

/** Base of an adapter's ad holder. */
public abstract class AdUnitBase {
}
