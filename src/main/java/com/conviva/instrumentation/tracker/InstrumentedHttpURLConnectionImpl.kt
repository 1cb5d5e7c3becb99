/*
 * Wraps a plain HttpURLConnection so that one network event can be reported for it, while every
 * forwarded call still reaches the real connection. Most getters and setters pass straight through
 * to urlConn. Calls that may open the connection or read the response also set connectionUsed, and
 * the stream getters return instrumented streams that share this object's timer, extras map,
 * header map and shouldReport flag. updateData collects the details into extras, and sendEvent
 * sends them once and then clears shouldReport, so later calls such as disconnect send nothing.
 * HTTPS-only accessors throw a RuntimeException.
 */
package com.conviva.instrumentation.tracker

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build

import com.conviva.apptracker.internal.tracker.Logger
import com.conviva.instrumentation.tracker.UrlConnectionInstrumentationKt.wrapWithTryCatch

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.Permission
import java.security.Principal
import java.security.cert.Certificate
import java.util.concurrent.atomic.AtomicBoolean

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory

import org.json.JSONObject

/**
 * urlWithQuery is the full request URL recorded as targetUrl, and matchingConditions, which may be
 * null, is passed unchanged to the reporting calls and the stream wrappers.
 */
internal open class InstrumentedHttpURLConnectionImpl(
        private val urlConn: HttpURLConnection,
        private val urlWithQuery: String,
        private val matchingConditions: JSONObject?,
) : InstrumentedURLConnection {
    /**
     * Held at true, so the blocks guarded by its negation in sendEvent and updateData leave out
     * status text, timestamps, sizes and content type.
     */
    private val stopCollectingExtraInformation = true

    /**
     * Filled from the response's content-type header while updateData builds the rsh map.
     */
    private var responseContentType : String? = null

    /**
     * Copy of the request headers taken when the wrapper is built, keyed by name with a list of
     * values; setRequestProperty replaces an entry with a one-element list, and updateData turns
     * the map into rqh.
     */
    private val headers = urlConn.requestProperties.toMutableMap()

    /**
     * The same instance is handed to each stream wrapper, so whichever part clears it also stops
     * this object from reporting; sendEvent sends only while it is true and then sets it false.
     */
    var shouldReport = AtomicBoolean(true)

    /**
     * Set once a call that may open the connection has gone through this wrapper.
     */
    private var connectionUsed = false

    /**
     * Ended in sendEvent, where its duration and start and end times are read into extras.
     */
    private val timer = Timer()
    /**
     * Event payload keyed by field name, filled here and in updateData and passed by reference to
     * the stream wrappers, then sent whole by sendNetworkEvent.
     */
    private val extras: HashMap<String, Any?> = hashMapOf()

    init {
        try {
            // The URL is stored at construction, so it is present even if updateData never runs.
            extras["targetUrl"] = urlWithQuery
        } catch (e: Exception) {
            Logger.e(UrlConnectionInstrumentation.TAG, "Exception in HashMap :: ${e.message}")
        }
    }

    override fun disconnect() {
        // A connection that was created and dropped without any call that may open it produces no
        // event. The real disconnect runs afterwards either way.
        if (shouldReport.get() && connectionUsed) {
            updateData()
            sendEvent(matchingConditions, null)
        }
        urlConn.disconnect()
    }

    override fun getContent(): Any {
        // Goes through getInputStream, so the caller gets the instrumented stream and the
        // connection is marked as used.
        return inputStream
    }

    override fun getHeaderField(name: String?): String? {
        connectionUsed = true
        return urlConn.getHeaderField(name)
    }

    override fun getInputStream(): InputStream {
        connectionUsed = true
        // Each call builds a new wrapper around the same connection and hands it the shared
        // headers, timer, extras and flag, so the stream works with the state this object gathers.
        return InstrumentedInputStream(
                urlConn,
                urlWithQuery,
                headers,
                timer,
                extras,
                shouldReport,
                matchingConditions
        )
    }

    override fun getOutputStream(): OutputStream {
        connectionUsed = true
        return InstrumentedOutputStream(
                urlConn,
                urlWithQuery,
                extras,
                timer,
                shouldReport,
                matchingConditions
        )
    }

    /**
     * o is forwarded as the third argument of sendNetworkEvent; disconnect passes
     * matchingConditions. e only feeds responseStatusText, which the held flag leaves out. Missing
     * fields get defaults: if updateData never ran, the event carries the method read from urlConn
     * and responseStatusCode 0. Any exception thrown while building or sending is swallowed.
     */
    fun sendEvent(o: Any? = null, e: Exception?) {
        if (shouldReport.get()) {
            try {
                timer.end()
                if (!extras.containsKey("targetUrl")) {
                    extras["targetUrl"] = urlWithQuery
                }
                if (!extras.containsKey("method")) {
                    extras["method"] = urlConn.requestMethod
                }
                if (!extras.containsKey("responseStatusCode")) {
                    extras["responseStatusCode"] = 0
                }

                // The duration is measured up to the timer.end call just above, so it includes
                // everything up to the moment of reporting.
                extras["duration"] = timer.getDurationInMillis()
                if (!stopCollectingExtraInformation) {
                    extras["responseStatusText"] = e?.message
                    extras["requestTimestamp"] = timer.startTimeMillis
                    extras["responseTimestamp"] = timer.endTimeMillis
                    if (!extras.containsKey("requestSize")) {
                        extras["requestSize"] = 0
                    }
                    if (!extras.containsKey("responseSize")) {
                        extras["responseSize"] = 0
                    }
                }
                UrlConnectionInstrumentation.sendNetworkEvent(extras, "connImpl", o)
            } catch (e: Exception) {
            }
        }
        // Reached even after a swallowed failure or when reporting was already off, so a failed
        // send is never retried.
        shouldReport.set(false)
    }

    override fun setFixedLengthStreamingMode(contentLength: Int) {
        urlConn.setFixedLengthStreamingMode(contentLength)
    }

    override fun setRequestProperty(key: String?, value: String?) {
        urlConn.setRequestProperty(key, value)
        // Keeps the header snapshot in step with the real connection for the rqh report.
        headers[key] = listOf(value)
    }

    /**
     * Copies request and response details from urlConn into extras without sending anything. It is
     * called from getResponseCode and from disconnect before sendEvent. If the status code can't
     * be read, 0 is recorded instead of the error being passed on, and each part runs in its own
     * try block so one failure does not stop the rest.
     */
    fun updateData() {
        try {
            if (!extras.containsKey("targetUrl")) {
                extras["targetUrl"] = urlWithQuery
            }
            if (urlConn.requestMethod != null) {
                // Overwrites any method recorded earlier, so the latest request method wins.
                extras["method"] = urlConn.requestMethod
            }
            try {
                extras["responseStatusCode"] = urlConn.responseCode
            } catch (e: Exception) {
                extras["responseStatusCode"] = 0
            }
            if (!stopCollectingExtraInformation) {
                if (!extras.containsKey("requestSize")) {
                    extras["requestSize"] = 0
                }
                if (urlConn.contentType != null) {
                    extras["contentType"] = urlConn.contentType
                }
                extras["requestTimestamp"] = timer.startTimeMillis
            }

            try {
                val rshMap = hashMapOf<String, Any?>().apply {
                    // HttpURLConnection lists the status line under a null key, and the let below
                    // skips it. Names that differ only in case collide after lowercasing, and the
                    // later one wins.
                    urlConn.headerFields?.forEach { header ->
                        header.key?.let {
                            // Header values are stored without the list's surrounding brackets
                            val rshValue = header.value.toString().substring(1, header.value.toString().length - 1)

                            // For example, values ["text/html", "charset=utf-8"] print as
                            // "[text/html, charset=utf-8]" and are stored as "text/html,
                            // charset=utf-8".
                            put(it.lowercase(), rshValue)
                            if (it.lowercase() == "content-type") {
                                responseContentType = get(it.lowercase()) as? String
                            }
                        }
                    }
                }
                // Empty header maps are left out of extras rather than sent as empty objects.
                if (rshMap.isNotEmpty()) {
                    extras["rsh"] = rshMap
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val rqhMap = hashMapOf<String, Any?>().apply {
                    // Uses the same bracket trimming as the response headers, so Accept → ["a/b"]
                    // becomes accept → "a/b".
                    headers.forEach { header ->
                        put(header.key.lowercase(), header.value.toString().substring(1, header.value.toString().length - 1))
                    }
                }
                if (rqhMap.isNotEmpty()) {
                    extras["rqh"] = rqhMap
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards to the real connection, so this content is not read through an instrumented stream.
     */
    override fun getContent(types: Array<out Class<Any>>): Any? {
        connectionUsed = true
        return urlConn.getContent(types)
    }

    override fun getHeaderField(pos: Int): String? {
        connectionUsed = true
        return urlConn.getHeaderField(pos)
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun setFixedLengthStreamingMode(contentLength: Long) {
        urlConn.setFixedLengthStreamingMode(contentLength)
    }

    /**
     * Throws instead of returning, so every HTTPS-only override that calls it ends with this
     * exception.
     */
    private fun newNotAnHttpsException(): RuntimeException {
        throw RuntimeException("This is not an HTTPS connection")
    }

    override fun addRequestProperty(field: String?, newValue: String?) {
        urlConn.addRequestProperty(field, newValue)
    }

    override fun connect() {
        connectionUsed = true
        // The real connect runs inside wrapWithTryCatch, which receives matchingConditions and
        // sendEvent.
        wrapWithTryCatch(
                matchingConditions,
                ::sendEvent
        ) { urlConn.connect() }
    }

    override fun getAllowUserInteraction(): Boolean {
        return urlConn.allowUserInteraction
    }

    override fun getCipherSuite(): String {
        // This wrapper stands for a non-HTTPS connection, so TLS details are not available.
        throw newNotAnHttpsException()
    }

    override fun getConnectTimeout(): Int {
        return urlConn.connectTimeout
    }

    override fun getContentEncoding(): String? {
        connectionUsed = true
        return urlConn.contentEncoding
    }

    override fun getContentLength(): Int {
        connectionUsed = true
        return urlConn.contentLength
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun getContentLengthLong(): Long {
        connectionUsed = true
        return urlConn.contentLengthLong
    }

    override fun getContentType(): String? {
        connectionUsed = true
        return urlConn.contentType
    }

    override fun getDate(): Long {
        connectionUsed = true
        return urlConn.date
    }

    override fun getDefaultUseCaches(): Boolean {
        return urlConn.defaultUseCaches
    }

    override fun getDoInput(): Boolean {
        return urlConn.doInput
    }

    override fun getDoOutput(): Boolean {
        return urlConn.doOutput
    }

    override fun getErrorStream(): InputStream? {
        // The error stream is returned from urlConn as is; it is not wrapped and does not mark the
        // connection as used.
        return urlConn.errorStream
    }

    override fun getExpiration(): Long {
        connectionUsed = true
        return urlConn.expiration
    }

    override fun getHeaderFieldDate(field: String?, defaultValue: Long): Long {
        connectionUsed = true
        return urlConn.getHeaderFieldDate(field, defaultValue)
    }

    override fun getHeaderFieldInt(field: String?, defaultValue: Int): Int {
        connectionUsed = true
        return urlConn.getHeaderFieldInt(field, defaultValue)
    }

    override fun getHeaderFieldKey(posn: Int): String? {
        connectionUsed = true
        return urlConn.getHeaderFieldKey(posn)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun getHeaderFieldLong(field: String?, defaultValue: Long): Long {
        connectionUsed = true
        return urlConn.getHeaderFieldLong(field, defaultValue)
    }

    override fun getHeaderFields(): Map<String, List<String>> {
        connectionUsed = true
        return urlConn.headerFields
    }

    override fun getHostnameVerifier(): HostnameVerifier {
        throw newNotAnHttpsException()
    }

    override fun getIfModifiedSince(): Long {
        return urlConn.ifModifiedSince
    }

    override fun getInstanceFollowRedirects(): Boolean {
        return urlConn.instanceFollowRedirects
    }

    override fun getLastModified(): Long {
        connectionUsed = true
        return urlConn.lastModified
    }

    override fun getLocalCertificates(): Array<Certificate> {
        throw newNotAnHttpsException()
    }

    override fun getLocalPrincipal(): Principal {
        throw newNotAnHttpsException()
    }

    override fun getPeerPrincipal(): Principal {
        throw newNotAnHttpsException()
    }

    override fun getPermission(): Permission {
        return urlConn.permission
    }

    override fun getReadTimeout(): Int {
        return urlConn.readTimeout
    }

    override fun getRequestMethod(): String {
        return urlConn.requestMethod
    }

    override fun getRequestProperties(): Map<String, List<String>> {
        // Returns the real connection's properties, not the headers snapshot kept for reporting.
        return urlConn.requestProperties
    }

    override fun getRequestProperty(field: String?): String? {
        return urlConn.getRequestProperty(field)
    }

    override fun getResponseCode(): Int {
        connectionUsed = true
        // updateData runs before the code is returned, so extras already hold status, method and
        // headers before any disconnect.
        return wrapWithTryCatch(
                matchingConditions,
                ::sendEvent
        ) {
            updateData()
            urlConn.responseCode
        }
    }

    override fun getResponseMessage(): String? {
        connectionUsed = true
        // Unlike getResponseCode, this call does not refresh extras.
        return wrapWithTryCatch(
                matchingConditions,
                ::sendEvent
        ) {
            urlConn.responseMessage
        }
    }

    override fun getSSLSocketFactory(): SSLSocketFactory {
        throw newNotAnHttpsException()
    }

    override fun getServerCertificates(): Array<Certificate> {
        throw newNotAnHttpsException()
    }

    override fun getURL(): URL {
        return urlConn.url
    }

    override fun getUseCaches(): Boolean {
        return urlConn.useCaches
    }

    override fun setAllowUserInteraction(newValue: Boolean) {
        urlConn.allowUserInteraction = newValue
    }

    override fun setChunkedStreamingMode(chunkLength: Int) {
        urlConn.setChunkedStreamingMode(chunkLength)
    }

    override fun setConnectTimeout(timeoutMillis: Int) {
        urlConn.connectTimeout = timeoutMillis
    }

    override fun setDefaultUseCaches(newValue: Boolean) {
        urlConn.defaultUseCaches = newValue
    }

    override fun setDoInput(newValue: Boolean) {
        urlConn.doInput = newValue
    }

    override fun setDoOutput(newValue: Boolean) {
        urlConn.doOutput = newValue
    }

    override fun setHostnameVerifier(v: HostnameVerifier?) {
        // Setting HTTPS-only options also throws, as the getters do.
        throw newNotAnHttpsException()
    }

    override fun setIfModifiedSince(newValue: Long) {
        urlConn.ifModifiedSince = newValue
    }

    override fun setInstanceFollowRedirects(followRedirects: Boolean) {
        urlConn.instanceFollowRedirects = followRedirects
    }

    override fun setReadTimeout(timeoutMillis: Int) {
        urlConn.readTimeout = timeoutMillis
    }

    override fun setRequestMethod(method: String?) {
        // The method set here is what updateData and sendEvent later read from urlConn.
        urlConn.requestMethod = method
    }

    override fun setSSLSocketFactory(sf: SSLSocketFactory?) {
        throw newNotAnHttpsException()
    }

    override fun setUseCaches(newValue: Boolean) {
        urlConn.useCaches = newValue
    }

    override fun usingProxy(): Boolean {
        return urlConn.usingProxy()
    }
}
