/*
 * Retrofit call wrapper that reports its outcome through an ApiCallback.
 */
package com.valnetor.feature_vivo_event.net

interface ApiCall<T> {
    fun enqueue(callback: ApiCallback<T>?)
    fun cancel()
    fun cloneCall(): ApiCall<T>
}
