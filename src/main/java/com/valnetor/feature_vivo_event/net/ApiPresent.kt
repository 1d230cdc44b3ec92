/*
 * Uploads user behaviour data to the vivo marketing API. If the reply body carries code 70100, it
 * refreshes the token with the stored refresh token and saves the new pair through TokenSp. Both
 * requests are fire-and-forget: results surface only in logs and TokenSp, and every non-success
 * path ends in an empty onComplete.
 */
package com.valnetor.feature_vivo_event.net

import android.content.Context
import android.util.Log

import com.valnetor.feature_vivo_event.bean.TokenBean
import com.valnetor.feature_vivo_event.bean.TokenSp
import com.valnetor.feature_vivo_event.bean.VivoResultBean
import com.valnetor.feature_vivo_event.net.service.provider.ApiServiceProvider

import retrofit2.Response

object ApiPresent {
    /**
     * Compared with the code field in the response body, not with the HTTP status.
     */
    const val SUCCESS_CODE = 200
    fun uploadViVoUserInfo(
        context: Context,
        accessToken: String,
        timestamp: String,
        nonce: String,
        advertiser_id: String,
        dataList: String
    ) {
        ApiServiceProvider.instance.getService().upLoadUserInfo(accessToken, timestamp, nonce, dataList)
            .enqueue(object : ApiCallback<VivoResultBean> {
                override fun success(response: Response<VivoResultBean>?) {
                    super.success(response)
                    val data = response?.body()
                    Log.d("ads", "vivo用戶數據上傳返回$data")
                    if (data!=null&&data.code == SUCCESS_CODE) {

                    } else if (data!=null&&data.code == 70100) {
                        // Only the token is refreshed here; this method sends nothing more
                        // afterwards.
                        refreshToken(context)
                    }
                }

                override fun onComplete() {
                }


            })
    }

    /**
     * Sends the client id, the secret and the saved refresh token. When the body code is 200, both
     * the access token and the refresh token in TokenSp are overwritten, so later reads of TokenSp
     * return the new pair.
     */
    fun refreshToken(context: Context) {
        ApiServiceProvider.instance.getService()
            .refreshToken(URLConfig.ID, URLConfig.SEC, TokenSp.getReToken(context))
            .enqueue(object : ApiCallback<TokenBean> {
                override fun success(response: Response<TokenBean>?) {
                    super.success(response)
                    val data = response?.body()
                    Log.d("ads", "vivo刷新token返回${data?.code}");
                    if (data!=null&&data.code == SUCCESS_CODE) {
                        TokenSp.setToken(context, data.data.access_token)
                        TokenSp.setReToken(context, data.data.refresh_token)
                    }
                }

                override fun onComplete() {
                }
            })
    }
}
