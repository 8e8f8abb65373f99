/*
 * Hosts the home fragment and listens on the default EventBus for YWallMsg. The subscription lasts
 * from onCreate to onDestroy, so only messages posted while the activity exists are received.
 */
package com.allalor.convenient.quick.scanner.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.bean.YWallMsg
import com.allalor.convenient.quick.scanner.ui.alltool.AllToolActivity
import com.allalor.convenient.quick.scanner.ui.home.HomeFragmentSI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: hosts the home screen, and opens the office tools page when the home asks for
 * it (YWallMsg 1000).
 */
class MainActivitySI : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_main, HomeFragmentSI()).commit()
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs startActivity on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWall(msg: YWallMsg) {
        if (msg.type == 1000) startActivity(Intent(this, AllToolActivity::class.java))
    }
}
