/*
 * Mutable record of one game level: its number, whether it was passed, and the time stayed.
 */
package com.solrato.base.mode

class GamePass(var gameLevel: Int, var isPass: Boolean, var stayTime: Long)
