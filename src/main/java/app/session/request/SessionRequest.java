/*
 * SessionRequest and its Builder each hold only the Context passed in. build returns a new
 * SessionRequest with the builder's context on every call, and Event carries only a name.
 */
package app.session.request;

import android.content.Context;

/** A session's context, for events dispatched from it. */
public class SessionRequest {
    public final Context context;

    public SessionRequest(Context context) {
        this.context = context;
    }

    public static class Event {
        public final String name;

        public Event(String name) {
            this.name = name;
        }
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SessionRequest build() {
            return new SessionRequest(context);
        }
    }
}
