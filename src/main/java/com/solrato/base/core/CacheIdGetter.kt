/*
 * Puts a persistent cache in front of an id lookup. getId reads the key "ID:" plus the IdType name
 * and calls the subclass's getIdInternal only when that read is empty. Subclasses can store their
 * result through cache.
 */
package com.solrato.base.core

import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.jputs.JPMmkvUtils
import org.json.JSONException

abstract class CacheIdGetter(private val idType: IdType) : IdGetter {
    /**
     * A null or empty id is stored as DEFAULT_ID, so an empty read still means "not cached
     * yet".
     */
    fun cache(id: String?) {
        if (id.isNullOrEmpty()) {
            JPMmkvUtils.set("ID:${idType.name}", IdGetter.DEFAULT_ID)
        } else {
            JPMmkvUtils.set("ID:${idType.name}", id)
        }
    }

    @Throws(JSONException::class)
    abstract fun getIdInternal(callback: IdCallback)

    override fun getId(callback: IdCallback) {
        val cacheVal = JPMmkvUtils.getString("ID:${idType.name}")
        // An empty read means never cached. A failing lookup reports an empty id with cache false,
        // and the catch path stores nothing, so the next call retries.
        if (cacheVal.isEmpty()) {
            try {
                getIdInternal(callback)
            } catch (e: Exception) {
                CoreSDK.logger.warn("获取ID:$idType 失败", e)
                callback.onId("", idType, false)
            }
        } else {
            // The DEFAULT_ID sentinel maps back to an empty id but is still flagged as cached.
            if (cacheVal == IdGetter.DEFAULT_ID) {
                callback.onId("", idType, true)
            } else {
                callback.onId(cacheVal, idType, true)
            }
        }
    }
}
