package com.allalor.convenient.quick.scanner.bean

/**
 * EventBus message from the home screen to its host: 1000 asks for the office tools page, 1001
 * tells that the list scrolled past the tools.
 */
class YWallMsg(val type: Int)
