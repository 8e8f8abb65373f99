/*
 * Holds the outcome of one request in public fields that the constructor fills and the getters
 * return unchanged. After construction only setCount, and setResultCode in ConfigRequestRecord,
 * change a value; the other fields change only when a caller writes them directly.
 */
package app.config.remote;

/**
 * Outcome record of one request: name, start time, attempt count, duration, result code and
 * message.
 */
public class RequestRecord {
    public String name; //接口名
    public long time; //发起请求时间
    public int count; //发起请求次数
    public long duration; //发起请求耗时
    /**
     * Kept exactly as passed; this class gives no value of code a special meaning.
     */
    public int code; // 返回码
    public String message; // 消息
    public String flag;
    public String extra;

    /**
     * Argument order is code before count, which differs from the field order. Swapping them still
     * compiles, because both are int.
     */
    public RequestRecord(String name, long time, int code, int count, long duration, String message, boolean used, String extra) {
        this.name = name;
        this.time = time;
        this.code = code;
        this.count = count;
        this.duration = duration;
        this.message = message;
        // The used flag is kept as the string "1" or "0" rather than a boolean.
        this.flag = used ? "1" : "0";
        this.extra = extra;
    }

    public int getCode() {
        return this.code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFlag() {
        return flag;
    }

    public int getCount() {
        return count;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getMessage() {
        return this.message;
    }

    public long getTime() {
        return time;
    }

    public String getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }
}
