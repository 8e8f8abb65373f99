/*
 * Runs a forced JPOk refresh on an IO coroutine within the given time limit, then tells the
 * caller's ConfigResponse: success with JPLuck.conf, or error on a timeout or any exception.
 */
package vendor.sdk.core

import com.solrato.base.data.JPConfig
import com.solrato.base.data.JPLuck
import com.solrato.base.jpok.JPOk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import vendor.sdk.core.config.ConfigResponse

/** Loads the ad configuration on demand, within a time limit. */
class ConfigManager private constructor() {

    /** configId -1 asks for the whole configuration. */
    fun loadConfig(configId: Int, response: ConfigResponse, timeout: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            val ok = try {
                // After timeout milliseconds, withTimeout cancels the refresh and throws
                // TimeoutCancellationException, which is an Exception, so the catch turns it into
                // false.
                withTimeout(timeout) { JPOk.refreshLuck(JPConfig.appSource, JPConfig.version, JPConfig.channel, true) }
                true
            } catch (e: Exception) {
                false
            }
            // Called on the IO thread, not the main thread. If the refresh returns early without
            // loading anything, success still passes the previous JPLuck.conf.
            if (ok) response.success(JPLuck.conf) else response.error()
        }
    }

    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }
}
