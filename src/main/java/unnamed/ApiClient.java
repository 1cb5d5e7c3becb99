package unnamed;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app and its ApiService2. The client is built on first use
 * against ApiEndpoints.getBaseUrl(); reset() drops it so that the next use follows a server
 * switch. Cookies go through the process-wide CookieHandler, which the Volley requests share, so
 * both stacks carry the same login session.
 */
public final class ApiClient {

    private static ApiService2 service;

    private ApiClient() {
    }

    public static synchronized ApiService2 getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder().cookieJar(new SharedCookieJar()).build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiEndpoints.getBaseUrl() + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    // Most callers only observe on the main thread: the calls run on the io threads.
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
            service = retrofit.<ApiService2>create(ApiService2.class);
        }
        return service;
    }

    public static ApiService2 getApi() {
        return getService();
    }

    public static ApiService2 getInstance() {
        return getService();
    }

    public static synchronized void reset() {
        service = null;
    }

    /**
     * Hands OkHttp's cookies to and from java.net.CookieHandler.getDefault(). With no handler set,
     * no cookies are kept.
     */
    private static final class SharedCookieJar implements CookieJar {

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            CookieHandler handler = CookieHandler.getDefault();
            if (handler == null) {
                return;
            }
            List<String> headers = new ArrayList<String>();
            for (Cookie cookie : cookies) {
                headers.add(cookie.toString());
            }
            try {
                handler.put(url.uri(), Collections.<String, List<String>>singletonMap("Set-Cookie", headers));
            } catch (IOException ignored) {
                // A cookie that cannot be stored is dropped, as a browser would.
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            CookieHandler handler = CookieHandler.getDefault();
            List<Cookie> cookies = new ArrayList<Cookie>();
            if (handler == null) {
                return cookies;
            }
            try {
                Map<String, List<String>> headers = handler.get(url.uri(), Collections.<String, List<String>>emptyMap());
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    if (!"Cookie".equalsIgnoreCase(entry.getKey())) {
                        continue;
                    }
                    for (String header : entry.getValue()) {
                        for (String pair : header.split(";")) {
                            int equals = pair.indexOf('=');
                            if (equals > 0) {
                                cookies.add(new Cookie.Builder().domain(url.host()).name(pair.substring(0, equals).trim())
                                        .value(pair.substring(equals + 1).trim()).build());
                            }
                        }
                    }
                }
            } catch (IOException ignored) {
                // Unreadable cookies are not sent.
            }
            return cookies;
        }
    }
}
