/*
 * Declares three hooks with no arguments and no results, so an implementation reports success or
 * failure through its own listeners.
 */
package com.seldemex.luck.listener;

/**
 * The life of one ad kind: load (and show when it fills), show, recycle.
 */
public interface JPBaseListener {
    void onLoad();

    void onShow();

    void onRecycle();
}
