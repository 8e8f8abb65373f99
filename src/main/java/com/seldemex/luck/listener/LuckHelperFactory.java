/*
 * Declares what a mediation module provides: init with the app's ids through LuckHelpParam, then
 * preloadAd for each position in map with its LuckTypeId, reporting events to callBack.
 */
package com.seldemex.luck.listener;

import android.app.Activity;

import com.seldemex.luck.mode.LuckHelpParam;
import com.solrato.base.mode.LuckTypeId;

import java.util.Map;

/**
 * The mediation start that LuckHelper finds through ServiceLoader: starts the ad network and
 * preloads ads by position.
 */
public interface LuckHelperFactory {
    void init(LuckHelpParam param);

    void preloadAd(Activity context, Map<String, LuckTypeId> map, JPResultCallBack callBack);
}
