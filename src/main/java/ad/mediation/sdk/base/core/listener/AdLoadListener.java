package ad.mediation.sdk.base.core.listener;

/** The adapter listener as the waterfall's interstitial relay spells it. */
public interface AdLoadListener extends ad.sdk.core.listener.AdLoadListener {
    void onBiddingSuccess(double price);

    void onBiddingFailure(int code, String message);

    void onRenderFailure(int code, String message);

    void onShowFailure(int code, String message);

    @Override
    default void onAdBiddingSuccess(double price) {
        onBiddingSuccess(price);
    }

    @Override
    default void onAdBiddingFailure(int code, String message) {
        onBiddingFailure(code, message);
    }

    @Override
    default void onAdRenderFailure(int code, String message) {
        onRenderFailure(code, message);
    }

    @Override
    default void onAdShowFailure(int code, String message) {
        onShowFailure(code, message);
    }
}
