/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served. Billing is not
 * rebuilt: every payment answers unpaid, as a user who cancelled ("6001"), unless a test sets
 * another answer through answerWith.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result the next payments give; null restores the unpaid answer. */
    public static void answerWith(Map<String, String> result) {
        answer = result;
    }

    /**
     * Ignores orderInfo and showLoading here; the SDK's payV2 blocks while its payment page runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (answer != null) return new HashMap<>(answer);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment not made");
        result.put("result", "");
        return result;
    }
}
