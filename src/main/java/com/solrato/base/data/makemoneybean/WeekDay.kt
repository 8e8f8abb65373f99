/*
 * Names the seven weekdays, and `day` maps each one to a number from 1 for MON to 7 for SUN.
 */
package com.solrato.base.data.makemoneybean

enum class WeekDay {
    MON, TUES, WED, THURS, FRI, SATE, SUN;

    val day: Int
        get() = when (this) {
            MON -> 1
            TUES -> 2
            WED -> 3
            THURS -> 4
            FRI -> 5
            SATE -> 6
            SUN -> 7
        }
}
