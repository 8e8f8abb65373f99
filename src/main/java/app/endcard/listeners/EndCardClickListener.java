/*
 * Forwards a tap on the end-card button to the end card's listener as a click event with source
 * endcard and the tracked touch position; with no listener set, the tap is dropped.
 */
package app.endcard.listeners;

import cn.evvitra.ad.inland.ad.view.button.EvvitraButtonSolidBgView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraVideoEndCardView;

import ad.ui.callbacks.TouchPositionTracker;
import app.config.remote.AdClickEvent;

/**
 * 封装点击监听
 */
public final class EndCardClickListener implements EvvitraButtonSolidBgView.OnButtonClickListener {
    
    // 视频尾帧视图
    public final EvvitraVideoEndCardView endCardView;
    
    // 配置信息
    public final TouchPositionTracker config;
    
    public EndCardClickListener(EvvitraVideoEndCardView endCardView, TouchPositionTracker config) {
        this.endCardView = endCardView;
        this.config = config;
    }
    
    @Override
    public final void onClick() {
        // The getter is called twice, once to check and once to deliver; unlike the close
        // listener, the view stays visible after a click.
        if (EvvitraVideoEndCardView.getListener(endCardView) != null) {
            String evvitraEventReportStrategy = config.getRawXY();
            AdClickEvent ret = new AdClickEvent("click", evvitraEventReportStrategy, "endcard", "button", "");
            EvvitraVideoEndCardView.getListener(endCardView).onButtonClick(ret);
        }
    }
}
