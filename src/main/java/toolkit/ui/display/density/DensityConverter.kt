/*
 * Multiplies dp by the screen density and rounds to the nearest int: 10 dp at density 2.75 gives
 * 27.5, returned as 28.
 */
package toolkit.ui.display.density

import android.content.Context
import kotlin.math.roundToInt

object DensityConverter {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
