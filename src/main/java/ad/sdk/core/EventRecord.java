/*
 * Holds one event as ID, category and value strings; one constructor generates the ID, the other
 * takes it as given.
 */
package ad.sdk.core;

import java.util.UUID;

/**
 * 事件记录类
 */
public final class EventRecord {
    // 事件标识
    public String id;
    // 事件类别
    public String category;
    // 事件内容
    public String value;
    // 构造函数
    public EventRecord(String category, String value) {
        // Epoch milliseconds, underscore, random UUID.
        this.id = System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
        this.category = category;
        this.value = value;
    }
    // 构造函数
    public EventRecord(String id, String category, String value) {
        this.id = id;
        this.category = category;
        this.value = value;
    }
}
