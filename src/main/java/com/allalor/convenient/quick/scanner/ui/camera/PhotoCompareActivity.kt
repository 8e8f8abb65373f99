/*
 * Shows an old and a new image, taking both paths from the intent extras and loading each into its
 * own view with Glide.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import android.os.Bundle
import android.widget.ImageView
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.ui.base.BaseActivitySI
import com.bumptech.glide.Glide

class PhotoCompareActivity : BaseActivitySI() {
    override fun setLayoutId(): Int {
        return 2131492918
    }

    override fun initData() {
        Glide.with(this).load(oldPath).into(findViewById<ImageView>(R.id.iv_old))
        Glide.with(this).load(newPath).into(findViewById<ImageView>(R.id.iv_new))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both extras are required, so a missing one throws here; initData must run after this, or
        // reading the lateinit paths throws.
        oldPath = intent.getStringExtra("oldPath")!!
        newPath = intent.getStringExtra("newPath")!!
    }

    lateinit var oldPath: String
    lateinit var newPath: String
}
