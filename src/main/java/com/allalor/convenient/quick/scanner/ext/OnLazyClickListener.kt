/*
 * Passes a non-null clicked view to onLazyClick only when clickEnable(v) accepts it.
 */
package com.allalor.convenient.quick.scanner.ext

import android.view.View

/**
 *  View的点击监听，经 clickEnable 过滤后回调 onLazyClick
 */
interface OnLazyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v != null && clickEnable(v)) {
            onLazyClick(v);
        }
    }

    fun onLazyClick(v: View)
}
