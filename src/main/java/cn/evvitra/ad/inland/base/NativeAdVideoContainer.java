/*
 * A FrameLayout that holds a BaseNativesVideoView, its AdCompleteCallback, the NativeAdData and a
 * mute flag in public fields. setClosedVolumePlay forwards the mute choice to the video view when
 * there is one, and getVideoName builds a name from the current time plus a random number.
 */
package cn.evvitra.ad.inland.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Random;

import ad.sdk.core.callback.AdCompleteCallback;
import ad.sdk.core.callback.NativeAdData;

public class NativeAdVideoContainer extends FrameLayout {
    public BaseNativesVideoView videoView;
    public AdCompleteCallback adVideoListener;
    public NativeAdData nativeAdData;
    /**
     * 9 * 1000 + 2 * 1000 = 11000 milliseconds.
     */
    public final int TIME_OUT = 9 * 1000 + 2 * 1000;
    /**
     * setClosedVolumePlay does not write this field; it only forwards the value to videoView.
     */
    public boolean closedVolumePlay = false;
    public NativeAdVideoContainer(@NonNull Context context) {
        super(context);
    }

    public NativeAdVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取当前对象的NativeAdData
     */
    public NativeAdData getMvlionNativeAdData() {
        return nativeAdData;
    }

    public String getVideoName() {
        // The random part is 0 to 9999 and not zero-padded, e.g. millis 123456 and random 42 give
        // "12345642", so name lengths vary.
        return System.currentTimeMillis() + "" + new Random().nextInt(10000);
    }

    public void setAdVideoListener (AdCompleteCallback adVideoListener){
        // Returns only when both are null; a null listener is still stored whenever videoView
        // exists.
        if(adVideoListener == null && videoView == null){
            return;
        }
        this.adVideoListener = adVideoListener;
    }

    /**
     * 是否需要静音播放
     * @param closedVolumePlay
     */
    public void setClosedVolumePlay(boolean closedVolumePlay) {
        // Has no effect when no video view is set.
        if(videoView!=null){
            videoView.setClosedVolumePlay(closedVolumePlay);
        }
    }
}
