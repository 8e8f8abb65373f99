package com.seldemex.luck.listener;

/**
 * The app's listener for one ad request: every event of AdCallback.
 */
public interface JPResultCallBack extends AdCallback {
}
