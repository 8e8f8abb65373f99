/*
 * Saved-file notice built fully in its constructor; both buttons dismiss first, then either start
 * the next screen or run onShare.
 */
package com.allalor.convenient.quick.scanner.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.allalor.convenient.quick.scanner.R

/**
 * Tells that a file of type was saved under name; "go on" opens next (the tool to use again) with
 * what the screen was started with (its tool "index" and the like), share hands over to onShare.
 */
class FileSaveDialog(context: Context, type: Int, name: String, next: Class<*>, onShare: () -> Unit) : AppCompatDialog(context) {
    init {
        setContentView(R.layout.dialog_file_save)
        findViewById<TextView>(R.id.tv_name)!!.text = context.getString(R.string.file_saved, name)
        findViewById<TextView>(R.id.tv_continue)!!.setOnClickListener {
            dismiss()
            // Copies the extras of the current Activity's intent into the new one and adds
            // fileType, so the next screen starts with the same settings; when context is not an
            // Activity, an empty Intent adds nothing.
            context.startActivity(Intent(context, next).putExtras((context as? Activity)?.intent ?: Intent()).putExtra("fileType", type))
        }
        findViewById<TextView>(R.id.tv_share)!!.setOnClickListener {
            dismiss()
            onShare()
        }
    }
}
