package com.solrato.base.mode

/** Ad kinds; temperature is the type id that JPBean.luckTypeId carries. */
enum class LuckTypeId(val temperature: Int) {
    SPLASH(1),
    INSERT(2),
    REWARD(5)
}
