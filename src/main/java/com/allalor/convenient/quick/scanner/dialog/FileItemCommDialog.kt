/*
 * Rename dialog: setData fills the field with the current name, and confirm passes the trimmed
 * text to onRename, whose answer decides whether it closes.
 */
package com.allalor.convenient.quick.scanner.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.bean.FileBean

/**
 * Renames a saved file: shows its name and hands the new one to onRename, which tells whether to
 * close.
 */
class FileItemCommDialog(context: Context, private val onRename: (String) -> Boolean) : AppCompatDialog(context) {
    init {
        setContentView(R.layout.dialog_file_item_comm)
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure)!!.setOnClickListener {
            // Trimmed first, so "  a.pdf " becomes "a.pdf" and all-blank input is ignored; the
            // dialog closes only when onRename returns true, so a rejected name keeps it open.
            val name = findViewById<EditText>(R.id.et_name)!!.text.toString().trim()
            if (name.isNotEmpty() && onRename(name)) dismiss()
        }
    }

    /**
     * Only prefills the field; the bean itself is not kept.
     */
    fun setData(bean: FileBean) {
        findViewById<EditText>(R.id.et_name)!!.setText(bean.name)
    }
}
