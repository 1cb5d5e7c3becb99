/*
 * Wraps the input stream of a URLConnection so that reading a response also measures it. Each
 * read, skip, mark and reset passes through to the underlying stream while counting bytes and, for
 * small JSON or plain-text HTTP responses, copying them into a buffer. The constructor opens the
 * stream and records the URL, method and headers into the extras map through updateData. When the
 * stream is closed or opening it fails, sendEvent stops the timer, gathers the status code and
 * method, and hands extras plus any captured body to UrlConnectionInstrumentation.sendNetworkEvent
 * on a single-thread executor.
 */
package com.conviva.instrumentation.tracker

import com.conviva.apptracker.internal.emitter.Executor
import com.conviva.apptracker.internal.tracker.Logger
import org.json.JSONObject
import unnamed.MediaPlaybackHelper
import com.conviva.instrumentation.tracker.UrlConnectionInstrumentationKt.wrapWithTryCatch
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * extras is filled in place, both on the calling thread and on the executor thread, so the map
 * passed in ends up holding every field that was collected.
 */
internal class InstrumentedInputStream(
    val urlConn: URLConnection,
    val urlWithQuery: String,
    val headers: Map<String, MutableList<String>>,
    val timer: Timer,
    val extras: HashMap<String, Any?>,
    val shouldReport: AtomicBoolean,
    val matchingConditions: JSONObject?
) :
    InputStream() {
    var stream: InputStream? = null
    /**
     * Running total of bytes delivered or skipped. It drives the 10,000-byte capture limit and is
     * restored by reset.
     */
    var bytesRead: Long = 0L
    /**
     * Fixed at true, so every branch guarded by !stopCollectingExtraInformation is skipped. Status
     * text, timestamps, sizes and content type are therefore never added.
     */
    val stopCollectingExtraInformation = true
    /**
     * Set by updateData from the content-type response header, and checked before any body bytes
     * are captured.
     */
    var responseContentType: String? = null
    /**
     * Once cleanupResponseBody sets this to null it stays null, so capture never resumes for this
     * stream.
     */
    var responseBody: ByteArrayOutputStream? = ByteArrayOutputStream(0)
    /**
     * Saved by mark so that reset can roll back both the byte count and the captured body.
     */
    private var markBytesRead = 0L
    private var markBodySize = 0
    private fun cleanupResponseBody() {
        try {
            // Nulling the buffer turns every later write into a no-op.
            responseBody?.let { responseBody?.close(); responseBody = null }
        } catch (e: Exception) {
        }
    }

    // Only small JSON or plain-text bodies of HTTP responses are captured.
    private fun isResponseBodyWriteAllowed(): Boolean {
        return try {
            // The check runs after bytesRead has already grown, so it sees the total including the
            // current chunk. With 9,990 bytes read, a further 20-byte read brings the total to
            // 10,010, the check fails and the whole buffer is dropped. An exception during the
            // check counts as not allowed.
            NetworkRequestConfig.getRSBCollectionEnabled().get() &&
            urlConn is HttpURLConnection &&
            responseContentType != null &&
                    (responseContentType!!.contains("json") || responseContentType!!.contains("text/plain")) &&
            bytesRead > 0L &&
            bytesRead < 10000L
        } catch (_: Exception) {
            false
        }
    }

    private fun responseBodyWrite(b: Int) {
        // Any call made while capture is not allowed discards everything collected so far, not
        // just the current bytes.
        if (isResponseBodyWriteAllowed()) {
            try {
                responseBody?.write(b)
            } catch (_: Exception) {

            }
        } else
            cleanupResponseBody()
    }

    private fun responseBodyWrite(b: ByteArray, off: Int, len: Int) {
        if (isResponseBodyWriteAllowed()) {
            try {
                responseBody?.write(b, off, len)
            } catch (_: Exception) {

            }
        } else
            cleanupResponseBody()
    }

    init {
        try {
            // If opening fails, the error stream is kept, the failure is reported and the original
            // exception is rethrown. The caller therefore sees the same failure it would see
            // without the wrapper.
            this.stream = urlConn.getInputStream()
        } catch (exception: Exception) {
            stream = (urlConn as? HttpURLConnection)?.errorStream
            sendEvent(matchingConditions)
            throw exception
        }
        // Fills extras with the URL, method and headers before any reading takes place.
        updateData()
    }

    @Throws(IOException::class)
    override fun available(): Int {
        return wrapWithTryCatch(matchingConditions, this::sendEvent) {
            stream?.available() ?: 0
        }
    }

    @Throws(IOException::class)
    override fun close() {
        wrapWithTryCatch(matchingConditions, this::sendEvent) {
            stream?.close()
        }
        // The event is sent after the close call. Because shouldReport is cleared by the first
        // report, a second close sends nothing.
        sendEvent(matchingConditions)
    }

    override fun mark(readlimit: Int) {
        stream?.mark(readlimit)
        // Takes a snapshot of the byte count and the captured size so that reset can return both
        // to this point.
        markBytesRead = bytesRead
        markBodySize = responseBody?.size() ?: 0
    }

    override fun markSupported() = stream?.markSupported() ?: false

    @Throws(IOException::class)
    override fun read(): Int {
        return wrapWithTryCatch(matchingConditions, this::sendEvent) {
            // A result of -1 means end of stream, or that there is no stream at all; neither case
            // is counted or captured.
            val b = stream?.read() ?: -1
            if (b != -1) {
                try { bytesRead++ } catch (_: Exception) {}
                responseBodyWrite(b)
            }
            b
        }
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray?): Int {
        return wrapWithTryCatch(matchingConditions, this::sendEvent) {
            // A count of -1 is not added to bytesRead.
            val count = stream?.read(b) ?: -1
            if (count != -1) {
                try { bytesRead += count } catch (_: Exception) {}
            }
            b?.let {
                responseBodyWrite(b,0, count)
            }
            count
        }
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        return wrapWithTryCatch(matchingConditions, this::sendEvent) {
            // Bytes are captured from b starting at off, the same place where the wrapped stream
            // stored them.
            val count = stream?.read(b, off, len) ?: -1
            if (count != -1) {
                try { bytesRead += count } catch (_: Exception) {}
            }
            b?.let {
                responseBodyWrite(b,off, count)
            }
            count
        }
    }

    @Throws(IOException::class)
    override fun reset() {
        wrapWithTryCatch(matchingConditions, this::sendEvent) {
            stream?.reset()
            // Example: mark with 100 bytes read and 100 captured, read 50 more, then reset.
            // bytesRead returns to 100 and the buffer is rewritten with only its first 100 bytes,
            // so replayed data is not captured twice.
            bytesRead = markBytesRead
            responseBody?.let {
                val kept = it.toByteArray()
                it.reset()
                it.write(kept, 0, minOf(markBodySize, kept.size))
            }
        }
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        return wrapWithTryCatch(matchingConditions, this::sendEvent) {
            // Skipped bytes count toward bytesRead and the size limit. Their content is never
            // seen, so they are not captured.
            val skipped = stream?.skip(n) ?: 0L
            if (skipped > 0L) {
                try { bytesRead += skipped } catch (_: Exception) {}
            }
            skipped
        }
    }

    fun sendEvent(
        matchingConditions: Any? = null,
        e: Exception? = null
    ) {
        // shouldReport gates the whole report. It is set to false at the end even if gathering
        // failed, so later calls do nothing.
        if (shouldReport.get()) {
            try {
                timer.end()
                // Refreshes the headers and method from the connection at reporting time.
                updateData()

                var targetUrl: String? = null
                var responseStatusCode = 0
                var method: String? = null
                var responseStatusText = e?.message

                if (urlConn is HttpURLConnection) {
                    targetUrl = urlWithQuery
                    // Reading responseCode can throw; 0 is then reported as the status code.
                    responseStatusCode = try {
                        urlConn.responseCode
                    } catch (e: Exception) {
                        0
                    }

                    if (!stopCollectingExtraInformation) {
                        responseStatusText = try {
                            urlConn.responseMessage
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    method = urlConn.getRequestMethod()
                }

                // URL, status and method are read on the calling thread. The map updates, body
                // decoding and sending all run on the named single-thread executor.
                Executor.executeSingleThreadExecutor("sendEvent") {
                    // Existing targetUrl and method entries are kept, while status code and
                    // duration are always overwritten.
                    if (!extras.containsKey("targetUrl") && targetUrl != null) {
                        extras["targetUrl"] = targetUrl
                    }

                    if (method != null && !extras.containsKey("method")) {
                        extras["method"] = method
                    }

                    extras["responseStatusCode"] = responseStatusCode
                    extras["duration"] = timer.getDurationInMillis()

                    if (!stopCollectingExtraInformation) {
                        responseStatusText?.let {
                            extras["responseStatusText"] = it
                        }

                        extras["responseTimestamp"] = timer.getEndTimeMillis()

                        if (!extras.containsKey("requestSize")) {
                            extras["requestSize"] = 0
                        }

                        if (!extras.containsKey("responseSize")) {
                            extras["responseSize"] = maxOf(bytesRead, 0L)
                        }
                    }

                    try {
                        // Captured bytes are decoded as UTF-8 into rsb. The buffer is released in
                        // finally whether or not decoding worked.
                        responseBody?.let {
                            if (it.size() > 0) {
                                val body = it.toByteArray()
                                extras["rsb"] = String(body, Charsets.UTF_8)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.localizedMessage?.let {
                            Logger.e(UrlConnectionInstrumentation.TAG, it)
                        }
                    } finally {
                        cleanupResponseBody()
                    }

                    UrlConnectionInstrumentation.sendNetworkEvent(
                        extras,
                        "instream",
                        matchingConditions
                    )
                }
            } catch (ex: Exception) {
                // If gathering fails, the captured body is dropped and the error is only logged;
                // no event is sent.
                cleanupResponseBody()
                ex.localizedMessage?.let {
                    Logger.e(UrlConnectionInstrumentation.TAG, it)
                }
            }
            shouldReport.set(false)
        }
    }

    /**
     * Copies connection details into extras. It is called by the constructor and again from
     * sendEvent, so keys written unconditionally, such as method and rsh, take the latest values.
     */
    fun updateData() {
        try {
            if (urlConn is HttpURLConnection) {
                if (!extras.containsKey("targetUrl")) {
                    extras["targetUrl"] = urlWithQuery
                }

                if (urlConn.requestMethod != null) {
                    extras["method"] = urlConn.requestMethod
                }

                if (!stopCollectingExtraInformation) {
                    if (!extras.containsKey("requestSize")) {
                        extras["requestSize"] = 0
                    }

                    if (urlConn.contentType != null) {
                        extras["contentType"] = urlConn.contentType
                    }

                    extras["requestTimestamp"] = timer.getStartTimeMillis()
                }

                try {
                    val respHeadersBundle = HashMap<String, String>()

                    val headers = urlConn.headerFields
                    if (headers != null) {
                        for ((name, values) in headers) {
                            // HttpURLConnection lists the status line under a null name, so that
                            // entry is skipped.
                            if (name != null) {
                                // Strips the brackets from the list's toString, so the values [a,
                                // b] become "a, b".
                                var value =
                                    values.toString().substring(1, values.toString().length - 1)
                                respHeadersBundle[name.lowercase(Locale.getDefault())] = value

                                // Header names are lowercased, so both Content-Type and
                                // content-type set responseContentType.
                                if (name.lowercase(Locale.getDefault()) == "content-type") {
                                    responseContentType =
                                        respHeadersBundle[name.lowercase(Locale.getDefault())] as? String
                                }
                            }
                        }
                    }

                    if (respHeadersBundle.isNotEmpty()) {
                        extras["rsh"] = respHeadersBundle
                    }
                } catch (ex: Exception) {
                    Logger.e(
                        UrlConnectionInstrumentation.TAG,
                        "Exception in updateData respHeadersBundle :: ${ex.localizedMessage}"
                    )
                }
            }

            try {
                val reqHeadersBundle = HashMap<String, String>()

                // Request headers come from the constructor's map, not from the connection, and
                // are stored in rqh. They are copied for any connection type.
                for (name in headers.keys) {
                    val value = (headers[name]).toString().substring(1, (headers[name]).toString().length - 1)
                    reqHeadersBundle[name.lowercase(Locale.getDefault())] = value
                }

                if (reqHeadersBundle.isNotEmpty()) {
                    extras["rqh"] = reqHeadersBundle
                }
            } catch (ex2: Exception) {
                Logger.e(
                    UrlConnectionInstrumentation.TAG,
                    "Exception in updateData reqHeadersBundle :: ${ex2.localizedMessage}"
                )
            }
        } catch (ex3: Exception) {
            // Exceptions at every level are logged rather than thrown, so a failure here does not
            // reach the code reading the stream.
            Logger.e(
                UrlConnectionInstrumentation.TAG,
                MediaPlaybackHelper.appendLocalizedMessage(ex3, StringBuilder("Exception in updateData :: "))
            )
        }
    }
}
