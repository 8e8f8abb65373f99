/*
 * Writes an OkHttp response body to a file on a background thread and reports the result through a
 * Handler. download() builds a DownloadHandler on the calling thread and starts a new
 * single-thread executor. That executor streams the body to the path in 4096-byte chunks, then
 * posts message 4097 when the stream ends, or 4098 with the exception text on an IOException. The
 * handler turns those codes into DownloadCallback.onSuccess or onFailure.
 */
package ad.ui.callbacks;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.sdk.core.util.math.AdError;

/**文件下载工具
 * */
public final class DownloadUtil {


    public DownloadUtil() {
    }


    /**文件下载
     *
     * @param responseBody okhttp返回的
     * @param path 文件存储路径
     * */
    public static void download(final ResponseBody responseBody,
                                final String path, final DownloadCallback callback) {
        // Created here, on the caller's thread, so callbacks arrive on that thread's Looper;
        // calling download() from a thread without a Looper makes the Handler constructor throw.
        final DownloadHandler handler = new DownloadHandler(callback);
        // Each call gets its own executor, so concurrent downloads run in parallel rather than
        // waiting in a queue.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger2.error("path: "+path);
                    File file = new File(path);
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        byte[] fileReader = new byte[4096];
                        // Used only for progress logging; OkHttp returns -1 when the length is
                        // unknown, and the loop works the same either way.
                        long fileSize = responseBody.contentLength();
                        long fileSizeDownloaded = 0L;
                        inputStream = responseBody.byteStream();
                        outputStream = new FileOutputStream(file);

                        while(true) {
                            int read = inputStream.read(fileReader);
                            // End of stream: flush and signal success; the return still runs the
                            // finally block, so both streams get closed.
                            if (read == -1) {
                                outputStream.flush();
                                handler.sendEmptyMessage(4097);
                                return;
                            }
                            outputStream.write(fileReader, 0, read);
                            fileSizeDownloaded += read;
                            Logger2.error("file download: " + fileSizeDownloaded + " of " + fileSize);
                        }
                    } catch (IOException e) {
                        Logger2.error("file download: " + e);
                        Message message = Message.obtain();
                        message.obj = e.getMessage();
                        message.what = 4098;
                        handler.sendMessage(message);

                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                } catch (IOException e) {
                    // 关闭流失败
                    Logger2.error("file download: " + e);
                    // Reached when closing a stream throws; the failure is reported the same way
                    // as a read or write error.
                    Message message = Message.obtain();
                    message.obj = e.getMessage();
                    message.what = 4098;
                    handler.sendMessage(message);
                }
            }
        });
        // shutdown() lets the submitted task finish, then releases the thread and accepts no
        // further work.
        executor.shutdown();
    }

    public static final class DownloadHandler extends Handler {
        public DownloadCallback callback;
        public DownloadHandler(DownloadCallback callback) {
            this.callback = callback;
        }
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message code other than 4097 and 4098 is ignored.
            if (msg.what == 4097) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
            if (msg.what == 4098) {
                if (callback != null) {
                    // The exception message travels in msg.obj and may be null.
                    callback.onFailure(new AdError(20007,(String) msg.obj));
                }
            }
        }
    }


    public interface DownloadCallback {
        void onSuccess();
        void onFailure(AdError error);
    }
}
