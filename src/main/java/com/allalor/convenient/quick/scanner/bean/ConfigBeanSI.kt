package com.allalor.convenient.quick.scanner.bean

/**
 * One server config entry: status 1 when it is on, configValue its JSON value.
 */
class ConfigBeanSI(val configKey: String?, val configValue: String?, val status: Int)
