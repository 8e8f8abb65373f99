/*
 * Supplies a callback that discards every id it receives.
 */
package com.solrato.base.core.callback

object DefaultIdCallback : IdCallback {
    override fun onId(id: String, idType: IdType, cache: Boolean) {

    }

}
