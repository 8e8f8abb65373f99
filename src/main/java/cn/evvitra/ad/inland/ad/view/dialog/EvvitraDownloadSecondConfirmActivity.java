/*
 * Shows an app ad's name and description with a download and a cancel button. The app and the
 * confirm callback come from static fields that the caller sets before starting it. Download taps
 * go to DownloadConfirmClickListener with this activity and a touch tracker, and cancel only
 * finishes. onDestroy clears the callback, so each launch needs a fresh one.
 */
package cn.evvitra.ad.inland.ad.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.sdk.core.lib.callbacks.model.AdMaterial;
import ad.ui.callbacks.TouchPositionTracker;
import app.config.remote.AdClickEvent;
import app.download.dialog.DownloadConfirmClickListener;

/** Asks before an ad's app is downloaded: the app's name and description, download or cancel. */
public class EvvitraDownloadSecondConfirmActivity extends Activity {
    /** Told when the viewer confirms the download. */
    public interface ConfirmListener {
        void onConfirm(AdClickEvent click);
    }

    /**
     * These fields are volatile because the starting ad writes them and this screen reads them.
     * One pair serves every launch, so the latest caller's values are used.
     */
    public static volatile ConfirmListener confirmListener;
    public static volatile AdMaterial.Data.Extra.AppInfo appInfo;

    public TextView appNameView;
    public Button downloadButton;
    public Button cancelButton;

    public static ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        appNameView = new TextView(this);
        // Without appInfo the text is empty instead of failing.
        appNameView.setText(appInfo != null ? appInfo.getAppName() + "\n" + appInfo.getDescription() : "");
        downloadButton = new Button(this);
        downloadButton.setText("立即下载");
        downloadButton.setOnClickListener(new DownloadConfirmClickListener(this, new TouchPositionTracker(downloadButton)));
        cancelButton = new Button(this);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(v -> finish());
        root.addView(appNameView);
        root.addView(downloadButton);
        root.addView(cancelButton);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the callback is cleared, and appInfo is left as it was.
        confirmListener = null;
    }
}
