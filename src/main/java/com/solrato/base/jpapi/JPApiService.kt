/*
 * Retrofit interface whose suspend functions each return a `JPApiResult` envelope. It covers
 * device registration, attribution lookup by iid, tracking config and tags, ad config, the IP
 * region check and token login. Callers unwrap results with `apiData`.
 */
package com.solrato.base.jpapi

import com.google.gson.annotations.SerializedName
import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData
import com.solrato.base.data.TokenBean
import com.solrato.base.data.makemoneybean.IpRegion
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface JPApiService {

    @POST("track/v2/register")
    suspend fun register(@Body body: Map<String, @JvmSuppressWildcards Any?>): JPApiResult<DeviceRegisterData>

    @GET("track/adx/{iid}")
    suspend fun getAdPlay(@Path("iid") iid: String): JPApiResult<AttributionData>

    /**
     * Gson fills `events` from track_events and `server` from track_server.
     */
    data class TrackConfigData(
        @SerializedName("track_events") val events: Set<String>,
        @SerializedName("track_server")
        val server: String
    )

    /**
     * A leading slash resolves the path from the host root and drops any path in the base URL.
     * `luckLoad` does the same, while the other paths are relative.
     */
    @GET("/track/config/{app_source}")
    suspend fun getTrackConfig(@Path("app_source") appSource: String): JPApiResult<TrackConfigData?>

    @POST("track/tags")
    suspend fun trackTags(@Body map: Map<String, @JvmSuppressWildcards Any?>): JPApiResult<Any?>

    @GET("/app-customer-web/app-ad-config/select-app-ad-config")
    suspend fun luckLoad(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): JPApiResult<String?>


    /**
     * Each map entry is sent as a URL query parameter.
     */
    @GET("app-customer-web/channel/black-match")

    suspend fun getIpRegion(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): JPApiResult<IpRegion?>

    @POST("user/v1/loginById")
    suspend fun getToken(@Body map: Map<String, @JvmSuppressWildcards Any?>): JPApiResult<TokenBean?>


}
