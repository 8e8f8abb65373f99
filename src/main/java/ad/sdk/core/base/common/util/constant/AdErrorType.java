package ad.sdk.core.base.common.util.constant;

/** Error codes and messages of the ad SDK. */
public enum AdErrorType {
    SDK_ERROR(10016, "sdk error"),
    PLAY_ERROR(10017, "play error"),
    RENDER_ERROR(10006, "render failed");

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
