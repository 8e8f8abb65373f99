package com.allalor.convenient.quick.scanner.ui.base

import com.solrato.base.jpbase.BaseActivity

/**
 * The app's plain screens: the base library's BaseActivity (setLayoutId, initView, initData).
 */
abstract class BaseActivitySI : BaseActivity()
