// Stand-in for the JVerification (one-tap sign-in) SDK (not served): its start answers 8000,
// the SDK's success code, and it verifies no one.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static boolean initialized;

    /**
     * Ignored here; JVerification enables debug logging with it.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initialized = true;
        callback.onResult(8000, "init success");
    }
}
