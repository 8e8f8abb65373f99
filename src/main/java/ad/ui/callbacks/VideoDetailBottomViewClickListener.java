package ad.ui.callbacks;

import android.view.View;

import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.reward.model.EvvitraVideoAdDetailBottomView;

public final class VideoDetailBottomViewClickListener implements View.OnClickListener {
    public final TouchPositionTracker adInfo;
    public final EvvitraVideoAdDetailBottomView bottomView;

    public VideoDetailBottomViewClickListener(EvvitraVideoAdDetailBottomView evvitraVideoAdDetailBottomView, TouchPositionTracker touchPositionTracker) {
        this.bottomView = evvitraVideoAdDetailBottomView;
        this.adInfo = touchPositionTracker;
    }

    @Override
    public final void onClick(View view) {
        // A tap on the view body reports the "hotsplot" area with the raw touch position through
        // onAdClick. Nothing is built while the bottom view has no handler.
        if (EvvitraVideoAdDetailBottomView.getHandler(this.bottomView) != null) {
            EvvitraVideoAdDetailBottomView.getHandler(this.bottomView).onAdClick(new AdClickEvent("click", this.adInfo.getRawXY(), "main", "hotsplot", ""));
        }
    }
}
