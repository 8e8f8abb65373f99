package ad.sdk.core;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * The default sizeOf counts each bitmap as 1, so maxSize limits the entry count, not memory.
     */
    @Override
    public final int sizeOf(String key, Bitmap value) {
        return super.sizeOf(key, value);
    }
}
