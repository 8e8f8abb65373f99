/*
 * A no-argument class of mutable, nullable fields, so a JSON parser can fill it; mustUpdate
 * defaults to false.
 */
package com.allalor.convenient.quick.scanner.bean

/**
 * The update offer held as JSON in the server config's configValue.
 */
class UpdateInfoBeanSI {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: Boolean = false
}
