/*
 * Update offer dialog built fully in its constructor from the version fields; mustUpdate decides
 * whether it can be closed at all.
 */
package com.allalor.convenient.quick.scanner.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isGone
import com.allalor.convenient.quick.scanner.R

/**
 * Offers a newer version: its number and notes; "update" opens the download address. A required
 * update can't be put off.
 */
class NewVersionDialogSI(
    activity: Activity,
    versionId: String?,
    versionBody: String?,
    downloadUrl: String?,
    mustUpdate: Boolean,
) : AppCompatDialog(activity) {
    init {
        setContentView(R.layout.dialog_new_version)
        // A required update makes back and outside taps unable to close it, and below the cancel
        // button is hidden too.
        setCancelable(!mustUpdate)
        // Prefixed with V, e.g. versionId "2.1" shows "V2.1".
        findViewById<TextView>(R.id.tv_version)!!.text = "V$versionId"
        findViewById<TextView>(R.id.tv_body)!!.text = versionBody.orEmpty()
        findViewById<TextView>(R.id.tv_cancel)!!.apply {
            isGone = mustUpdate
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.tv_update)!!.setOnClickListener {
            // With no address the tap only closes an optional offer; a required one stays open
            // even after the browser is launched, so it can't be skipped.
            if (!downloadUrl.isNullOrEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            if (!mustUpdate) dismiss()
        }
    }
}
