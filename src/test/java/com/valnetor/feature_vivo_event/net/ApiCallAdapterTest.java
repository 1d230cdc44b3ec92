/*
 * Plain JUnit tests of the error-handling call adapter. A Retrofit service built with
 * ErrorHandlingCallAdapterFactory returns ApiCall objects, and enqueue on one of them routes each
 * HTTP outcome to a single ApiCallback method. An OkHttp interceptor answers every request itself,
 * so no network is used. A string converter throws on one marker body to make conversion fail.
 * outcome() builds a fresh client and service for each case and returns the first callback name
 * the Recorder received.
 */
package com.valnetor.feature_vivo_event.net;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

public class ApiCallAdapterTest {

    /**
     * One GET endpoint whose ApiCall return type makes Retrofit choose the error-handling adapter.
     */
    interface Service {
        @GET("config")
        ApiCall<String> get();
    }

    /** Each HTTP outcome reaches one callback method, as the service's ApiCall hands it on. */
    static class Recorder implements ApiCallback<String> {
        /**
         * A thread-safe queue, because the callback can arrive on another thread; outcome reads
         * only the first entry, so any later onComplete is not checked.
         */
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();

        public void success(Response<String> response) { got.add("success " + response.body()); }
        public void unauthenticated(Response<?> response) { got.add("unauthenticated"); }
        public void clientError(Response<?> response) { got.add("clientError " + response.code()); }
        public void serverError(Response<?> response) { got.add("serverError " + response.code()); }
        public void networkError(IOException e) { got.add("networkError"); }
        public void unexpectedError(Throwable t) { got.add("unexpectedError " + t.getClass().getSimpleName()); }
        public void error(Response<?> response, Throwable throwable) { got.add("error"); }
        public void onComplete() { got.add("onComplete"); }
    }

    private static final Converter.Factory STRINGS = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returns the body text unchanged, except that the marker text throws, to simulate a
            // body that cannot be converted.
            return body -> {
                String text = body.string();
                if (text.equals("not a config")) {
                    throw new IllegalStateException(text);
                }
                return text;
            };
        }
    };

    private static String outcome(Interceptor server) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(server).build();
        Service service = new Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client)
                .addConverterFactory(STRINGS)
                .addCallAdapterFactory(new ErrorHandlingCallAdapterFactory())
                .build().create(Service.class);
        Recorder recorder = new Recorder();
        service.get().enqueue(recorder);
        // Returns null if nothing arrives within ten seconds, which then fails the equality check.
        return recorder.got.poll(10, TimeUnit.SECONDS);
    }

    private static Interceptor answer(int code, String body) {
        // A response built with no connection at all; the body has no media type.
        return chain -> new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("status " + code).body(ResponseBody.create(null, body)).build();
    }

    @Test
    public void routesEachOutcomeToItsCallback() throws Exception {
        assertEquals("success {\"isShowInter\":true}", outcome(answer(200, "{\"isShowInter\":true}")));
        assertEquals("unauthenticated", outcome(answer(401, "")));
        assertEquals("clientError 404", outcome(answer(404, "")));
        assertEquals("serverError 503", outcome(answer(503, "")));
        // A 302 falls outside the routed status classes and comes back as unexpectedError carrying
        // a RuntimeException.
        assertEquals("unexpectedError RuntimeException", outcome(answer(302, "")));
    }

    @Test
    public void routesFailuresByTheirKind() throws Exception {
        // An IOException thrown inside the interceptor becomes a call failure and is routed to
        // networkError.
        assertEquals("networkError", outcome(chain -> {
            throw new IOException("connection refused");
        }));
        // A 200 whose body the converter rejects ends in unexpectedError carrying the converter's
        // exception, not in success.
        assertEquals("unexpectedError IllegalStateException", outcome(answer(200, "not a config")));
    }
}
