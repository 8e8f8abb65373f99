/*
 * Switches the camera activity to the selected tab: stores its position as the mode index,
 * rebuilds the views, rebinds the camera only once a provider exists, then reinitialises the
 * dialog.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import androidx.camera.core.CameraSelector
import com.google.android.material.tabs.TabLayout
import com.allalor.convenient.quick.scanner.ui.alltool.CameraIndex

class CameraTabSelectedListener(val activity: CameraNew2Activity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.index = tab?.position ?: -1
        activity.initView()
        if (activity.cameraProvider != null) {
            // The card mode picks the front lens; every other index picks the back lens.
            activity.lensFacing = if (activity.index== CameraIndex.cardID) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            activity.bindCameraUseCases()
        }
        activity.initDialog()
    }
}
