/*
 * Builds a lazily created API service for the given host type and adds the shared cookie jar to
 * the HTTP client builder.
 */
package com.allalor.convenient.quick.scanner.api

import com.allalor.convenient.quick.scanner.ext.CookieClassSI
import okhttp3.OkHttpClient

class RetrofitClientSI(hostType: Int) : BaseRetrofitClientSI() {

    val service: ApiServiceSI by lazy { getService(ApiServiceSI::class.java, hostType) }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieClassSI.getCookieJar())
    }

}
