/*
 * Template for screens: onCreate sets the layout from setLayoutId, locks portrait, runs the
 * initImmersionBar hook, then calls initActivity, which runs initView before initData.
 */
package com.solrato.base.jpbase

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    abstract fun initData()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun setLayoutId(): Int

    open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        try {
            // Any exception from requesting portrait is swallowed, so creation still goes on to
            // the hooks below.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        initImmersionBar()
        initActivity(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    open fun initImmersionBar() {

    }
}
