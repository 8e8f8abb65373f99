package vendor.sdk.core.config

import com.solrato.base.data.JPLuck

interface ConfigResponse {
    fun error()
    fun success(conf: JPLuck.LuckConf)
}
