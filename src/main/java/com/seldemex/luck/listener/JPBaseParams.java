/*
 * Base holder for one ad request's settings, which format-specific subclasses extend. Fluent
 * setters fill the public fields and each returns this, so a caller can chain them before starting
 * the load; only the activity is fixed at construction. The timestamp and duration fields start at
 * 0, and none of this class's methods change them. onRecycle empties the container view if one was
 * set.
 */
package com.seldemex.luck.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.solrato.base.mode.JPBean;

import java.util.Map;

public abstract class JPBaseParams implements JPBaseListener {
    public final Activity activity;
    public ViewGroup viewGroup;
    public int type;
    public int status;
    public int luckTypeId;
    public Map<String, Object> mLocalCustomMap;
    public boolean isPreload;
    public String luckId = "";
    public JPBean bean;
    public String mFromPage;


    // 从请求到拉取广告开始的时间戳
    public long reqLoadTime = 0;

    // 广告缓存成功的时间戳
    public long fillDoneTime = 0;
    // 广告开始展示的时间戳
    public long showDoneTime = 0;
    // 广告点击的时间戳
    public long clickDoneTime = 0;
    // 广告发起请求到广告填充的耗时
    public long adFillTime = 0;
    // 广告发起请求到广告展示的耗时
    public long adShowTime = 0;
    // 广告发起请求到广告点击的耗时
    public long adClickTime = 0;
    // 广告发起请求到广告关闭的耗时
    public long adTotalTime = 0;

    /**
     * Receives the load and display events. LuckSource sets it to its forwarding listener before
     * calling onLoad.
     */
    public JPPostListener postListener;

    public JPBaseParams(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecycle() {
        // With no container, as with the video formats LuckSource creates without one, recycling
        // here does nothing.
        if (viewGroup != null) viewGroup.removeAllViews();
    }
    public JPBaseParams setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        return this;
    }
    public JPBaseParams setLuckTypeId(int luckTypeId) {
        this.luckTypeId = luckTypeId;
        return this;
    }
    public JPBaseParams setLuckId(String luckId) {
        this.luckId = luckId;
        return this;
    }

    public JPBaseParams setCustomMap(Map<String, Object> mLocalCustomMap) {
        this.mLocalCustomMap = mLocalCustomMap;
        return this;
    }
    public JPBaseParams setStatus(int status) {
        this.status = status;
        return this;
    }
    public JPBaseParams setType(int type) {
        this.type = type;
        return this;
    }
    public JPBaseParams setPreload(boolean preload) {
        this.isPreload = preload;
        return this;
    }
    public JPBaseParams setFromPage(String fromPage) {
        this.mFromPage = fromPage;
        return this;
    }
    public JPBaseParams setYBean(JPBean bean) {
        this.bean = bean;
        return this;
    }
    public JPBaseParams setYPostListener(JPPostListener postListener) {
        this.postListener = postListener;
        return this;
    }
}
