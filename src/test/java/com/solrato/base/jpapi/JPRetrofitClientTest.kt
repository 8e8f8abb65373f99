/*
 * Calls two JPApiService endpoints on the test server through a JPBaseRetrofitClient that records
 * the outgoing token header, checking the token is the JPSky user id and how apiData unwraps each
 * answer.
 */
package com.solrato.base.jpapi

import android.app.Application
import com.solrato.base.BaseTestEnv
import com.solrato.base.JPSky
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JPRetrofitClientTest {

    @Test
    fun requestsCarryTheUserTokenAndUnwrapTheEnvelope() {
        BaseTestEnv.init()
        JPSky.setUserId("user-7")
        var token: String? = null
        val client = object : JPBaseRetrofitClient() {
            override fun handleBuilder(builder: OkHttpClient.Builder) {
                // Network interceptors run after OkHttp's application interceptors, so this sees
                // the headers as actually sent.
                builder.addNetworkInterceptor { chain -> token = chain.request().header("token"); chain.proceed(chain.request()) }
            }
        }
        val service = client.getService(JPApiService::class.java, 2)
        val config = runBlocking { service.getTrackConfig(BaseTestEnv.APP_SOURCE).apiData() }
        assertEquals("user-7", token)
        assertEquals(setOf("100000", "400102", "900201"), config!!.events)
        val failure = runCatching { runBlocking { service.getAdPlay("unknown-install").apiData() } }
        // runCatching would hold an exception had the call or apiData thrown; success with null
        // shows the unknown install's answer unwraps to null instead.
        assertTrue(failure.isSuccess && failure.getOrNull() == null)
    }
}
