/*
 * Builds a single log string for a caught Error or Exception: a fixed prefix, then labelled lines
 * for the class name and the message. For an Exception it also adds the file name and line number
 * of the top stack frame, unless that frame is native.
 */
package ad.load.callback;

public final class ExceptionFormatter {

    public static String formatError(Error e) {
        StringBuilder info = new StringBuilder("Evvitra Catch Error: ");
        String type = e.getClass().getName();
        // The labels are Chinese: "异常类型" for exception type and "异常消息" for exception message; each
        // value ends with a newline.
        info.append("异常类型：")
                .append(type).append("\n");
        info.append("异常消息：")
                .append(e.getMessage()).append("\n");
        return info.toString();
    }

    public static String formatException(Exception e) {
        StringBuilder info = new StringBuilder("Evvitra Catch Exception: ");
        String type = e.getClass().getName();
        info.append("异常类型：")
                .append(type).append("\n");
        info.append("异常消息：")
                .append(e.getMessage()).append("\n");
        StackTraceElement[] elements = e.getStackTrace();
        if (null != elements) {
            // only the top stack frame is reported
            for (int i = 0; i < elements.length && i <= 0; i++) {
                StackTraceElement traceElement = elements[i];
                // A native top frame has no source line, so it is skipped and the report then
                // carries no location line at all; "行号" labels the line number and "文件名" the file
                // name.
                if (!traceElement.isNativeMethod()) {
                    info.append("行号：")
                            .append(traceElement.getLineNumber())
                            .append("\t")
                            .append("文件名：")
                            .append(traceElement.getFileName())
                            .append("\n");
                }
            }
        }
        return info.toString();
    }
}
