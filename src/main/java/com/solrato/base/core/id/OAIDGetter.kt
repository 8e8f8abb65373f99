/*
 * Obtains the device OAID for CoreSDK.app by trying the MSA SDK first and falling back to the
 * DeviceID library. getIdInternal reads an asset certificate and loads the native library. If both
 * succeed, it starts MSA with a supplier callback; otherwise, or after any MSA return code other
 * than the two listed, it asks DeviceID. Each reported id is first stored with cache(). A failure
 * on the DeviceID path reports an empty string.
 */
package com.solrato.base.core.id

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.solrato.base.JPSky
import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object OAIDGetter : CacheIdGetter(IdType.OAID) {

    /**
     * The DeviceID request is asynchronous. A null OAID is cached as null but reported as an empty
     * string, and an error reports an empty string without touching the cache.
     */
    private fun getOAID(callback: IdCallback) {
        DeviceID.getOAID(CoreSDK.app, object : IGetter {
            override fun onOAIDGetComplete(oaid: String?) {
                CoreSDK.logger.debug("Android_CN_OAID: $oaid")
                cache(oaid)
                callback.onId(oaid ?: "", IdType.OAID)
            }

            override fun onOAIDGetError(exception: Exception?) {
                CoreSDK.logger.debug("Android_CN_OAID初始化失败:$exception")
                callback.onId("", IdType.OAID)
            }
        })
    }

    private fun loadMsaCert(context: Context): Boolean {
        return try {
            val sb = StringBuilder()

            // The asset name is the package name plus ".cert.pem", for example
            // "com.example.app.cert.pem". Lines are rejoined with '\n' so the PEM layout survives
            // readLine stripping.
            context.assets.open("${context.packageName}.cert.pem").use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { bufferedReader ->
                    var line = bufferedReader.readLine()
                    while (line != null) {
                        sb.append(line).append('\n')
                        line = bufferedReader.readLine()
                    }
                }
            }
            // The library loads only after the certificate text was read. A missing library throws
            // UnsatisfiedLinkError and returns false, like an unreadable asset; otherwise the
            // result is InitCert's.
            System.loadLibrary("msaoaidsec")
            MdidSdkHelper.InitCert(context, sb.toString())
        } catch (e:IOException) {
            CoreSDK.logger.error("load msa cert failed", e)
            false
        } catch (e: UnsatisfiedLinkError) {
            CoreSDK.logger.error("load msa cert failed", e)
            false
        }
    }

    override fun getIdInternal(callback: IdCallback) {
        // Without a loaded certificate the MSA SDK is skipped and DeviceID is asked directly.
        if (loadMsaCert(CoreSDK.app)) {
            // A supported supplier's OAID is cached and reported directly.
            val code = MdidSdkHelper.InitSdk(CoreSDK.app, JPSky.isLogDebug(), true, false, false) { supplier ->
                CoreSDK.logger.debug("MSA OAID supplier:$supplier" + " support:${supplier.isSupported}" + " oaid:${supplier.oaid}")
                if (supplier.isSupported) {
                    cache(supplier.oaid)
                    callback.onId(supplier.oaid, IdType.OAID)
                } else {
                    // Unsupported devices fall back to DeviceID.
                    getOAID(callback)
                }
            }
            CoreSDK.logger.debug("MSA OAID 初始化:$code")
            // For these return codes (result ready, result delayed) the supplier callback alone
            // delivers the id; any other code also falls through to DeviceID.
            if (code == 1008610 || code == 1008614) {
                return
            }
        }
        getOAID(callback)
    }
}
