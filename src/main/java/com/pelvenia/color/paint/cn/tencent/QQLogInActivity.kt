/*
 * Runs a QQ sign-in through the Tencent SDK and reports one outcome through ResultReporter before
 * closing. onCreate clears any earlier session and starts login. The token callback stores the
 * access token and openid, then asks for the union id followed by user info, or for user info
 * alone. The listeners share the activity's tencent instance, the tokenReceived flag and the
 * unionId field.
 */
package com.pelvenia.color.paint.cn.tencent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

class QQLogInActivity : Activity() {

    private val appId = "YOUR_QQ_APP_ID"
    private lateinit var tencent: Tencent
    /**
     * Set at the start of the token callback, before parsing, so onActivityResult sends later
     * results to userInfoListener even if parsing then fails.
     */
    private var tokenReceived = false
    /**
     * Stays empty unless UnionIdListener succeeds, and is copied into the result JSON as
     * "unionid".
     */
    private var unionId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tencent = Tencent.createInstance(appId, this)
        // Logging out first drops any session the SDK still holds, so login always prompts again.
        tencent.logout(this)
        tencent.login(this, "all", tokenListener)
    }

    /**
     * Property initializers run at construction, so these listeners exist before onCreate passes
     * tokenListener to login.
     */
    private val tokenListener: AuthListener = TokenListener()
    private val userInfoListener: AuthListener = UserInfoListener()
    private val unionIdListener: AuthListener = UnionIdListener()

    /**
     * Cancel and error finish with the fixed states "cancel" and "error" and empty openid and
     * info; onComplete does nothing unless a subclass overrides it.
     */
    open inner class AuthListener : IUiListener {
        override fun onCancel() {
            finishWithResult("cancel", "", "")
        }

        override fun onError(error: UiError) {
            finishWithResult("error", "", "")
        }

        override fun onComplete(response: Any?) {}
    }

    inner class TokenListener : AuthListener() {
        override fun onComplete(response: Any?) {
            try {
                tokenReceived = true
                val json = JSONObject(response.toString())
                // getString throws if any of the three keys is missing, and the catch reports that
                // as "error1".
                val token = json.getString("access_token")
                val expires = json.getString("expires_in")
                val openId = json.getString("openid")
                tencent.setAccessToken(token, expires)
                tencent.openId = openId
                // A valid session fetches the union id before user info; otherwise user info is
                // fetched directly and unionId stays empty.
                if (tencent.isSessionValid) {
                    val unionInfo = UnionInfo(this@QQLogInActivity, tencent.qqToken)
                    unionInfo.getUnionId(unionIdListener)
                } else {
                    val userInfo = UserInfo(this@QQLogInActivity, tencent.qqToken)
                    userInfo.getUserInfo(userInfoListener)
                }
            } catch (e: Exception) {
                finishWithResult("error1", "", "")
            }
        }
    }

    inner class UnionIdListener : AuthListener() {
        override fun onComplete(response: Any?) {
            try {
                // A null response reports "error2", while a parse failure or a missing "unionid"
                // reports "error3".
                if (response == null) {
                    finishWithResult("error2", "", "")
                    return
                }
                val json = JSONObject(response.toString())
                unionId = json.getString("unionid")
                val userInfo = UserInfo(this@QQLogInActivity, tencent.qqToken)
                userInfo.getUserInfo(userInfoListener)
            } catch (e: Exception) {
                finishWithResult("error3", "", "")
            }
        }
    }

    /**
     * Base64-encodes the string and replaces '/', '+' and '=' with '|', '_' and '@'.
     */
    private fun encodeBase64Url(s: String): String {
        val data = s.toByteArray(Charsets.UTF_8)
        val encoded = String(Base64.encode(data, Base64.NO_WRAP), Charsets.UTF_8)
        // For example, "a?" encodes to "YT8=" and is returned as "YT8@".
        return encoded.replace("/", "|").replace("+", "_").replace("=", "@")
    }

    inner class UserInfoListener : AuthListener() {
        override fun onComplete(response: Any?) {
            try {
                if (response == null) {
                    finishWithResult("error2", "", "")
                    return
                }
                val json = JSONObject(response.toString())
                val out = JSONObject()
                // Missing fields default to "" or 0. The avatar prefers figureurl_qq_2 and falls
                // back to figureurl_qq_1 when that key is absent or empty.
                val nickname = if (json.has("nickname")) json.getString("nickname") else ""
                var avatarUrl = if (json.has("figureurl_qq_2")) json.getString("figureurl_qq_2") else ""
                if (TextUtils.isEmpty(avatarUrl) && json.has("figureurl_qq_1")) {
                    avatarUrl = json.getString("figureurl_qq_1")
                }
                val province = if (json.has("province")) json.getString("province") else ""
                val city = if (json.has("city")) json.getString("city") else ""
                val gender = if (json.has("gender_type")) json.getInt("gender_type") else 0

                out.put("pt", "qq")
                out.put("openid", tencent.openId)
                // Only the nickname is encoded; the other values are stored as received.
                out.put("Nickname", encodeBase64Url(nickname))
                out.put("AvatarURL", avatarUrl)
                out.put("Province", province)
                out.put("City", city)
                out.put("Gender", gender)
                out.put("unionid", unionId)

                // On success, the openid is passed on its own as well as inside the JSON text.
                finishWithResult("success", tencent.openId, out.toString())
            } catch (e: Exception) {
                finishWithResult("error3", "", "")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            finishWithResult("error", "", "")
        } else {
            // Until a token has arrived, results go to tokenListener; after that, they go to
            // userInfoListener.
            if (tokenReceived) {
                Tencent.onActivityResultData(requestCode, resultCode, data, userInfoListener)
            } else {
                Tencent.onActivityResultData(requestCode, resultCode, data, tokenListener)
            }
        }
    }

    private fun finishWithResult(state: String, openid: String, logInInfo: String) {
        // The report is made before finish(), so the outcome is passed on before the activity
        // closes.
        ResultReporter.report(state, openid, logInInfo)
        finish()
    }
}
