/*
 * Builds Retrofit service proxies for a host type on top of an OkHttpClient that the subclass
 * finishes configuring. getService takes the base URL from getHost and builds a client with the
 * common-header interceptor, a logging network interceptor, optional gzip compression of request
 * bodies and 90-second timeouts, then passes the builder to handleBuilder. Responses go through
 * NullOnEmptyConverterFactory first, which returns null for a zero-length body and hands any other
 * body to the scalars or Gson converter.
 */
package com.solrato.base.jpapi

import android.text.TextUtils
import com.solrato.base.JPSky
import com.solrato.base.data.JPConfig
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.BufferedSink
import okio.GzipSink
import okio.Sink
import okio.buffer
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * @desc 网络请求框架的配置项，包括拦截器，域名指定以及动态请求。
 *       子类可做以下配置：
 *       1. 重写 [getHost]，返回指定网络类型的请求host
 *       2. 可以在 [handleBuilder] 方法中做需求上的扩展
 *       3. 通过重写 [getCommonHeadParams] 指定请求统一添加的header，例如token
 */
abstract class JPBaseRetrofitClient(val gzip: Boolean = false, private val clientName: String? = null) {
    companion object {
        private const val TIME_OUT = 90L // 秒
        /**
         * Keyed by host type; getService checks it before building a Retrofit instance.
         */
        private val cache = HashMap<Int, Retrofit>()
    }

    /**
     * 统一 Header参数获取
     */
    open fun getCommonHeadParams(): Map<String, Any> {
        // Only a token header is set here, and only when a user id exists. The map is read each
        // time a client is built, so a user id set later reaches only clients built after that.
        val map = HashMap<String, Any>()
        if (!TextUtils.isEmpty(JPSky.getUserId())) {
            map["token"] = JPSky.getUserId()
        }
        return map
    }

    /**
     * 传入host的类型，返回对应的请求host。
     *
     * @param hostType host类型
     */
    open fun getHost(hostType: Int): String {
        return JPApiConstants.getHost(hostType)
    }

    /**
     * 指定okhttp请求中的拦截器与其他的配置。
     */
    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /**
     * This is a getter, not a stored value: each access builds a new OkHttpClient and reads
     * getCommonHeadParams and the log setting at that moment.
     */
    private val client: OkHttpClient get() {
        val builder = OkHttpClient.Builder()
        // With no clientName the interceptor uses its default logger; otherwise each line goes to
        // a java.util.logging Logger named clientName at info level.
        val interceptor = if (clientName == null) {
            HttpLoggingInterceptor()
        } else {
            HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {

                val logger: Logger = Logger.getLogger(clientName)
                override fun log(message: String) {
                    logger.info(message)
                }
            })
        }
        if (JPConfig.isLogDebug()) {
            interceptor.level = HttpLoggingInterceptor.Level.BODY
        } else
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Application interceptors run in the order they are added: common headers, the body
        // check, then gzip, then any added in handleBuilder. The logging network interceptor runs
        // after all of them, so it sees the final request, compressed when gzip is on.
        builder.addInterceptor(JPHttpCommonInterceptor(getCommonHeadParams()))
                .addNetworkInterceptor(interceptor)
                .addInterceptor(CheckBodyInterceptor())
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .callTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
        if (gzip)
            builder.addInterceptor(GzipRequestInterceptor)
        // Called last, so a subclass can change the timeouts or add to the interceptors set above.
        handleBuilder(builder)
        return builder.build()
    }

    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        var retrofit: Retrofit? = cache[hostType]
        if (retrofit == null) {
            // On a miss a Retrofit is built around a fresh client from the getter. Converter
            // factories are tried in order, so the empty-body wrapper sees every response type
            // first.
            retrofit = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(getHost(hostType))
                    .build()
        }
        return retrofit.create(serviceClass)
    }

    object GzipRequestInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            // Requests with no body, or that already carry a Content-Encoding, pass through
            // unchanged, so nothing is compressed twice.
            if (originalRequest.body == null || originalRequest.header("Content-Encoding") != null) {
                return chain.proceed(originalRequest)
            }
            val compressedRequest = originalRequest.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method, gzip(originalRequest.body!!))
                    .build()
            return chain.proceed(compressedRequest)
        }

        private fun gzip(body: RequestBody): RequestBody {
            return object : RequestBody() {
                override fun contentType(): MediaType? {
                    return body.contentType()
                }

                override fun contentLength(): Long {
                    // -1 marks the length as unknown, so OkHttp sends the body chunked.
                    return -1 // We don't know the compressed length in advance!
                }

                @Throws(IOException::class)
                override fun writeTo(sink: BufferedSink) {
                    val gzipSink: Sink = GzipSink(sink)
                    val bufferedSink = gzipSink.buffer()
                    body.writeTo(bufferedSink)
                    // Closing flushes the buffer and writes the gzip trailer; without it the
                    // compressed stream would be incomplete.
                    bufferedSink.close()
                }
            }
        }
    }

    class NullOnEmptyConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
            // Looks up the converter that comes after this factory for the same type, so scalars
            // or Gson still does the parsing.
            val delegate: Converter<ResponseBody, Any?> = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
            // A body whose length is 0 yields null instead of being parsed. An unknown length (-1)
            // still goes to the delegate.
            return Converter<ResponseBody, Any?> { body ->
                if (body.contentLength().toInt() == 0) null else delegate.convert(body)
            }
        }
    }

}
