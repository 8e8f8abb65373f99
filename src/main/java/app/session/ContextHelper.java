/*
 * Supplies a lazily cached EventDispatcher and creates SessionRequest builders, substituting the
 * application context when an Activity is destroyed or finishing.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import app.Widgets;
import app.session.request.SessionRequest;

public class ContextHelper {

    public static EventDispatcher instance;

    public static void setInstance(EventDispatcher dispatcher) {
        instance = dispatcher;
    }

    public static EventDispatcher getInstance() {
        // A dispatcher set through setInstance wins; otherwise the first call fetches it from
        // Widgets.getCore() and caches it.
        if (instance == null) {
            instance = Widgets.getCore().getDispatcher();
        }
        return instance;
    }

    /**
     * 判断Context是否可用（Activity未Destroy且未Finishing）
     */
    public static boolean isActivityValid(Context mContext) {
        if (mContext == null) {
            return false;
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // isDestroyed needs API 17, so older releases treat any Activity as valid.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !(activity.isDestroyed() || activity.isFinishing());
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static SessionRequest.Builder createContextWrapper(Context ctx) {
        if (isActivityValid(ctx)) {
            return new SessionRequest.Builder(ctx);
        }
        // The application context outlives the Activity, so the builder still gets a usable
        // context.
        return new SessionRequest.Builder(ctx.getApplicationContext());
    }
}
