package ad.ui.callbacks;

import android.view.View;

import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.reward.model.EvvitraVideoAdDetailBottomView;

public final class VideoDetailBottomViewButtonListener implements View.OnClickListener {
    public final TouchPositionTracker adInfo;
    public final EvvitraVideoAdDetailBottomView bottomView;

    public VideoDetailBottomViewButtonListener(EvvitraVideoAdDetailBottomView evvitraVideoAdDetailBottomView, TouchPositionTracker touchPositionTracker) {
        this.bottomView = evvitraVideoAdDetailBottomView;
        this.adInfo = touchPositionTracker;
    }

    @Override
    public final void onClick(View view) {
        // A tap on the button reports the "button" area with the raw touch position through
        // onButtonClick. Nothing is built without a handler.
        if (EvvitraVideoAdDetailBottomView.getHandler(this.bottomView) != null) {
            EvvitraVideoAdDetailBottomView.getHandler(this.bottomView).onButtonClick(new AdClickEvent("click", this.adInfo.getRawXY(), "main", "button", ""));
        }
    }
}
