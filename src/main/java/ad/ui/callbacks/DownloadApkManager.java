/*
 * Reads one DownloadManager entry by the session's download id and reports on it once. No entry or
 * a failed status gives onError. Success gives onProgress(100) and then onComplete. Any other
 * status gives a percentage, so a caller that wants repeated reports must call it again.
 */
package ad.ui.callbacks;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

/** Reads a download's state from the DownloadManager and reports its progress, completion or failure. */
public final class DownloadApkManager {
    public static void checkDownload(Context context, DownloadSession session, AdActionCallback callback) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The cursor is closed by try-with-resources, which skips a null resource; the null case
        // is then handled just below.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(DownloadSession.getDownloadId(session)))) {
            if (cursor == null || !cursor.moveToFirst()) {
                callback.onError("download not found");
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                callback.onProgress(100);
                callback.onComplete();
            } else if (status == DownloadManager.STATUS_FAILED) {
                callback.onError("download failed");
            } else if (total > 0) {
                // While the size is unknown, total is not positive and nothing is sent. Example:
                // 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25, truncated by
                // integer division.
                callback.onProgress((int) (done * 100 / total));
            }
        }
    }
}
