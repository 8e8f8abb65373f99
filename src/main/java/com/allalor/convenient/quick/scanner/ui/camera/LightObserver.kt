/*
 * Backs an Int property whose every assignment, even of an unchanged value, resets the activity's
 * iv_light image, so it should only be assigned once the activity's layout holds that view.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import android.widget.ImageView
import com.allalor.convenient.quick.scanner.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LightObserver(initVal: Int, val activity: CameraNew2Activity) : ObservableProperty<Int>(initVal) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Int,
        newValue: Int
    ) {
        // flash icon resources for the on (1) and off states
        val ivResId = when (newValue) {
            1 -> 2131623963
            else -> 2131623962
        }
        activity.findViewById<ImageView>(R.id.iv_light).setImageResource(ivResId)
    }
}
