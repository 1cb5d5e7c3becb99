// Stand-in for the Conviva instrumentation's request stream (conviva instrumentation not served): writes through
// to the connection's output stream, keeps a small JSON or plain-text request body for the event, and reports the
// request when writing fails.
package com.conviva.instrumentation.tracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

final class InstrumentedOutputStream extends OutputStream {
    private static final int MAX_BODY = 10000;
    private final HttpURLConnection urlConn;
    private final String urlWithQuery;
    private final HashMap<String, Object> extras;
    private final Timer timer;
    private final AtomicBoolean shouldReport;
    private final JSONObject matchingConditions;
    private final OutputStream stream;
    private ByteArrayOutputStream requestBody = new ByteArrayOutputStream();

    InstrumentedOutputStream(HttpURLConnection urlConn, String urlWithQuery, HashMap<String, Object> extras,
                             Timer timer, AtomicBoolean shouldReport, JSONObject matchingConditions) throws IOException {
        this.urlConn = urlConn;
        this.urlWithQuery = urlWithQuery;
        this.extras = extras;
        this.timer = timer;
        this.shouldReport = shouldReport;
        this.matchingConditions = matchingConditions;
        try {
            this.stream = urlConn.getOutputStream();
        } catch (IOException e) {
            sendEvent();
            throw e;
        }
    }

    @Override
    public void write(int b) throws IOException {
        try {
            stream.write(b);
        } catch (IOException e) {
            sendEvent();
            throw e;
        }
        keepBody(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        try {
            stream.write(b, off, len);
        } catch (IOException e) {
            sendEvent();
            throw e;
        }
        keepBody(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        try {
            stream.flush();
        } catch (IOException e) {
            sendEvent();
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            stream.close();
        } catch (IOException e) {
            sendEvent();
            throw e;
        }
        // the body goes out with the event that the response stream or disconnect sends
        if (requestBody != null && requestBody.size() > 0) {
            extras.put("rqb", new String(requestBody.toByteArray(), StandardCharsets.UTF_8));
        }
        requestBody = null;
    }

    // Only bodies of a JSON or plain-text request below 10000 bytes are kept, when the settings collect them.
    private void keepBody(byte[] b, int off, int len) {
        if (requestBody == null) {
            return;
        }
        String type = urlConn.getRequestProperty("Content-Type");
        if (!NetworkRequestConfig.Companion.getRQBCollectionEnabled().get() || type == null
                || !(type.contains("json") || type.contains("text/plain"))
                || requestBody.size() + len >= MAX_BODY) {
            requestBody = null;
            return;
        }
        requestBody.write(b, off, len);
    }

    // A failed request is reported once, with status 0, like the connection's own failures.
    private void sendEvent() {
        if (!shouldReport.getAndSet(false)) {
            return;
        }
        timer.end();
        extras.put("targetUrl", urlWithQuery);
        extras.put("method", urlConn.getRequestMethod());
        extras.put("responseStatusCode", 0);
        extras.put("duration", timer.getDurationInMillis());
        UrlConnectionInstrumentation.Companion.sendNetworkEvent(extras, "outstream", matchingConditions);
    }
}
