/*
 * An immutable pair of code and message; HttpClient uses code -1 when no HTTP status was received.
 */
package ad.ui.common.util.error;

/** A failed HTTP request. */
public class RequestError {
    public final int code;
    public final String message;

    public RequestError(int code, String message) {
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
