/*
 * Runs a minimal BaseActivity subclass through Robolectric's full startup and checks that the
 * layout is set before initView, that initView then initData run once each, that the screen is
 * locked to portrait, and that the app label is app_name.
 */
package com.solrato.base.jpbase

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import com.allalor.convenient.quick.scanner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    class ProbeActivity : BaseActivity() {
        val calls = mutableListOf<String>()
        /**
         * An AppCompat library layout is used because it has a view with a known id for initView
         * to look up.
         */
        override fun setLayoutId() = androidx.appcompat.R.layout.abc_screen_simple
        override fun initView(savedInstanceState: Bundle?) {
            assertNotNull(findViewById(androidx.appcompat.R.id.action_bar_activity_content))
            calls += "view"
        }
        override fun initData() {
            calls += "data"
        }
    }

    @Test
    fun appCompatScreenStartsWithItsLayoutInPortrait() {
        val activity = Robolectric.buildActivity(ProbeActivity::class.java).setup().get()
        assertEquals(listOf("view", "data"), activity.calls)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(activity.getString(R.string.app_name), activity.applicationInfo.loadLabel(activity.packageManager))
    }
}
