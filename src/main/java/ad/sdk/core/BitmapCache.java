/*
 * Keeps bitmaps by string key in an LRU cache sized to one eighth of the VM's maximum heap,
 * counted in KiB.
 */
package ad.sdk.core;

import android.graphics.Bitmap;

public final class BitmapCache {

    public static BitmapCache instance;
    public BitmapLruCache cache;

    public BitmapCache(){
        int maxMemorySize = 1024;
        // maxMemory is in bytes, so a 256 MiB heap gives 262144 KiB and a cacheSize of 32768.
        int memoryAvailableSize = Long.valueOf(Runtime.getRuntime().maxMemory() / maxMemorySize).intValue();
        int cacheSize = memoryAvailableSize / 8;
        cache = new BitmapLruCache(cacheSize);
    }

    public final void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

}
