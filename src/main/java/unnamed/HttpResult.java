/*
 * Wraps an OkHttp response together with either a parsed body or an error body, and takes the
 * code, success flag, message and text form from the raw response.
 */
package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpResult<T> {
    public final Response rawResponse;
    public final T body;
    public final ResponseBody errorBody;

    public static <T> HttpResult<T> success(T body, Response rawResponse) {
        // Only a 2xx response is accepted, so a result made here never carries an error body; for
        // example, a 404 response throws.
        if (!rawResponse.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new HttpResult<>(rawResponse, body, null);
    }

    public HttpResult(
            Response rawResponse,
            T body,
            ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public final int getCode() {
        return rawResponse.code();
    }


    public final boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    public final String getMessage() {
        return rawResponse.message();
    }

    @Override
    public final String toString() {
        return rawResponse.toString();
    }
}
