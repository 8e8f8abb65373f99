/*
 * Hosts a full-screen splash ad inside the fl_container layout and closes itself when the ad is
 * dismissed. The companion launcher starts it only when JPSky.yIsShow is set and JPDetailHelper
 * finds a bean for the decoded position id. initView repeats the flag check before calling
 * showSplashAd. loadSplash is a separate timed close: it finishes the page 2 seconds after it is
 * called.
 */
package com.seldemex.luck.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.seldemex.luck.ext.showSplashAd
import com.solrato.base.JPSky
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.jpbase.BaseActivity
import com.ndg.luck.R
import ua814.uab7b.ua960.ua997.DebugLog

/**
 * 开屏广告外层页面
 */
class SplashDialogActivity : BaseActivity() {
    private val mHandler = Handler()
    /**
     * Posted only by loadSplash; apart from logging, its effect is finishing this page.
     */
    private val mGoMainTask = Runnable {
        DebugLog.d("splash", "goMain")
        finish()
    }


    private val handler: Handler = Handler(Looper.getMainLooper())


    private var isGetLASwitch: Boolean? = false
    private var isLoaSplash: Boolean? = isGetLASwitch
    private var isGoMain = false

    private var index = 0


    // 2秒后关闭页面
    private fun loadSplash() {
        // Removing first means repeated calls restart the 2000 ms countdown instead of queuing
        // several finish tasks.
        mHandler.removeCallbacks(mGoMainTask)
        mHandler.postDelayed(mGoMainTask, 2000)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        DebugLog.d("SplashDialogActivity=5")
        // If the flag is off, no ad is attached and nothing here finishes the page.
        if (JPSky.yIsShow) {
            val frameLayout: FrameLayout = findViewById(R.id.fl_container)
            // The onClose callback finishes this page once the ad reports it has closed.
            showSplashAd(this@SplashDialogActivity, frameLayout, onClose = { finish() })
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_splash_base
    }


    override fun onDestroy() {
        super.onDestroy()
        // Passing null clears every pending callback and message on the main-looper handler.
        handler.removeCallbacksAndMessages(null)
    }


    companion object {
        fun showSplashDialogActivity(activity: Activity?) {
            DebugLog.d("SplashDialogActivity=1")
            if (!JPSky.yIsShow) return
            DebugLog.d("SplashDialogActivity=2")
            val ph = JPDetailHelper.findXBeanByPositionId(
                JPSky.decode("")
            )

            // If no bean is found for the position, the page is not launched.
            if (ph == null) return
            DebugLog.d("SplashDialogActivity=3")
            activity?.let {
                // Any exception from startActivity is swallowed, so the caller gets no signal of
                // failure.
                try {
                    activity.startActivity(Intent(activity, SplashDialogActivity::class.java))
                } catch (ignored: Exception) {

                }
            }
        }
    }
}
