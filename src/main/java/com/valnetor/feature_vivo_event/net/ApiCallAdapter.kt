/*
 * Wraps a Retrofit Call and turns its asynchronous outcome into exactly one ApiCallback method.
 * The HTTP status picks success, unauthenticated, client, server or unexpected error, and a
 * transport failure picks network or unexpected error.
 */
package com.valnetor.feature_vivo_event.net

import java.io.IOException
import java.util.concurrent.Executor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ApiCallAdapter<T>(
    private val call: Call<T>,
    private val callbackExecutor: Executor?
) : ApiCall<T> {

    override fun cancel() = call.cancel()

    override fun enqueue(callback: ApiCallback<T>?) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                try {
                    // Dispatch by HTTP status code
                    when (response.code()) {
                        in 200..299 -> callback?.success(response)
                        // 401 must stay above the 400..499 range, because when takes the first
                        // matching branch; a 401 goes only to unauthenticated. Codes outside these
                        // ranges, such as 304, fall to else.
                        401 -> callback?.unauthenticated(response)
                        in 400..499 -> callback?.clientError(response)
                        in 500..599 -> callback?.serverError(response)
                        else -> callback?.unexpectedError(RuntimeException("Unexpected response $response"))
                    }
                } catch (e: Exception) {
                    // Exceptions thrown by the callback are printed and swallowed, so they don't
                    // escape into Retrofit.
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                try {
                    // Timeouts and lost connections arrive as IOException; any other throwable
                    // goes to unexpectedError.
                    if (t is IOException) {
                        callback?.networkError(t)
                    } else {
                        callback?.unexpectedError(t)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * A Retrofit Call can run only once, so a retry needs this clone with the same executor.
     */
    override fun cloneCall(): ApiCall<T> = ApiCallAdapter(call.clone(), callbackExecutor)
}
