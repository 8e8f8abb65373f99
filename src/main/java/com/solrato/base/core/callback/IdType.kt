/*
 * Lists the eight id kinds. Renaming one changes the cache key its value is kept under, so a value
 * cached under the old name is no longer found.
 */
package com.solrato.base.core.callback

/** The kinds of id; the name is part of the cache key. */
enum class IdType {
    OAID, IMEI, MAC, FINGERPRINT, AZID, USER_AGENT, ATTRIBUTION, FID
}
