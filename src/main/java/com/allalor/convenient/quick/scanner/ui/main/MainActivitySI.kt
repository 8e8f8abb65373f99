package com.allalor.convenient.quick.scanner.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.ui.home.HomeFragmentSI

/**
 * The main screen: hosts the home screen.
 */
class MainActivitySI : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_main, HomeFragmentSI()).commit()
        }
    }
}
