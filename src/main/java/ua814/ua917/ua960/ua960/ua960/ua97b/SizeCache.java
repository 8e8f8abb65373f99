/*
 * A single shared instance writes each size under its own key in MMKV's default instance.
 */
package ua814.ua917.ua960.ua960.ua960.ua97b;

import com.tencent.mmkv.MMKV;

/**
 * The cleanable sizes the home screen shows, kept in MMKV.
 */
public class SizeCache {
    private static final SizeCache INSTANCE = new SizeCache();

    public static SizeCache getInstance() {
        return INSTANCE;
    }

    private void save(String key, double size) {
        // Stored as the double's decimal text, e.g. "12.5", not as a number, so readers must parse
        // it.
        MMKV.defaultMMKV().encode(key, String.valueOf(size));
    }

    public void saveClearSize(double size) {
        save("size_clear", size);
    }

    public void saveDeepSize(double size) {
        save("size_deep", size);
    }

    public void saveWxSize(double size) {
        save("size_wx", size);
    }
}
