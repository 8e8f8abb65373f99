package ad.load.callback.config;

/** The config-fetch listener under the name the request proxy takes. */
public interface ServiceConfigListener extends ad.sdk.core.net.AdLoadCallback {
}
