package ad.common;

/** An error of an ad shown through the engine wrappers. */
public class AdError extends com.adsdk.core.engine.model.AdError {
    public AdError(String page, String message) {
        super(page, message);
    }
}
