package com.allalor.convenient.quick.scanner.ui.alltool

import androidx.appcompat.app.AppCompatActivity

/**
 * Opened from the home screen with its extras; its screen comes with its own issue.
 */
class FileChooseActivity : AppCompatActivity()
