/*
 * Constants for the vivo marketing API: the base URL, the endpoint paths and the client credential
 * values.
 */
package com.valnetor.feature_vivo_event.net

object URLConfig {
    const val VIVO_BASE_URL = "https://marketing-api.vivo.com.cn/"
    const val VIVO_UPLOAD_USERINFO="openapi/v1/advertiser/behavior/upload"
    const val VIVO_REFRESH_TK = "/openapi/v1/oauth2/refreshToken"

    /**
     * refreshToken sends ID and SEC as client_id and client_secret.
     */
    const val ID="YOUR_CLIENT_ID"
    const val SEC="YOUR_CLIENT_SECRET"
    const val AT="YOUR_ACCESS_TOKEN"
    const val RE_AT="YOUR_REFRESH_TOKEN"
    const val VIVO_DID="YOUR_DATA_SOURCE_ID"
}
