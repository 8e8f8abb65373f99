/*
 * Base activity that puts storage access in front of file work. On Android 11 and above without
 * all-files access, a tip dialog leads to the system access page. Otherwise, if the read/write
 * permissions are missing, a tip dialog leads to a runtime request. On grant, storagePermission
 * runs, and by default it calls downloadFile. After the user returns from a settings page, the
 * check runs again: onResume uses a flag for the all-files page, and onActivityResult uses request
 * code 799 for the app details page.
 */
package com.calbevo.libshare.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.calbevo.libshare.R
import com.calbevo.libshare.ui.dialog.PermissionsTipDialog
import com.gyf.immersionbar.ImmersionBar
import com.solrato.base.jpbase.BaseActivity

import com.tbruyelle.rxpermissions.Permission
import com.tbruyelle.rxpermissions.RxPermissions
import toolkit.ui.display.density.DensityConverter

abstract class BaseFileActivitySI : BaseActivity() {

    /**
     * Set just before opening the all-files access page and cleared in onResume, so that coming
     * back from that page re-runs the check exactly once.
     */
    private var toManagerPermissionPage = false

    /**
     * Opens this package's own all-files access page; if starting it throws, falls back to the
     * general all-files access list.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    internal fun toFileManagerPage() {
        try {
            val uri = Uri.parse("package:${packageName}")
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            //若该页面不存在
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            startActivity(intent)
        }
    }

    /**
     * The first lambda marks the trip to the all-files page, the second runs on grant, and the
     * third shows the denial dialog whose result comes back under 799.
     */
    fun checkStoragePermission() {
        checkStoragePermission({
            toManagerPermissionPage = true
        }, {
            storagePermission()
        }, {
            showWaringDialog(799)
        })
    }


    fun dp(dp: Int): Int {
        return DensityConverter.dpToPx(this, dp)
    }

    /**
     * Returns false at the first permission not granted; an empty array yields true.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }


    override fun initData() {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(
            R.color.color_ffffff
        ).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
    }


    /**
     * 799 is the request code used for the app details page from the denial path, so returning
     * from it re-checks storage whatever resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 799) {
            checkStoragePermission()
        }
    }

    /**
     * The all-files page is started with startActivity, so no result arrives; this flag is what
     * triggers the re-check on return.
     */
    override fun onResume() {
        super.onResume()
        if (toManagerPermissionPage) {
            toManagerPermissionPage = false
            checkStoragePermission()
        }
    }

    /**
     * Created on first use and reused by later calls.
     */
    private var permissionDialogPermissionsTipDialog: PermissionsTipDialog? = null

    /**
     * Each call replaces the listener, so the dialog opens settings with the requestCode of the
     * most recent call.
     */
    fun showWaringDialog(requestCode: Int) {
        if (permissionDialogPermissionsTipDialog == null) {
            permissionDialogPermissionsTipDialog = PermissionsTipDialog(this)
        }
        permissionDialogPermissionsTipDialog!!
            .setOnSelectButtonListener(object : PermissionsTipDialog.OnSelectQuitListener {
                override fun sure() {
                    permissionDialogPermissionsTipDialog!!.dismiss()
                    // Opens this app's details page in system settings; the result returns to
                    // onActivityResult with requestCode.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivityForResult(intent, requestCode)
                }
            })
        permissionDialogPermissionsTipDialog!!.show()
    }


    /**
     * Runs once the storage permissions are granted; subclasses may override this or just
     * downloadFile.
     */
    open fun storagePermission() {
        downloadFile()
    }

    open fun downloadFile() {

    }

    /**
     * Chooses among three cases: all-files access missing on Android 11 and above, read/write
     * permissions missing, or neither, which goes straight to the runtime request.
     */
    private fun checkStoragePermission(
        beforeManagerPage: () -> Unit,
        granted: () -> Unit,
        fail: () -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val dialog = PermissionsTipDialog(this)
            dialog.setOnSelectButtonListener(object : PermissionsTipDialog.OnSelectQuitListener {
                override fun sure() {
                    // beforeManagerPage runs before the page opens, so the flag is already set
                    // when onResume fires on return.
                    beforeManagerPage()
                    toFileManagerPage()
                    dialog.dismiss()
                }
            })
            dialog.create()
            dialog.show()
            dialog.setTipText(R.string.zfile_11_content)
        } else if (!hasPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        ) {
            val dialog = PermissionsTipDialog(this)
            dialog.setOnSelectButtonListener(object : PermissionsTipDialog.OnSelectQuitListener {
                override fun sure() {
                    // Confirming hands the same callbacks to the RxPermissions request.
                    checkStoragePermission(this@BaseFileActivitySI, granted, fail)
                }
            })
            dialog.create()
            dialog.show()
            dialog.setTipText(R.string.tip_stroge)
            dialog.setSettingText(R.string.tip_agree)
        } else {
            checkStoragePermission(this, granted, fail)
        }
    }

    /**
     * requestEachCombined emits one combined result, granted only if both permissions are granted;
     * the ignored subscription is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun checkStoragePermission(activity: AppCompatActivity, granted: () -> Unit, fail: () -> Unit) {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val requestPermissions = RxPermissions(activity)
            .requestEachCombined(*permissions)
        requestPermissions.subscribe { permission: Permission ->
            if (permission.granted) {
                granted()
            } else if (permission.shouldShowRequestPermissionRationale) {
                fail()
            } else {
                fail()
            }
        }
    }


}
