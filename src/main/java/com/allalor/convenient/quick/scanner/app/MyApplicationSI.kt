/*
 * Application entry point that, in every process, records the global contexts and gives WebView a
 * per-process data directory, then stops unless it is the main process. In the main process it
 * starts Koin, sets the list load-more view and initializes MMKV. If AppConfigSI.isAgree() returns
 * true, it also runs initJLConfig, which starts the third-party SDKs and the base JPSky library,
 * with InitJLConfigCallback receiving the result. initJLConfig reads the companion's context
 * fields, so initConfig must assign them before it runs.
 */
package com.allalor.convenient.quick.scanner.app

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.multidex.MultiDex
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.dorritix.mybddui.ui.tool.BddUILog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.allalor.convenient.quick.scanner.config.AppConfigSI
import com.allalor.convenient.quick.scanner.util.ChannelUtilSI
import com.allalor.convenient.quick.scanner.view.roundview.CustomLoadMoreViewScan
import app.core.util.context.AppContextHolder
import com.allalor.convenient.quick.scanner.api.ApiHostSI
import com.solrato.base.JPSky
import com.solrato.base.mode.JPConfigs
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.tencent.mmkv.MMKV
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.properties.Delegates
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MyApplicationSI : Application(), CameraXConfig.Provider {
    companion object {
        /**
         * Both fields are set in initConfig, and reading either one earlier throws
         * IllegalStateException because of Delegates.notNull.
         */
        var CONTEXT: Context by Delegates.notNull()
        var application: Application by Delegates.notNull()

        /**
         * Needs CONTEXT and application to be assigned first. It starts the SDK helper, push and
         * verification SDKs, then gives JPSky its config with the base API host and the app
         * channel.
         */
        fun initJLConfig() {
            LogUtils.d("initJLConfiginitJLConfig")
            SdkHelper.init(application)
            MobSDK.submitPolicyGrantResult(true)
            MobPush.getRegistrationId { s -> Log.d("bdd", "initJLConfig: $s") }
            val configs = JPConfigs(application, "YOUR_JP_APP_KEY")
            configs.appPackage = application.packageName
            configs.appVersion = AppUtils.getAppVersionName()
            configs.appChannel = ChannelUtilSI.getChannel(CONTEXT)
            configs.TDPartnerCode = "YOUR_TD_PARTNER_CODE"
            configs.env = 1
            configs.isLogDebug = false
            configs.buglyAppId = "YOUR_BUGLY_APP_ID"
            configs.url = ApiHostSI.getHost(ApiHostSI.BASE)
            // Results arrive in InitJLConfigCallback, which stores the first-use time on success.
            JPSky.init(configs, InitJLConfigCallback())
            JVerificationInterface.setDebugMode(false)
            JVerificationInterface.init(application) { i, s ->
                Log.d("bdd", "code =$i,msg =$s")
            }
        }

        private var isInitWeb = false
        fun isInitWeb(): Boolean {
            return isInitWeb
        }

        fun setInitWeb(initWeb: Boolean) {
            isInitWeb = initWeb
        }
    }
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installs the secondary dex files in attachBaseContext so that their classes can be
        // loaded before onCreate runs.
        MultiDex.install(base)
    }

    override fun getCameraXConfig(): CameraXConfig {
        // CameraX logs only errors and above.
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setMinimumLoggingLevel(Log.ERROR).build()
    }

    val PROCESSNAME="com.allalor.convenient.quick.scanner"
    /**
     * Asks the host for the process name (before Android 9, /proc/self/cmdline). Returns null if it
     * cannot be read, or if it is empty so the length call throws.
     */
    private fun getProcessName(context: Context): String? {
        try {
            // Android 9 and later return the name directly. Older versions read the command line,
            // whose first line can carry NUL separators that the trim below strips.
            val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else BufferedReader(FileReader(File("/proc/self/cmdline"))).use { it.readLine() }
            var start = 0
            var end = processName.length - 1
            var foundNonWhitespace = false
            // Trims characters up to and including space at both ends. For " app\n", start moves
            // to 1, 'a' sets the flag, end drops from 4 to 3 at the newline, 'p' stops the loop,
            // and the result is "app". An all-blank string yields an empty result.
            while (start <= end) {
                val isWhitespace = processName[if (!foundNonWhitespace) start else end] <= ' '
                if (!foundNonWhitespace) {
                    if (!isWhitespace) {
                        foundNonWhitespace = true
                    } else {
                        start++
                    }
                } else {
                    if (!isWhitespace) {
                        break
                    }
                    end--
                }
            }
            return processName.subSequence(start, end + 1).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    fun initConfig() {

        CONTEXT = applicationContext
        application = this
        AppContextHolder.applicationContext = this

        BddUILog.switch = false

        // Since Android 9, WebView data cannot be shared between processes, so each secondary
        // process uses its own name as a directory suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(this)
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
        // Compares against the fixed PROCESSNAME rather than packageName, and reads the process
        // name a second time.
        if (!TextUtils.equals(PROCESSNAME, getProcessName(this))) {
            // 仅在主进程中继续初始化
            return
        }

        // 启动Koin
        startKoin {
            // Koin Android Logger - 需要添加koin-android模块才能使用
            androidLogger(Level.INFO)//表示启用了Android的日志输出
            // 指定Android上下文，设置此模块中定义的组件使用的Android Context
            androidContext(this@MyApplicationSI)
            //添加模块
            modules(appModule)
        }

        LoadMoreModuleConfig.defLoadMoreView = CustomLoadMoreViewScan()
        // 本地存储mmkv
        MMKV.initialize(this)
        // 上传信息，初始化 极光推送 友盟
        if (AppConfigSI.isAgree()) {
            // Reached only when AppConfigSI.isAgree() is true, so the SDKs stay off at startup
            // until that holds.
            initJLConfig()
        }
    }

    override fun onCreate() {
        super.onCreate()

        initConfig()
    }

}
