/*
 * Callback contract that receives the rendered view of a self-rendered ad.
 */
package ad.ui.callbacks;

import android.view.View;

/** Told when a self-rendered ad's view is ready. */
public interface AdController {
    void onAdRenderSuccess(View view);
}
