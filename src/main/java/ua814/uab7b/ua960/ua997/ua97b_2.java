package ua814.uab7b.ua960.ua997;

import android.content.res.Resources;

/**
 * Size conversion: dp to px on the system's density.
 */
public class ua97b_2 {
    public static int ꥠ(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
