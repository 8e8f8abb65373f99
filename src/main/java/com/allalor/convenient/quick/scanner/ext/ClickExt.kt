/*
 * Debounces clicks per view by remembering when each view last got through.
 */
package com.allalor.convenient.quick.scanner.ext

import android.os.SystemClock
import android.view.View

private const val CLICK_INTERVAL_MS = 500L
/**
 * Weak keys, so views that are gone don't stay in the map.
 */
private val lastClicks = java.util.WeakHashMap<View, Long>()

/** False for a click on the same view within half a second of the last one it let through. */
fun clickEnable(v: View): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = lastClicks[v]
    // E.g. with last at 1000 ms, a click at 1400 is refused and one at 1500 passes; a refused
    // click doesn't reset the time.
    if (last != null && now - last < CLICK_INTERVAL_MS) return false
    lastClicks[v] = now
    return true
}
