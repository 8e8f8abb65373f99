package ad.load.core.util.error;

/** Error codes and messages of the ad SDK. */
public enum AdErrorType {
    CONTAINER_RENDER_ERROR(10006, "container render error"),
    PLAY_ERROR(10017, "play error");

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
