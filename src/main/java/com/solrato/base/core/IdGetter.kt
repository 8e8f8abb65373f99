/*
 * Declares an id source; callers that omit the callback get the no-op DefaultIdCallback.
 */
package com.solrato.base.core

import com.solrato.base.core.callback.DefaultIdCallback
import com.solrato.base.core.callback.IdCallback

interface IdGetter {

    fun getId(callback: IdCallback = DefaultIdCallback)

    companion object {
        const val DEFAULT_ID = "000000000000000000000"
    }

}
