/*
 * A text line naming an ad's app. It shows the app's name and description joined by a middle dot,
 * or nothing when no app info is given.
 */
package cn.evvitra.ad.inland.ad.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ad.sdk.core.lib.callbacks.model.AdMaterial;

/** The line under an app ad naming the app. */
public class EvvitraDownloadBottomTextView extends TextView {
    public EvvitraDownloadBottomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppInfo(AdMaterial.Data.Extra.AppInfo info) {
        setText(info == null ? "" : info.getAppName() + " · " + info.getDescription());
    }
}
