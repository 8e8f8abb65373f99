package ad.load.callback;

import ad.sdk.core.base.common.util.logging.LogUtil;

public final class AdLog {
    // Appends the controller's isFinished() state and logs the message
    public static void appendAndLog(WaterfallAdSource controller, StringBuilder builder) {
        // Callers end messages with "isFinished()", so this value reads as its result.
        builder.append(controller.isFinished());
        LogUtil.logError(builder.toString());
    }
}
