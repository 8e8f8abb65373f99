/*
 * Runs a countdown in one-second steps on Android's CountDownTimer and reports elapsed whole
 * seconds and completion to a listener. Only one timer is held at a time: start cancels any
 * running one before it creates a new one, and cancel stops the timer and drops it.
 */
package ad.ui.callbacks;

import android.os.CountDownTimer;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class CountdownHelper {

    /**
     * 倒计时计时器对象
     */
    public CountDownTimer timer;

    /**
     * 倒计时监听接口
     */
    public interface CountdownListener {
        /**
         * Receives the seconds elapsed, not the seconds remaining.
         */
        void onTick(int seconds); // 每秒调用
        void onFinish();          // 倒计时结束
    }

    /**
     * 取消倒计时
     */
    public final void cancel() {
        // Does nothing when no timer is held, so repeated calls have no effect.
        if (this.timer != null) {
            // 取消计时器
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * 启动倒计时
     * @param seconds 倒计时的总秒数
     * @param listener 倒计时监听接口，用于处理每秒的回调和最终的完成回调
     */
    public final void start(int seconds, CountdownListener listener) {
        // 如果计时器不为空，先取消已有的计时器
        if (this.timer != null) {
            // 取消计时器
            this.timer.cancel();
            this.timer = null;
        }

        // 如果传入的秒数小于等于0，直接返回
        if (seconds <= 0) return;

        Logger2.error("EvvitraTimerUtils CountDownTimer");

        // The total length is seconds times 1000 ms with a 1000 ms tick, and the long factor keeps
        // the product out of int range. Each tick reports seconds minus the whole seconds left,
        // truncated: with 5 seconds and 3500 ms remaining, the listener gets 5 - 3 = 2.
        this.timer = (new CountDownTimer(seconds * 1000L, 1000L) {
            /**
             * 倒计时结束时调用的方法
             */
            public void onFinish() {
                // 如果监听接口不为空，调用监听接口的完成回调
                if (listener != null) listener.onFinish();

                // 如果计时器不为空，取消计时器
                CountDownTimer current = CountdownHelper.this.timer;
                if (current != null) current.cancel();

            }

            /**
             * 每秒调用的方法
             * @param millisUntilFinished 剩余的毫秒数
             */
            public void onTick(long millisUntilFinished) {
                // 如果监听接口不为空，调用监听接口的每秒回调
                if (listener != null) listener.onTick((int) (seconds - millisUntilFinished / 1000L));
            }
        });
        this.timer.start();
    }
}
