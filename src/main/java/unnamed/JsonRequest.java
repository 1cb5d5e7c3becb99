package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

/**
 * A Volley request that sends a JSON text body and hands the reply, parsed by Gson into the given
 * model class, to the listener. Method 0 is GET (sent with an empty body), 1 is POST.
 */
public class JsonRequest<T> extends Request<T> {

    private static final Gson GSON = new Gson();

    public final String body;
    public final Class<T> modelClass;
    public final Response.Listener<T> listener;
    public Request.Priority priority = Request.Priority.NORMAL;

    public JsonRequest(int method, String url, String body, Class<T> modelClass,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.modelClass = modelClass;
        this.listener = listener;
    }

    /**
     * Same request, queued ahead of or behind the others by the given priority.
     */
    public JsonRequest(int method, String url, String body, Request.Priority priority, Class<T> modelClass,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, body, modelClass, listener, errorListener);
        this.priority = priority;
    }

    @Override
    public Request.Priority getPriority() {
        return priority;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // An empty or missing body sends none, as a GET does.
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            return body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            T result = GSON.fromJson(json, modelClass);
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
