/*
 * Banner entry with empty load and show; recycling only defers to JPBaseParams.
 */
package com.dalvitec.acndab.ads.standard

import android.app.Activity
import com.seldemex.luck.listener.JPBaseParams

class JPBanner(
    activity: Activity
) : JPBaseParams(activity) {

    override fun onLoad() {
    }

    override fun onShow() {

    }

    override fun onRecycle() {
        super.onRecycle()
    }
}
