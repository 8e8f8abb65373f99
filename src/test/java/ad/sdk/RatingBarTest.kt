/*
 * Checks that EvvitraScaleRatingBar gives each of its five stars a drawable level, where 10000 is
 * a full star and the fractional part of the rating fills the next star in proportion. A rating of
 * 3.5 gives three stars at 10000, one at 5000 and one at 0, and lowering it to 1 empties all but
 * the first. The 20 ms idle lets the bar's posted updates run before the levels are read.
 */
package ad.sdk

import android.app.Activity
import android.os.Looper
import cn.evvitra.ad.inland.ad.view.ratingbar.EvvitraScaleRatingBar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RatingBarTest {
    @Test
    fun d6_theScaleRatingBarFillsWholeStarsAndTheFractionOfTheNext() {
        val bar = EvvitraScaleRatingBar(Robolectric.buildActivity(Activity::class.java).setup().get())
        bar.setRating(3.5f)
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
        assertEquals(listOf(10000, 10000, 10000, 5000, 0), bar.starViews.map { it.filledImage.drawable.level })
        bar.setRating(1f)
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
        assertEquals(listOf(10000, 0, 0, 0, 0), bar.starViews.map { it.filledImage.drawable.level })
    }
}
