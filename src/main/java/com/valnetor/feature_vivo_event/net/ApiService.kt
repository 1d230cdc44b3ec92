/*
 * Retrofit endpoint declarations for the vivo marketing API; each returns ApiCall, which
 * ErrorHandlingCallAdapterFactory supplies.
 */
package com.valnetor.feature_vivo_event.net

import com.valnetor.feature_vivo_event.bean.TokenBean
import com.valnetor.feature_vivo_event.bean.VivoResultBean

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * All three credentials travel as query parameters. The leading slash makes Retrofit resolve
     * this path from the host root, not from the base URL's path.
     */
    @POST(URLConfig.VIVO_REFRESH_TK)
    fun refreshToken(   @Query("client_id") client_id:String,
                        @Query("client_secret")client_secret:String,
                        @Query("refresh_token") refresh_token:String,
                        ): ApiCall<TokenBean>

    /**
     * dataList is sent as the raw request body, with an explicit JSON content type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(URLConfig.VIVO_UPLOAD_USERINFO)
    fun upLoadUserInfo(@Query("access_token") access_token:String,
                       @Query("timestamp") timestamp:String,
                       @Query("nonce") nonce:String, @Body dataList: String):ApiCall<VivoResultBean>
}
