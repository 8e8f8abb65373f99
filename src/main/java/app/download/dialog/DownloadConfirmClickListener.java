/*
 * Handles the confirm button on the download second-confirm screen: it builds a download click
 * event from the tracked touch position, hands it to the screen's confirm listener if one is set,
 * then closes the screen.
 */
package app.download.dialog;

import android.view.View;

import cn.evvitra.ad.inland.ad.view.dialog.EvvitraDownloadSecondConfirmActivity;

import ad.ui.callbacks.TouchPositionTracker;
import app.config.remote.AdClickEvent;

/**
 * 下载确认点击监听器
 */
public final class DownloadConfirmClickListener implements View.OnClickListener {

    public final EvvitraDownloadSecondConfirmActivity activity;

    public final TouchPositionTracker config;

    /**
     * 创建点击监听器
     * 
     * @param activity Activity实例
     * @param config   配置信息
     */
    public DownloadConfirmClickListener(EvvitraDownloadSecondConfirmActivity activity,
                                 TouchPositionTracker config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read through a static getter on the activity class, not from this
        // activity instance, and may be null.
        if (EvvitraDownloadSecondConfirmActivity.getConfirmListener() != null) {
            String evvitraEventReportStrategy = config.getRawXY();
            AdClickEvent ret = new AdClickEvent("click", evvitraEventReportStrategy, "download", "button", "");
            EvvitraDownloadSecondConfirmActivity.getConfirmListener().onConfirm(ret);
        }
        // Runs even when no listener is set, so a tap always closes the screen.
        activity.finish();
    }
}
