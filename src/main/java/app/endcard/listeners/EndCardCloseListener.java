/*
 * Closes a video end card: it tells the card's listener the ad was closed, if one is set, then
 * hides the view.
 */
package app.endcard.listeners;

import android.view.View;

import cn.evvitra.ad.inland.ad.view.active.EvvitraAdClosedView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraVideoEndCardView;

/**
 * 封装关闭按钮监听
 */
public final class EndCardCloseListener implements EvvitraAdClosedView.CloseCallback {
    
    // 视频尾帧视图
    public final EvvitraVideoEndCardView endCardView;
    
    public EndCardCloseListener(EvvitraVideoEndCardView endCardView) {
        this.endCardView = endCardView;
    }
    
    @Override
    public final void onClose() {
        EvvitraVideoEndCardView.EndCardListener videoEventListener = endCardView.listener;
        if (videoEventListener != null) {
            videoEventListener.onAdClose();
        }
        // Hidden after notifying, so the listener runs while the view is still visible, and hidden
        // even when no listener is set.
        endCardView.setVisibility(View.GONE);
    }

    /**
     * Behaves exactly like onClose(); the clickClose flag is ignored.
     */
    @Override
    public final void onClose(boolean clickClose) {
        EvvitraVideoEndCardView.EndCardListener videoEventListener = endCardView.listener;
        if (videoEventListener != null) {
            videoEventListener.onAdClose();
        }
        endCardView.setVisibility(View.GONE);
    }
}
