/*
 * Caches one value per key, running the loader under a lock only for absent keys.
 */
package com.solrato.base.core.utils

class LocalCacheLoader<T : Any> {

    private val cache = hashMapOf<String, T>()

    @Synchronized
    fun load(key: String, loader: () -> T): T {
        if (!cache.containsKey(key))
            cache[key] = loader()
        return cache[key]!!
    }
}
