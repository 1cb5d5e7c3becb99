/*
 * Intercepts URL-based network calls so that HTTP and HTTPS connections can carry a traceparent
 * header and be swapped for instrumented wrappers that report network events. The public entry
 * points getContent, openStream and instrument all pass through openConnection. openConnection
 * checks the global tracking switch, adds the header, asks NetworkRequestConfig whether the URL is
 * tracked and, if so, wraps the connection together with the returned conditions. sendNetworkEvent
 * is the shared reporting path: it filters an attribute map against collect or block conditions on
 * a single-thread executor and broadcasts what survives.
 */
package com.conviva.instrumentation.tracker

import android.util.Pair
import com.conviva.apptracker.ConvivaAppAnalytics
import com.conviva.apptracker.internal.emitter.Executor
import com.conviva.apptracker.internal.tracker.Logger
import com.conviva.instrumentation.tracker.UrlConnectionInstrumentationKt.wrapWithTryCatch
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

class UrlConnectionInstrumentation {

    companion object {
        val TAG: String = "UrlConnectionInstrumentation"
        private const val stopCollectingExtraInformation: Boolean = true
        /**
         * Builds an event for a call handed to wrapWithTryCatch: the map starts empty, so
         * targetUrl always comes from conditions.toString() and the status code is always 0.
         */
        private fun sendEvent(conditions: Any?, e: Exception) {
            try {
                val timer = Timer()
                val data = HashMap<String, Any?>()
                timer.end()
                val duration = timer.durationInMillis
                // Here conditions is the URL or URL-like object given to wrapWithTryCatch, so its
                // string form becomes the reported target.
                if (!data.containsKey("targetUrl")) data["targetUrl"] = conditions.toString()
                data["duration"] = duration
                if (!data.containsKey("responseStatusCode")) {
                    data["responseStatusCode"] = 0
                }
                // An empty JSONObject is non-null, so sendNetworkEvent still runs
                // Utils.isMatchingConditions on it.
                sendNetworkEvent(data, "sendEvent", JSONObject())
            } catch (ex: Exception) {
                Logger.e(
                    TAG,
                    "sendEvent :: Exception : ${ex.localizedMessage}"
                )
            }
        }

        fun sendNetworkEvent(
            map: Map<String, Any?>,
            subTag: String,
            conditions: Any? = null
        ) {
            // Filtering and broadcasting run on a single-thread executor, so events are handled
            // off the caller's thread and in submission order.
            Executor.executeSingleThreadExecutor("sendNetworkEvent", Runnable {
                val isMatchedConditions =
                    if (conditions != null) Utils.isMatchingConditions(
                        map,
                        conditions as? JSONObject
                    ) else false
                // Collect conditions act as an allow list, so an unmatched map is dropped; block
                // conditions below act as a deny list, so a matched map is dropped.
                if (conditions is Utils.CollectConditions && !isMatchedConditions) {
                    Logger.d(
                        TAG,
                        "$subTag :: Post collectConditions check, Blocked : ${map["targetUrl"]}"
                    )
                    return@Runnable
                }
                if (conditions is Utils.BlockConditions && isMatchedConditions) {
                    Logger.d(
                        TAG,
                        "$subTag :: Post blockConditions check, Blocked : ${map["targetUrl"]}"
                    )
                    return@Runnable
                }
                // Only attributes selected by the configured collect list are broadcast, not the
                // whole map.
                val collectedData = Utils.collectAttributes(map, NetworkRequestConfig.getCollectAttr())
                EventBroadcaster.INSTANCE.sendBroadCast(
                    "com.conviva.network.NETWORK_EVENT",
                    collectedData
                )
            })
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getContent(url: URL): Any? {
            // Each entry point opens the connection through openConnection, so the caller may
            // receive an instrumented wrapper instead of the raw connection.
            return wrapWithTryCatch(url, ::sendEvent) {
                val urlWrapper = URLWrapper(url)
                openConnection(urlWrapper.openConnection()).content
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getContent(url: URL, cs: Array<Class<Any?>>?): Any? {
            return wrapWithTryCatch(url, ::sendEvent) {
                val urlWrapper = URLWrapper(url)
                openConnection(urlWrapper.openConnection()).getContent(cs)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openStream(url: URL): InputStream {
            return wrapWithTryCatch(url, ::sendEvent) {
                val urlWrapper = URLWrapper(url)
                openConnection(urlWrapper.openConnection()).inputStream
            }
        }

        /**
         * An existing traceparent header is never overwritten, and no header is added when the
         * configuration forbids it for this URL.
         */
        private fun validateAndGenerateTraceparent(
            con: URLConnection,
            targetUrl: String
        ) {
            try {
                // URLConnection.getRequestProperties throws IllegalStateException once connected;
                // the catch below logs this, and the connection is left without a new header.
                val requestProperties = con.requestProperties
                val requestPropertiesMap = requestProperties.toMutableMap()
                if (requestPropertiesMap["traceparent"] != null) {
                    Logger.d(
                        TAG,
                        "urlConnection validateAndGenerateTraceparent : already traceparent header is available : $targetUrl"
                    )
                    return
                }
                var isAllowedToAddTraceparentHeader =
                    NetworkRequestConfig.isAllowedToAddTraceparentHeader(targetUrl)
                if (!isAllowedToAddTraceparentHeader) {
                    Logger.d(
                        TAG,
                        "urlConnection validateAndGenerateTraceparent : not allowed to add traceparent header : $targetUrl"
                    )
                    return
                }
                val tpHeader = Utils.generateTraceparent(0, 0)
                Logger.d(
                    TAG, "urlConnection tpheader : $tpHeader for url=$targetUrl"
                )
                // A null result from generateTraceparent means no header is set.
                if (tpHeader != null) {
                    con.setRequestProperty("traceparent", tpHeader)
                    requestPropertiesMap["traceparent"] = listOf(
                        tpHeader
                    )
                }
            } catch (ex: Exception) {
                Logger.e(
                    TAG, "Exception in validateAndGenerateTraceparent :: ${
                        ex.localizedMessage
                    }")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(conn: URLConnection): URLConnection {
            try {
                var con: URLConnection = conn
                // With tracking off, the connection is returned untouched, with no header and no
                // wrapper.
                if (!ConvivaAppAnalytics.isTrackingEnabled()) {
                    // Stop execution if tracking is not enabled
                    return con
                }

                val targetUrl = con.url.toString()
                // The header and tracking decisions use the stripped URL, while the wrapper
                // receives the full targetUrl.
                val strippedUrl = Utils.stripQueryParams(targetUrl)
                // HttpsURLConnection is a subclass of HttpURLConnection, so it must be tested
                // first; in the wrapping below, swapping the branches would give HTTPS connections
                // the plain HTTP wrapper.
                when (con) {
                    is HttpsURLConnection -> validateAndGenerateTraceparent(con, strippedUrl)
                    is HttpURLConnection -> validateAndGenerateTraceparent(con, strippedUrl)
                }
                val isUrlAllowedMatchingConditionsPair: Pair<Boolean, JSONObject> =
                    NetworkRequestConfig.isAllowedToTrack(
                        strippedUrl,
                        "targetUrl"
                    )
                // The pair holds whether the URL may be tracked (first) and the conditions that
                // the wrapper later uses for filtering (second).
                if (!isUrlAllowedMatchingConditionsPair.first) {
                    return con
                }
                val conditions: JSONObject = isUrlAllowedMatchingConditionsPair.second
                con = when (con) {
                    is HttpsURLConnection -> {
                        InstrumentedHttpsURLConnection(con.url, con, targetUrl, conditions)
                    }
                    is HttpURLConnection -> {
                        InstrumentedHttpURLConnection(con.url, con, targetUrl, conditions)
                    }
                    else -> {
                        con
                    }
                }
                return con
            } catch (ignored: Exception) {
                // Any failure during instrumentation falls back to the original connection, so the
                // app's request still proceeds.
                return conn
            }
        }

        /**
         * Instruments a connection the caller has already opened, instead of opening one from a
         * URL.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun instrument(conn: URLConnection): URLConnection {
            return wrapWithTryCatch(conn.url, ::sendEvent) {
                openConnection(conn)
            }
        }

        /**
         * Matches the -1 that InputStream.read returns at end of stream.
         */
        const val EOF = -1
    }
}
