/*
 * Receives a WebView's download requests and acts on none of them, so no download is started here.
 */
package ad.ui.callbacks;

import android.text.TextUtils;
import android.webkit.DownloadListener;

public final class EmptyDownloadListener implements DownloadListener {
    // 下载请求不做处理
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        TextUtils.isEmpty(url);
    }
}
