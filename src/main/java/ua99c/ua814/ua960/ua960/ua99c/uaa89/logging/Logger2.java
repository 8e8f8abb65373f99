/*
 * Static Android logger that, when enabled, prefixes a message with the thread name and the
 * caller's file and line, then writes it through Log.println under a configurable tag, splitting
 * long output into chunks. All settings are mutable public statics shared by every caller; nothing
 * prints until setEnabled(true) is called or enabled is set directly.
 */
package ua99c.ua814.ua960.ua960.ua99c.uaa89.logging;

import android.util.Log;

public class Logger2 {

    public static boolean enabled = false;

    /**
     * 输出日志的TAG
     */
    public static String tag = "LogEvvitra";

    /**
     * 索引的偏移量,用来获取到真正的日志调用的地方
     */
    public static int stackOffset = 3;

    /**
     * 是否显示当前线程名称
     */
    public static boolean showThreadName = true;

    /**
     * 是否显示调用方的文件名和行号
     */
    public static boolean showCallerLocation = true;

    public static void log(int priority, String message) {
        if (!enabled) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        Thread thread = Thread.currentThread();
        if (showThreadName) {
            sb.append("LogEvvitra:");
            sb.append("<").append(thread.getName()).append("> ");
        }

        if (showCallerLocation) {
            // The caller lookup starts at stackOffset and skips Logger2's own frames, so calls
            // routed through log(String) and error still report the outside caller's file and
            // line.
            StackTraceElement[] stackTrace = thread.getStackTrace();
            // 使用 findCallerIndex 方法来动态查找调用方的索引
            int callerIndex = findCallerIndex(stackTrace);

            StackTraceElement traceElement = stackTrace[callerIndex];
            sb.append("[")
                    .append(traceElement.getFileName())
                    .append(":")
                    .append(traceElement.getLineNumber())
                    .append("] ");
        }

        sb.append(message);

        String content = sb.toString();

        // 输出的字符串长度
        int length = content.length();

        // 单次输出的最大字符数
        int maxByteLength = 4000;

        // Splits on character count: a 9000-character string prints as 0–4000, 4000–8000 and
        // 8000–9000, while a string of exactly 4000 characters prints in one call.
        if (length > maxByteLength) {
            // 输出的字符串长度超过最大字符数，需要循环多次输出
            int start = 0;
            int end = maxByteLength;

            while (start < length) {
                String chunk;
                if (end < length) {
                    chunk = content.substring(start, end);
                } else {
                    chunk = content.substring(start, length);
                }

                Log.println(priority, tag, chunk);

                start = end;
                end += maxByteLength;
            }
        } else {
            Log.println(priority, tag, content);
        }
    }

    /**
     * Messages logged without an explicit priority go out at Log.ERROR through error.
     */
    public static void log(String message) {
        error(message);
    }

    public static void error(String message) {
        log(Log.ERROR, message);
    }

    public static int findCallerIndex(StackTraceElement[] stackTrace) {
        // 从偏移量开始，返回第一个类名不是日志类的栈帧索引
        for (int i = stackOffset; i < stackTrace.length; i++) {
            StackTraceElement element = stackTrace[i];
            if (!Logger2.class.getName().equals(element.getClassName())) {
                return i;
            }
        }
        // If every frame from stackOffset onward belongs to Logger2, index 2 is returned as a
        // fixed fallback.
        return 2;
    }

    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

}
