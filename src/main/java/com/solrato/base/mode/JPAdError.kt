package com.solrato.base.mode

/** A failed ad load or show: the slot, the network's code and its message. */
class JPAdError(var luckId: String, var code: String, var errorInfo: String?)
