/*
 * Each constant pairs a numeric code with a fixed message, which are read through getCode and
 * getMessage.
 */
package adsdk.mobile.ads.core.base.util.math;

/** Error codes and messages of the ad SDK. */
public enum ErrorCode {
    CONTEXT_NULL(10010, "context is null"),
    CONFIG_NULL(10011, "config is null"),
    APP_ID_EMPTY(10012, "app id is empty"),
    /**
     * Its message names the slot id because a request's title holds the slot id.
     */
    TITLE_EMPTY(10013, "slot id is empty"),
    LOAD_TIMEOUT(10008, "load timeout"),
    NOT_READY(10014, "ad not ready"),
    ACTIVITY_NOT_READY(10015, "activity not ready"),
    SOURCE_FAILED(10004, "every source failed"),
    NO_SOURCE(10005, "no source answered"),
    /**
     * RENDER_FAILED and CONTAINER_RENDER_ERROR share code 10006, so compare the constants, not
     * their codes, to tell them apart.
     */
    RENDER_FAILED(10006, "render failed"),
    CONTAINER_RENDER_ERROR(10006, "container render error"),
    UNKNOWN_ERROR(10007, "unknown error"),
    SDK_ERROR(10016, "sdk error"),
    PLAY_ERROR(10017, "play error");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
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
