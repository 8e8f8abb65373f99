/*
 * Dialog with a password field; the caller calls setFileBean before showing it, and confirm
 * dismisses it and then passes that bean and the typed password to onSure.
 */
package com.allalor.convenient.quick.scanner.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.bean.FileBean

/**
 * Asks for the password of an encrypted PDF; on confirm hands the file and the password on.
 */
class EncryptionDialog(context: Context, private val onSure: (FileBean, String) -> Unit) : AppCompatDialog(context) {
    /**
     * Null until setFileBean runs; kept across shows of the same instance.
     */
    private var fileBean: FileBean? = null

    init {
        setContentView(R.layout.dialog_encryption)
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure)!!.setOnClickListener {
            val pwd = findViewById<EditText>(R.id.et_pwd)!!.text.toString()
            val bean = fileBean
            // Confirm does nothing while the field is empty or no bean was set, so the dialog
            // stays open.
            if (pwd.isNotEmpty() && bean != null) {
                dismiss()
                onSure(bean, pwd)
            }
        }
    }

    fun setFileBean(bean: FileBean) {
        fileBean = bean
    }

    /**
     * The dialog never clears the field itself, so a reused instance shows the last password
     * unless this is called.
     */
    fun clearPwd() {
        findViewById<EditText>(R.id.et_pwd)!!.setText("")
    }
}
