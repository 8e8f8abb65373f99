package ad.sdk.core.base.load.config;

/** The config-fetch listener under the name the requester takes. */
public interface ConfigResponseCallback extends ad.load.callback.config.ServiceConfigListener {
}
