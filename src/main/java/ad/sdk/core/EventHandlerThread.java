/*
 * Runs a background looper thread that takes events as Messages holding an event type and JSON
 * text. sendEvent starts the thread on first use, creates one static MessageHandler bound to its
 * looper, then posts the message at once or after a delay.
 */
package ad.sdk.core;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

import android.os.HandlerThread;
import android.os.Message;

public final class EventHandlerThread extends HandlerThread {

    /**
     * Shared by every instance; created once under the class lock and volatile so other threads
     * see it once set.
     */
    public volatile static MessageHandler handler;

    public EventHandlerThread() {
        super("evvitraEventHandlerThread");
    }

    /**
     * 发送事件
     */
    public final void sendEvent(int eventType, int delayMs, String json) {
        Logger2.error("EvvitraSendMessageThread sendData:" + "eventType=" + eventType + " delayMs=" + delayMs);
        // Locking on this stops two callers from both calling start, which throws if the thread
        // was already started.
        synchronized (this) {
            try {
                if (!this.isAlive()) {
                    this.start();
                }
            } catch (Exception e) {
                Logger2.error("EvvitraSendMessageThread启动异常:" + e.toString());
            }
        }
        // getLooper waits until the started thread has its looper, and returns null if the thread
        // is not alive.
        if (handler == null && getLooper() != null) {
            synchronized (EventHandlerThread.class) {
                if (handler == null) {
                    handler = new MessageHandler(this, getLooper());
                }
            }
        }
        // If the thread could not start, no handler exists and the event is dropped.
        if (handler == null) return;
        Message msg = Message.obtain();
        msg.what = eventType;
        msg.obj = json;
        // Zero or negative delays post immediately.
        if (delayMs <= 0) {
            handler.sendMessage(msg);
        } else {
            //延迟执行
            handler.sendMessageDelayed(msg, delayMs);
        }
    }
}
