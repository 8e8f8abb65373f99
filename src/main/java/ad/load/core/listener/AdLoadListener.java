package ad.load.core.listener;

/** The adapter listener as the bid source spells its show failure. */
public interface AdLoadListener extends ad.sdk.core.listener.AdLoadListener {
    void onAdLoadFailure(int code, String message);

    @Override
    default void onAdShowFailure(int code, String message) {
        onAdLoadFailure(code, message);
    }
}
