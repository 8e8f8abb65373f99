package ad.sdk.core.base.common.util.status;

/** Error codes and messages of the ad SDK. */
public enum AdMathErrorType {
    UNKNOWN_ERROR(10007, "unknown error");

    private final int code;
    private final String message;

    AdMathErrorType(int code, String message) {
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
