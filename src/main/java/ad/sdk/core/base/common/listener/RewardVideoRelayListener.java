/*
 * Adapts the reward listener for the relay. The coded play failure is routed to
 * onAdPlayFailureWithCode, and implementers supply that method plus the no-argument
 * onAdPlayFailure.
 */
package ad.sdk.core.base.common.listener;

/** The reward adapter listener as the waterfall's relay spells its play failure. */
public interface RewardVideoRelayListener extends ad.sdk.core.listener.RewardVideoAdListener {
    void onAdPlayFailure();

    void onAdPlayFailureWithCode(int code, String message);

    /** The relay has no skip of its own. */
    @Override
    default void onAdVideoSkip() {
    }

    /**
     * Implementers get the two-argument failure for free. Overriding it would bypass
     * onAdPlayFailureWithCode.
     */
    @Override
    default void onAdPlayFailure(int code, String message) {
        onAdPlayFailureWithCode(code, message);
    }
}
