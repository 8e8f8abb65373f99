/*
 * Shows a fixed-layout dialog whose two texts can be replaced by string resources. Its one button
 * closes the dialog and then calls the listener, if one is set.
 */
package com.calbevo.libshare.ui.dialog

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import com.calbevo.libshare.R

/**
 * Tells why a permission is needed (by default, that storage access is needed and the button opens
 * the settings); its button closes the dialog and hands on to the listener's sure().
 */
class PermissionsTipDialog(context: Context) : AppCompatDialog(context) {
    interface OnSelectQuitListener {
        fun sure()
    }

    private var listener: OnSelectQuitListener? = null

    init {
        setContentView(R.layout.dialog_permissions_tip)
        // The dialog is dismissed before sure() runs, so the listener sees it already closed. With
        // no listener set, the button only dismisses.
        findViewById<TextView>(R.id.tv_setting)!!.setOnClickListener {
            dismiss()
            listener?.sure()
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }

    /**
     * This works any time after construction because init has already set the content view. The !!
     * throws if the layout lacks the id.
     */
    fun setTipText(@StringRes text: Int) = findViewById<TextView>(R.id.tv_tip)!!.setText(text)

    fun setSettingText(@StringRes text: Int) = findViewById<TextView>(R.id.tv_setting)!!.setText(text)
}
