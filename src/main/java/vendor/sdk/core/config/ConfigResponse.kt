/*
 * Callback for ConfigManager.loadConfig: success carries the loaded configuration, and error
 * carries nothing.
 */
package vendor.sdk.core.config

import com.solrato.base.mode.YLuckRelevantEntry

interface ConfigResponse {
    fun error()
    fun success(conf: YLuckRelevantEntry)
}
