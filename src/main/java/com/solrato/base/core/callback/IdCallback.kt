/*
 * Receives an id with its type; cache defaults to false.
 */
package com.solrato.base.core.callback

interface IdCallback {
    fun onId(id: String,idType: IdType,cache:Boolean = false)
}
