package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;

public final class VolleyManager {

    public k92 requestQueue;
    public BitmapMemoryCache imageCache;
    /**
     * Every getInstance call replaces this context, and newRequestQueue uses whichever context was
     * stored last.
     */
    public static Context appContext;
    public static VolleyManager instance;
    public com.android.volley.toolbox.a imageLoader;

    public static synchronized VolleyManager getInstance(Context context) {
        if(instance == null) {
            instance = new VolleyManager();
        }
        appContext = context;
        return instance;
    }

    public static k92 newRequestQueue () throws NoSuchAlgorithmException, KeyManagementException {
        Context context = appContext;
        Gson gson = AppUtils.gson;
        File externalCacheDir = context.getExternalCacheDir();
        // Falls back to internal cache storage when external storage is unavailable.
        File cacheRoot = externalCacheDir == null ? context.getCacheDir() : externalCacheDir;
        File cacheDir = new File(cacheRoot, "TOD");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ld network = new ld(new SecureHttpStack());
        w30 cache = new w30(cacheDir);
        k92 queue = new k92(cache, network);
        // Stop any running dispatchers before starting new ones
        th cacheDispatcher = queue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.e = true;
            cacheDispatcher.interrupt();
        }
        pm1[] networkDispatchers = queue.h;
        for (pm1 dispatcher : networkDispatchers) {
            if (dispatcher != null) {
                dispatcher.e = true;
                dispatcher.interrupt();
            }
        }
        (queue.i = new th(queue.c, queue.d, queue.e, queue.g)).start();
        for (int i = 0; i < queue.h.length; i++) {
            pm1 dispatcher = new pm1(queue.d, queue.f, queue.e, queue.g);
            queue.h[i] = dispatcher;
            dispatcher.start();
        }
        return queue;
    }

    public final k92 getRequestQueue() {
        if(requestQueue == null) {
            // If either exception is thrown, this call returns null and the next call tries again.
            try {
                requestQueue = newRequestQueue();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
        return this.requestQueue;
    }

    public final <T> void addToRequestQueue(RequestPriority<T> req) {
        // The tag must be a CharSequence or null. A null or empty tag defaults to
        // "VolleyPatterns".
        if (TextUtils.isEmpty((CharSequence) req.tag)) {
            req.tag = "VolleyPatterns";
        }
        req.retryPolicy = new j10(
                60 * 2000
                , 1,
                1.0F);
        getRequestQueue().a(req);
    }

    public final <T> void addToRequestQueueWithTag(RequestPriority<T> req, String tag) {
        req.tag = TextUtils.isEmpty(tag) ? "VolleyPatterns" : tag;
        addToRequestQueue(req);
    }

    public final void cancelPendingRequests(Object tag) {
        k92 queue = requestQueue;
        if(queue != null) {
            // The tag must be a CharSequence or null. A null or empty tag maps to the same default
            // used when adding.
            if (TextUtils.isEmpty((CharSequence) tag)) {
                tag = "VolleyPatterns";
            }
            // Cancel every queued request carrying this exact tag
            synchronized (queue.b) {
                for (RequestPriority request : (HashSet<RequestPriority>) queue.b) {
                    // Compares references, not contents: only the same String instance matches.
                    // The interned default literal does match requests tagged by default.
                    if (request.tag == tag) {
                        request.cancel();
                    }
                }
            }
        }
    }

    public final com.android.volley.toolbox.a getImageLoader() {
        // Ensures requestQueue is built before it is passed to the loader.
        getRequestQueue();
        if(imageCache == null) {
            imageCache = new BitmapMemoryCache();
        }
        BitmapMemoryCache cache = imageCache;
        if(imageLoader == null) {
            imageLoader = new com.android.volley.toolbox.a(requestQueue, cache);
            new BitmapMemoryCache();
        }

        return imageLoader;
    }

}
