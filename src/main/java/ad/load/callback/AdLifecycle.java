package ad.load.callback;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Operations a caller drives on one ad, from loading to destruction.
 */
public interface AdLifecycle {

    void loadAd(Activity activity);

    void showAd(Activity activity);

    void showAdIn(ViewGroup nativeContainer);

    void destroy();

    void pause();

    void resume();
}
