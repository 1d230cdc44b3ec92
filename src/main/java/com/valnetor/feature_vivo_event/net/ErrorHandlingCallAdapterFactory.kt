/*
 * Retrofit call adapter factory that turns service methods returning ApiCall<T> into
 * ApiCallAdapter instances around the raw Call. It returns null for every other return type, so
 * other factories can handle those.
 */
package com.valnetor.feature_vivo_event.net

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (CallAdapter.Factory.getRawType(returnType) != ApiCall::class.java) {
            return null
        }
        // A raw ApiCall without a type argument leaves no body type to decode, so Retrofit fails
        // when it builds that method.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("ApiCall must have generic type (e.g., ApiCall<ResponseBody>)")
        }
        // For ApiCall<TokenBean> this yields TokenBean, the type the converter decodes the body
        // into.
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
        val callbackExecutor = retrofit.callbackExecutor()

        return ErrorHandlingCallAdapter<Any>(responseType, callbackExecutor)
    }

    private class ErrorHandlingCallAdapter<R>(
        private val responseType: Type,
        private val callbackExecutor: Executor?
    ) : CallAdapter<R, ApiCall<R>> {

        override fun responseType() = responseType

        override fun adapt(call: Call<R>) = ApiCallAdapter(call, callbackExecutor)
    }
}
