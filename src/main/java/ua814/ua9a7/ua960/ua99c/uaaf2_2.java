package ua814.ua9a7.ua960.ua99c;

import android.content.Context;

import toolkit.ui.display.density.DensityConverter;

/**
 * The in-house dp helper, under its short name.
 */
public class uaaf2_2 {
    /** dp in pixels on this context's screen. */
    public static int ꥠ(Context context, int dp) {
        return DensityConverter.dpToPx(context, dp);
    }
}
