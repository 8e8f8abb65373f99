package com.seldemex.luck.utils

/** The ad layer's named logger; the same as the base library's. */
class Logger private constructor(name: String) : lib.logging.impl.lib.log.Logger(name) {
    companion object {
        @JvmStatic
        fun getLogger(name: String): Logger = Logger(name)
    }
}
