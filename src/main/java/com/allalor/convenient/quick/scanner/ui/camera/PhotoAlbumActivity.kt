package com.allalor.convenient.quick.scanner.ui.camera

import androidx.appcompat.app.AppCompatActivity

/**
 * Opened from the home screen with its extras; its screen comes with its own issue.
 */
class PhotoAlbumActivity : AppCompatActivity()
