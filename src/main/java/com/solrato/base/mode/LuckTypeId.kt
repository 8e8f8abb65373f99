/*
 * Type ids are not consecutive: INSERT is 2 and REWARD is 5.
 */
package com.solrato.base.mode

/** Ad kinds, each with the type id that JPBean.luckTypeId carries. */
enum class LuckTypeId(val typeId: Int) {
    SPLASH(1),
    INSERT(2),
    REWARD(5)
}
