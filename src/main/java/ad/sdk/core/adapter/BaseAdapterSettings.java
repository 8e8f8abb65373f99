package ad.sdk.core.adapter;

/** Base of an adapter's settings. */
public abstract class BaseAdapterSettings {
}
