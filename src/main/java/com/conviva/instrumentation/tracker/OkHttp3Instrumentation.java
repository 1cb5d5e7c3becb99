/*
 * Instruments OkHttp clients so that each call made through them is timed, may get a traceparent
 * header, and is reported as a network event. instrumentOkHttpClient appends a
 * ConvivaNetworkInterceptor to the client. It is either one shared, lazily created instance or a
 * new one per client, depending on useMultipleInterceptors. The interceptor proceeds down the
 * chain, then passes the request, the response or failure message, and a Timer to
 * parseRequestResponseAndBroadcast. That method filters by the tracking configuration and collects
 * the method, headers and small text bodies on the calling thread. It then hands the final
 * assembly and broadcast to a single-thread executor.
 */
package com.conviva.instrumentation.tracker;

import android.net.TrafficStats;
import android.util.Pair;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.tracker.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import okio.Buffer;

import unnamed.CommonUtils;
import unnamed.MediaPlaybackHelper;
import unnamed.SerializableValue;
import kotlin.jvm.internal.Ref;

public final class OkHttp3Instrumentation {
    /**
     * The one Companion instance; every static method of the outer class forwards to it.
     */
    public static final OkHttp3Instrumentation.Companion Companion = new OkHttp3Instrumentation.Companion();
    public static final boolean stopCollectingExtraInformation = true;
    private static final String TAG = "OkHttp3Instrumentation";
    /**
     * False by default, which selects the shared interceptor. True gives each newly instrumented
     * client its own interceptor; it is read on each instrumentOkHttpClient call, so clients
     * instrumented earlier keep what they got.
     */
    private static boolean useMultipleInterceptors;
    /**
     * Created on first access and reused afterwards, so all clients instrumented while
     * useMultipleInterceptors is false share this exact instance.
     */
    private static final Lazy<OkHttp3Instrumentation.ConvivaNetworkInterceptor> convivaCommonInterceptor$delegate = LazyKt.lazy(() -> new OkHttp3Instrumentation.ConvivaNetworkInterceptor());

    public static final boolean getUseMultipleInterceptors() {
        return Companion.getUseMultipleInterceptors();
    }

    public static final OkHttpClient instrumentOkHttpClient(OkHttpClient client) {
        return Companion.instrumentOkHttpClient(client);
    }

    public static final void parseRequestResponseAndBroadcast(String urlWithoutQuery, String urlWithQueryParams, Request request, Response response, Timer timer, String exception) {
        Companion.parseRequestResponseAndBroadcast(urlWithoutQuery, urlWithQueryParams, request, response, timer, exception);
    }

    public static final void setUseMultipleInterceptors(boolean useMultiple) {
        Companion.setUseMultipleInterceptors(useMultiple);
    }

    public static final class Companion {
        private final OkHttp3Instrumentation.ConvivaNetworkInterceptor getConvivaCommonInterceptor() {
            return OkHttp3Instrumentation.convivaCommonInterceptor$delegate.getValue();
        }

        private final OkHttp3Instrumentation.ConvivaNetworkInterceptor getConvivaNetworkInterceptor() {
            // ConvivaNetworkInterceptor does not override equals, so a fresh instance is never
            // found by the contains check in instrumentOkHttpClient. Instrumenting the same client
            // twice in this mode therefore appends two interceptors.
            return this.getUseMultipleInterceptors() ? new OkHttp3Instrumentation.ConvivaNetworkInterceptor() : this.getConvivaCommonInterceptor();
        }

        /**
         * Returns a copy carrying a generated traceparent header. The request comes back unchanged
         * when a non-empty header already exists, the stripped URL is not permitted, generation
         * returns null, or anything throws.
         */
        private final Request interceptTPHeaders(final Request request, String strippedUrl) {
            try {
                String existingTraceParent = request.header("traceparent");
                if ((existingTraceParent == null || existingTraceParent.length() == 0)
                        && NetworkRequestConfig.Companion.isAllowedToAddTraceparentHeader(strippedUrl)) {
                    String traceParent = Utils.generateTraceparent(0, 0);
                    Logger.d(this.getTAG(), "okhttp: tp header : " + traceParent + " for url=" + strippedUrl);
                    if (traceParent != null) {
                        // addHeader works on a new builder, so the caller's request object stays
                        // untouched and only the returned copy has the header.
                        return request.newBuilder().addHeader("traceparent", traceParent).build();
                    }
                } else {
                    // This branch is reached both when a traceparent is already present and when
                    // the URL is not permitted, so the log line covers both cases.
                    Logger.d(this.getTAG(), "okhttp: not allowed to add trace parent header : " + strippedUrl);
                }
            } catch (Exception e) {
                Logger.e(this.getTAG(), MediaPlaybackHelper.appendLocalizedMessage(e, CommonUtils.newBuilder("Exception in interceptTPHeaders :: ")));
            }

            return request;
        }

        /**
         * Returns a rebuilt client with the interceptor added at the end of its application
         * interceptors. If that same instance is already there, the client is returned as is.
         */
        public final OkHttpClient instrumentOkHttpClient(OkHttpClient client) {
            try {
                OkHttpClient.Builder builder = client.newBuilder();
                OkHttp3Instrumentation.ConvivaNetworkInterceptor convivaInterceptor = this.getConvivaNetworkInterceptor();
                if (builder.interceptors().contains(convivaInterceptor)) {
                    return client;
                }

                builder.interceptors().add(convivaInterceptor);
                // Reassigned only after build succeeds, so on any exception the caller's original,
                // uninstrumented client is returned.
                client = builder.build();
            } catch (Exception e) {
                Logger.e(this.getTAG(), MediaPlaybackHelper.appendLocalizedMessage(e, CommonUtils.newBuilder("Exception in instrumentOkHttpClient :: ")));
            }

            return client;
        }

        /**
         * Every failure is logged and swallowed, so reporting never changes the outcome of the
         * intercepted call. A null response together with a non-null exception message describes a
         * failed call.
         */
        public final void parseRequestResponseAndBroadcast(String urlWithoutQuery, String urlWithQueryParams, Request request, Response response, Timer timer, String exception) {
            try {
                // first says whether the query-free URL may be tracked at all; second holds the
                // collect or block conditions checked below.
                Pair allowedToTrack = NetworkRequestConfig.Companion.isAllowedToTrack(urlWithoutQuery, "targetUrl");
                if (!(Boolean) allowedToTrack.first) {
                    return;
                }

                JSONObject conditions = (JSONObject) allowedToTrack.second;
                final ConcurrentHashMap<String, Object> extras = new ConcurrentHashMap<>();
                // 0 when there is no response or reading the code throws.
                int responseStatusCode = this.getSafeResponseCode(response);
                float durationInMillis = timer.getDurationInMillis();
                // targetUrl keeps the query string, whereas the tracking check above saw the
                // stripped URL.
                extras.put("targetUrl", urlWithQueryParams);
                extras.put("duration", durationInMillis);
                extras.put("responseStatusCode", responseStatusCode);
                // Example: with collect conditions matching only status 500, a 200 response does
                // not match and is dropped. Block conditions of the same shape drop the 500 and
                // pass the 200. Conditions of neither type never drop an event.
                boolean matchingConditions = Utils.isMatchingConditions(extras, conditions);
                if (conditions instanceof Utils.CollectConditions && !matchingConditions) {
                    Logger.d(this.getTAG(), "Post collectConditions, Blocked : " + extras.get("targetUrl"));
                    return;
                }

                if (conditions instanceof Utils.BlockConditions && matchingConditions) {
                    Logger.d(this.getTAG(), "Post blockConditions, Blocked : " + extras.get("targetUrl"));
                    return;
                }

                // Holders filled on this thread and read later on the executor thread by
                // broadcastNetworkEvent.
                final SerializableValue<String> requestMethod = new SerializableValue<>();
                final SerializableValue<String> requestBody = new SerializableValue<>();
                final Ref.LongRef requestSize = new Ref.LongRef();
                final SerializableValue<String> requestContentType = new SerializableValue<>();
                final Ref.LongRef responseSize = new Ref.LongRef();
                final SerializableValue<String> responseBody = new SerializableValue<>();
                final HashMap<String, String> requestHeaders = new HashMap<>();
                final HashMap<String, String> responseHeaders = new HashMap<>();
                final SerializableValue<String> responseStatusText = new SerializableValue<>();

                String responseContentType;
                try {
                    if (exception != null) {
                        responseStatusText.value = exception;
                    }

                    if (response != null) {
                        final ResponseBody body = response.body();
                        if (body != null) {
                            // -1 when the length is unknown, which selects the bounded peek
                            // further down.
                            responseSize.element = body.contentLength();
                            MediaType contentType = body.contentType();
                            responseContentType = contentType == null ? null : contentType.toString();
                        } else {
                            responseContentType = null;
                        }
                    } else {
                        responseContentType = null;
                    }
                } catch (Exception e) {
                    Logger.e(this.getTAG(), "Exception in parseRequestResponseAndBroadcast response :: " + e.getLocalizedMessage());
                    responseContentType = null;
                }

                try {
                    // This is the request after the traceparent step, so its headers include any
                    // traceparent added there.
                    requestMethod.value = request.method();
                    RequestBody body = request.body();
                    if (body != null) {
                        requestSize.element = body.contentLength();
                        MediaType contentType = body.contentType();
                        requestContentType.value = contentType == null ? null : contentType.toString();
                    }

                    String contentTypeValue = requestContentType.value;
                    // bodies are only captured for JSON or plain text payloads of 1 to 10000 bytes
                    if (contentTypeValue != null && NetworkRequestConfig.Companion.getRQBCollectionEnabled().get()
                            && (StringsKt.contains(contentTypeValue, "json", false) || StringsKt.contains(contentTypeValue, "text/plain", false))) {
                        // Example: a 512-byte JSON body is copied. A 0-byte body, one of unknown
                        // length (-1) or one of 20000 bytes is not.
                        long size = requestSize.element;
                        if (1L <= size && size < 10001L) {
                            // The rebuilt request holds the same body object, and writeTo
                            // serialises it again into memory after the call has sent it; any
                            // failure lands in the catch below.
                            RequestBody bodyCopy = request.newBuilder().build().body();
                            if (bodyCopy != null) {
                                Buffer buffer = new Buffer();
                                bodyCopy.writeTo(buffer);
                                requestBody.value = buffer.readUtf8();
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e(this.getTAG(), "Exception in parseRequestResponseAndBroadcast response body :: " + e.getLocalizedMessage());
                }

                if (response != null) {
                    try {
                        // Names are lower-cased with the default locale so that differently cased
                        // names fall into one key. For a repeated name only the last value
                        // survives.
                        int headerCount = response.headers().size();
                        for (int index = 0; index < headerCount; index++) {
                            String name = response.headers().name(index);
                            Locale locale = Locale.getDefault();
                            responseHeaders.put(name.toLowerCase(locale), response.headers().value(index));
                        }
                    } catch (Exception e) {
                        Logger.e(OkHttp3Instrumentation.Companion.getTAG(), "Exception in parseRequestResponseAndBroadcast responseHeaders :: " + e.getLocalizedMessage());
                    }

                    // Same content-type test and size window as the request body, gated by its own
                    // enable flag.
                    if (responseContentType != null && NetworkRequestConfig.Companion.getRSBCollectionEnabled().get()
                            && (StringsKt.contains(responseContentType, "json", false) || StringsKt.contains(responseContentType, "text/plain", false))) {
                        long size = responseSize.element;
                        if (1L <= size && size < 10001L) {
                            try {
                                // peekBody copies without consuming, so the caller can still read
                                // the real body. Long.MAX_VALUE is harmless here because the
                                // length is known to be at most 10000.
                                responseBody.value = response.peekBody(Long.MAX_VALUE).string();
                                Logger.d(OkHttp3Instrumentation.Companion.getTAG(), "parseRequestResponseAndBroadcast response body known size = " + responseSize.element);
                            } catch (Exception e) {
                                Logger.e(OkHttp3Instrumentation.Companion.getTAG(), "Exception in parseRequestResponseAndBroadcast response body known :: " + e.getLocalizedMessage());
                            }
                        } else if (size == -1L) {
                            // unknown length: peek at most 10000 bytes and keep it only if the whole body fits
                            try {
                                Logger.d(OkHttp3Instrumentation.Companion.getTAG(), "parseRequestResponseAndBroadcast response body unknown size = 10000");
                                ResponseBody peekedBody = response.peekBody(10000L);
                                // A peeked length below 10000 means the whole stream fit. For
                                // example, a 4000-byte body is kept, while a body of 10000 bytes
                                // or more is cut at 10000 and discarded.
                                if (peekedBody.contentLength() < 10000L) {
                                    responseBody.value = peekedBody.string();
                                }
                            } catch (Exception e) {
                                Logger.e(OkHttp3Instrumentation.Companion.getTAG(), "Exception in parseRequestResponseAndBroadcast response body unknown :: " + e.getLocalizedMessage());
                            }
                        }
                    }
                }

                // These are the headers of the request as passed to chain.proceed.
                try {
                    int headerCount = request.headers().size();
                    for (int index = 0; index < headerCount; index++) {
                        String name = request.headers().name(index);
                        Locale locale = Locale.getDefault();
                        requestHeaders.put(name.toLowerCase(locale), request.headers().value(index));
                    }
                } catch (Exception e) {
                    Logger.e(this.getTAG(), "Exception in requestHeaders :: " + e.getLocalizedMessage());
                }

                // response.request() is the request that produced the response after later
                // interceptors and redirects. Its headers overwrite same-named entries collected
                // just above.
                if (response != null) {
                    try {
                        Request responseRequest = response.request();
                        if (responseRequest != null) {
                            Headers headers = responseRequest.headers();
                            if (headers != null) {
                                for (kotlin.Pair<? extends String, ? extends String> entry : headers) {
                                    String name = entry.getFirst();
                                    Locale locale = Locale.getDefault();
                                    requestHeaders.put(name.toLowerCase(locale), entry.getSecond());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(this.getTAG(), "Exception in requestHeaders response :: " + e.getLocalizedMessage());
                    }
                }

                // Bodies and headers are read here on the calling thread while the response is
                // still open. Only map assembly and the broadcast run on the executor, which works
                // on these same holders and maps.
                Executor.executeSingleThreadExecutor("parseRequestResponseAndBroadcast",
                        () -> broadcastNetworkEvent(extras, requestMethod, requestBody, requestHeaders, responseBody, responseHeaders));
            } catch (Exception e) {
                Logger.e(this.getTAG(), MediaPlaybackHelper.appendLocalizedMessage(e, CommonUtils.newBuilder("Exception in sendBroadCast :: ")));
            }
        }

        // Runs on the single thread executor: adds the collected values and broadcasts the network event.
        private static void broadcastNetworkEvent(ConcurrentHashMap<String, Object> extras, SerializableValue<String> requestMethod,
                SerializableValue<String> requestBody, HashMap<String, String> requestHeaders,
                SerializableValue<String> responseBody, HashMap<String, String> responseHeaders) {
            try {
                String method = requestMethod.value;
                if (method != null) {
                    extras.put("method", method);
                }

                String requestBodyValue = requestBody.value;
                if (requestBodyValue != null) {
                    extras.put("rqb", requestBodyValue);
                }

                // Each optional key (method, rqb, rqh, rsb, rsh) is set only when its value is
                // non-null or non-empty. Missing data leaves the key out rather than storing an
                // empty value.
                if (!requestHeaders.isEmpty()) {
                    extras.put("rqh", requestHeaders);
                }

                String responseBodyValue = responseBody.value;
                if (responseBodyValue != null) {
                    extras.put("rsb", responseBodyValue);
                }

                if (!responseHeaders.isEmpty()) {
                    extras.put("rsh", responseHeaders);
                }

                // The full extras map and the configured collect attributes go to
                // Utils.collectAttributes, and its result is the payload broadcast under the
                // network event action.
                HashMap<String, Object> attributes = Utils.collectAttributes(extras, NetworkRequestConfig.Companion.getCollectAttr());
                EventBroadcaster.INSTANCE.sendBroadCast("com.conviva.network.NETWORK_EVENT", attributes);
            } catch (Exception e) {
                Logger.e(OkHttp3Instrumentation.Companion.getTAG(), MediaPlaybackHelper.appendLocalizedMessage(e, CommonUtils.newBuilder("Exception in sendBroadCast in executor :: ")));
            }
        }

        private final int getSafeResponseCode(Response response) {
            // 0 serves as the status when the call failed before any response existed.
            int responseStatusCode = 0;

            if (response != null) {
                try {
                    responseStatusCode = response.code();
                } catch (Exception e) {
                    Logger.e(this.getTAG(), MediaPlaybackHelper.appendLocalizedMessage(e, CommonUtils.newBuilder("Exception in getSafeResponseCode :: ")));
                }
            }

            return responseStatusCode;
        }

        public final String getTAG() {
            return OkHttp3Instrumentation.TAG;
        }

        public final boolean getUseMultipleInterceptors() {
            return OkHttp3Instrumentation.useMultipleInterceptors;
        }

        public final void setUseMultipleInterceptors(boolean useMultiple) {
            OkHttp3Instrumentation.useMultipleInterceptors = useMultiple;
        }

        private Companion() {
        }
    }

    public static final class ConvivaNetworkInterceptor implements Interceptor {
        /**
         * Used when tracking is disabled. It tags this thread's traffic only for the duration of
         * the call and clears the tag in finally, so later work on the thread is not tagged.
         * Exceptions are logged and rethrown unchanged.
         */
        private final Response stopTrackingAndProceed(Interceptor.Chain chain, final Request request) throws IOException {
            try {
                TrafficStats.setThreadStatsTag(4096);
                return chain.proceed(request);
            } catch (Exception e) {
                Logger.e(OkHttp3Instrumentation.Companion.getTAG(), "Exception in intercept proceed :: " + e.getLocalizedMessage());
                throw e;
            } finally {
                TrafficStats.clearThreadStatsTag();
            }
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Checked on every call, so turning tracking on or off applies from the next request
            // without re-instrumenting clients.
            if (!ConvivaAppAnalytics.isTrackingEnabled()) {
                return this.stopTrackingAndProceed(chain, chain.request());
            } else {
                Request request = chain.request();
                String urlWithQueryParams = request.url().toString();
                String urlWithoutQuery = Utils.stripQueryParams(urlWithQueryParams);

                try {
                    // interceptTPHeaders already catches its own exceptions; this guard keeps the
                    // unmodified request if anything still escapes.
                    request = OkHttp3Instrumentation.Companion.interceptTPHeaders(request, urlWithoutQuery);
                } catch (Exception e) {
                    Logger.e(OkHttp3Instrumentation.Companion.getTAG(), MediaPlaybackHelper.appendLocalizedMessage(e, CommonUtils.newBuilder("Exception in intercept interceptTPHeaders :: ")));
                }

                // Started after the header step, so the duration covers chain.proceed and the rest
                // of the chain only.
                Timer timer = new Timer();

                Response originalResponse;
                try {
                    TrafficStats.setThreadStatsTag(4096);
                    originalResponse = chain.proceed(request);
                    // end is called before parsing so that the time spent collecting data is not
                    // counted in the duration.
                    timer.end();
                    OkHttp3Instrumentation.Companion.parseRequestResponseAndBroadcast(urlWithoutQuery, urlWithQueryParams, request, originalResponse, timer, null);
                } catch (Exception e) {
                    timer.end();
                    // A failed call is still reported, with no response, status 0 and the
                    // exception message, before the exception is rethrown to the caller.
                    OkHttp3Instrumentation.Companion.parseRequestResponseAndBroadcast(urlWithoutQuery, urlWithQueryParams, request, null, timer, e.getMessage());
                    Logger.e(OkHttp3Instrumentation.Companion.getTAG(), "Exception in intercept parseRequestResponseAndBroadcast :: " + e.getLocalizedMessage());
                    throw e;
                } finally {
                    TrafficStats.clearThreadStatsTag();
                }

                return originalResponse;
            }
        }
    }
}
