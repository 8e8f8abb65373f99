package ad.load.callback;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * What a caller does with the ad a source has won: show it, or send it its win notice.
 */
public interface AdLifecycle {

    void showInterstitial(Activity activity);

    void showRewardVideo(Activity activity);

    void showSplash(ViewGroup nativeContainer);

    void sendSplashWinNotice();

    void sendRewardVideoWinNotice();

    void sendInterstitialWinNotice();
}
