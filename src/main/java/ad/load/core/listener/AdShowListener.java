package ad.load.core.listener;

/** The reward adapter listener under the bid source's name. */
public interface AdShowListener extends ad.sdk.core.listener.AdShowListener {
}
