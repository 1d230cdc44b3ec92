/*
 * By default each failure method forwards to error, and both error and success end in onComplete.
 * Implementers therefore need only onComplete and override just the cases they care about.
 */
package com.valnetor.feature_vivo_event.net

import java.io.IOException

import retrofit2.Response

interface ApiCallback<T> {

    fun clientError(response: Response<*>) = error(response, null)

    fun serverError(response: Response<*>) = error(response, null)

    fun networkError(e: IOException) = error(null, e)

    fun unexpectedError(t: Throwable) = error(null, t)

    fun unauthenticated(response: Response<*>) = error(response, null)

    fun error(response: Response<*>? = null, throwable: Throwable? = null) = onComplete()

    fun success(response: Response<T>?) = onComplete()

    fun onComplete()

}
