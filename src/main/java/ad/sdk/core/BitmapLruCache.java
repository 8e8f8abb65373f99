package ad.sdk.core;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Counts each bitmap by its size in KiB, the unit of the maxSize that BitmapCache computes.
     */
    @Override
    public final int sizeOf(String key, Bitmap value) {
        return value.getByteCount() / 1024;
    }
}
