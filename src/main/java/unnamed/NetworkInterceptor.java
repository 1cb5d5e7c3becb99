/*
 * Runs one HTTP request through OkHttp and turns the reply into a ContentRecord. open takes the
 * request and engine from the data spec and builds an OkHttp Request from the method, URL, body
 * and headers. It executes that request synchronously, reads the whole body into memory, and
 * copies headers, status and timing into the record. A request that cannot be built ends in
 * RequestException, a reply without a body ends in ResponseException, and I/O errors propagate.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NetworkInterceptor implements DataSourceFactory {

    @Override
    public final ContentRecord open(DataSourceFactory.DataSpec dataSpec)
            throws IOException, ResponseException, RequestException {
        ResponseBody body;
        Request request;
        Response response;
        // Taken before the request is built, so the recorded duration covers building, sending and
        // reading the whole body.
        long startTime = System.currentTimeMillis();
        Logger2.log();
        // dataSpec must be a RequestChain and its engine an OkHttpEngine; any other type fails
        // with ClassCastException.
        HttpEngine executor = ((RequestChain) dataSpec).engine;

        HttpRequest contentFetcher = ((RequestChain) dataSpec).request;
        OkHttpEngine okHttpEngine = (OkHttpEngine) executor;
        Objects.requireNonNull(okHttpEngine);

        Request.Builder builder = new Request.Builder();

        if (contentFetcher == null) {
            request = null;
        } else {
            contentFetcher.toString();
            Logger2.log();
            String httpMethod = contentFetcher.method;

            RequestBody requestBody2;
            // Only POST carries a body; every other method is sent with a null body.
            if (TextUtils.equals("POST", httpMethod)) {
                String contentType2 = contentFetcher.contentType;
                // A null or empty content type falls back to JSON in UTF-8.
                String mediaTypeValue = (TextUtils.isEmpty(contentType2)) ? "application/json; charset=utf-8" : contentType2;
                MediaType mediaTypeParse = MediaType.parse(mediaTypeValue);

                requestBody2 = RequestBody.create(mediaTypeParse, ByteString.of(contentFetcher.body));
            } else {
                requestBody2 = null;
            }
            try {
                builder.url(contentFetcher.url()).method(httpMethod, requestBody2);
            } catch (IllegalArgumentException e) {
                // OkHttp rejects some method and body pairs, such as PUT with a null body, with
                // IllegalArgumentException. That error, and any other argument error from url or
                // method, becomes error code 10309.
                throw new RequestException(ErrorMessages.forCode(10309));
            }

            Map map2 = ((HashMap) contentFetcher.headers.values);
            if (map2 != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                    // Headers whose value is null or empty are left out of the request.
                    if (!TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        builder.addHeader((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }

            request = builder.build();
        }

        response = okHttpEngine.client.newCall(request).execute();
        // A reply with no body ends the call with error code 10307.
        if (response.body() == null) {
            throw new ResponseException(ErrorMessages.forCode(10307));
        }

        body = response.body();
        if (body == null) {
            throw new ResponseException(ErrorMessages.forCode(10300));
        }

        Headers headers = response.headers();

        // A repeated header keeps only its last value, because each value is put under the same
        // name and overwrites the one before. Two Set-Cookie lines leave only the second.
        HashMap hashMap = new HashMap();
        Set namesAndValues = headers.names();

        Iterator<String> iterator = namesAndValues.iterator();

        newKey: while (iterator.hasNext()) {
            String name = iterator.next();

            List values = headers.values(name);
            if (values.isEmpty()) {
                continue;
            }
            newValue: for (Object value_ : values) {
                hashMap.put(name, value_);
                continue newValue;
            }
            continue newKey;
        }

        MediaType contentType2 = body.contentType();

        Payload2.PayloadBuilder payloadBuilder = new Payload2.PayloadBuilder();

        byte[] bytes = null;

        InputStream input = body.byteStream();
        if (input != null) {
            // The body is read fully into memory in 4096-byte chunks. An IOException while reading
            // is logged and rethrown. Any other throwable propagates after the
            // output stream is closed.
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] readBytes;
                try {
                    byte[] buffer = new byte[4096];

                    int read;

                    while ((read = input.read(buffer)) != -1) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    }

                    readBytes = byteArrayOutputStream.toByteArray();
                } catch (Throwable ex) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Throwable ex2) {
                        ex.addSuppressed(ex2);
                    }
                    throw ex;
                }
                byteArrayOutputStream.close();
                bytes = readBytes;
            } catch (IOException ex3) {
                Logger2.log();
                throw ex3;
            }
        }

        // The payload is never null: a missing stream gives zero bytes.
        if (bytes == null) {
            bytes = new byte[0];
        }

        payloadBuilder.payloadBytes = bytes;
        // The payload name is the reply's content type, or an empty string when the server sends
        // none.
        payloadBuilder.name = contentType2 != null ? contentType2.toString() : "";
        body.contentLength();

        Payload2 payload2 = (new Payload2(payloadBuilder));

        ContentRecord.Builder builder2 = (new ContentRecord.Builder());
        builder2.info = payload2;

        Category category = new Category(5);
        ((HashMap) category.values).putAll(hashMap);
        builder2.category = category;

        builder2.title = response.message();
        builder2.position = response.code();
        // response.request() is the request OkHttp finally sent, so after a redirect this is the
        // redirected URL.
        builder2.url = response.request().url().toString();

        // The record is built once and copied into a new builder. Only then is it stamped with the
        // start and end times.
        builder2 = (new ContentRecord.Builder(new ContentRecord(builder2)));
        builder2.startTime = startTime;
        // The end time is taken after the body has been read in full.
        builder2.endTime = System.currentTimeMillis();
        return new ContentRecord(builder2);

    }
}
