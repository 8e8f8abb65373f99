package ad.mediation.sdk.base.core.util.error;

/** Error codes and messages of the ad SDK. */
public enum AdErrorType {
    SOURCE_FAILED(10004, "every source failed"),
    NO_SOURCE(10005, "no source answered"),
    RENDER_FAILED(10006, "render failed");

    private final int code;
    private final String message;

    AdErrorType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
