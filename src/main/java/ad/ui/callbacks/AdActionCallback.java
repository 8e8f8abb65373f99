/*
 * Callback through which ad playback reports its lifecycle, timing values and errors to a
 * listener.
 */
package ad.ui.callbacks;

/**
 * 广告播放相关动作回调。
 */
public interface AdActionCallback {
    void onShow();
    void onDuration(int duration);
    void onProgress(int progress);
    void onError(String msg);
    void onComplete();
    void onSkip();
    void onClose();
    void onReplay();
}
