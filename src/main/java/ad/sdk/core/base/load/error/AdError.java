/*
 * The other error types in this document extend this class without adding fields. All four values
 * are final and set once in the constructor, so an instance never changes after it is built.
 */
package ad.sdk.core.base.load.error;

/**
 * An ad SDK error: the SDK's own code and message, and the network's code and message behind it.
 * The SDK's other error types extend it.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;
    private final String platformCode;
    private final String platformMsg;

    public AdError(int code, String message, String platformCode, String platformMsg) {
        this.errorCode = code;
        this.errorMessage = message;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public AdError(int code, String message) {
        // Delegates to the full constructor, so the platform fields are never null when this
        // constructor is used.
        this(code, message, "", "");
    }

    public int getCode() {
        return errorCode;
    }

    public String getMessage() {
        return errorMessage;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMsg() {
        return platformMsg;
    }

    @Override
    public String toString() {
        // For example, new AdError(1, "a", "p", "m") prints as AdError{code=1, message=a,
        // platformCode=p, platformMsg=m}.
        return "AdError{code=" + errorCode + ", message=" + errorMessage + ", platformCode=" + platformCode + ", platformMsg=" + platformMsg + '}';
    }
}
