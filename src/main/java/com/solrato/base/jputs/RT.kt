/*
 * Both accessors read the wall clock afresh on each call. The property's getter is renamed time()
 * on the JVM so it doesn't clash with getTime().
 */
package com.solrato.base.jputs

/**
 * The current time in milliseconds, read as RT.time or RT.getTime().
 */
object RT {
    @get:JvmName("time")
    val time: Long get() = System.currentTimeMillis()

    @JvmStatic
    fun getTime(): Long = System.currentTimeMillis()
}
