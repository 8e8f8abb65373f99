/*
 * A horizontal ProgressBar for an app ad's action. It is built with the platform's horizontal
 * style so download progress shows as a filling bar.
 */
package cn.evvitra.ad.inland.ad.view.active;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** An app ad's action, filling as the app downloads. */
public class EvvitraDownloadProgressBar extends ProgressBar {
    public EvvitraDownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
