/*
 * Error type for the self-rendered ads, with mutable public code and message fields. The constants
 * cover codes 20001 to 20006. Codes 20008 and 20009, used by the response handler and the image
 * loader, belong to the ua99c AdError type instead.
 */
package ad.ui.callbacks;

/** Errors of the self-rendered ads. */
public class AdError {
    /**
     * Each constant is a single shared instance. Its code and message fields are public and not
     * final, so writing to them changes every use of that constant.
     */
    public static final AdError NO_DATA = new AdError(20001, "no ad data");
    public static final AdError RENDER_FAILED = new AdError(20002, "render failed");
    public static final AdError NOT_LOADED = new AdError(20003, "ad not loaded");
    public static final AdError CONFIG_NULL = new AdError(20004, "config is null");
    public static final AdError SLOT_EMPTY = new AdError(20005, "slot id is empty");
    public static final AdError VIDEO_PLAY_ERROR = new AdError(20006, "video play error");

    public int code;
    public String message;

    public AdError(int code, String message) {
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
