package ua814.uab7b.ua960.uaaf2;

import android.app.Application;

/**
 * Holds the application for the in-house utilities; set at start.
 */
public class ua960_2 {
    public static Application ꥠ;
}
