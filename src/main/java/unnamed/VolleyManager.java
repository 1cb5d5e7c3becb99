/*
 * Holds one shared Volley setup: a request queue backed by a disk cache in a TOD folder and by
 * SecureHttpStack, plus an image loader over an in-memory bitmap cache. The queue and the loader
 * are created lazily on first use. newRequestQueue reads the static context that getInstance
 * stores, so getInstance must run first. Before a request is queued, it gets a default tag if it
 * has none, along with a fixed retry policy.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public final class VolleyManager {

    public RequestQueue requestQueue;
    public BitmapMemoryCache imageCache;
    public static Context appContext;
    public static VolleyManager instance;
    public ImageLoader imageLoader;

    public static synchronized VolleyManager getInstance(Context context) {
        if(instance == null) {
            instance = new VolleyManager();
        }
        // Replaced on every call, even when the instance already exists, so a queue built later
        // uses the most recent context.
        appContext = context;
        return instance;
    }

    public static RequestQueue newRequestQueue () throws NoSuchAlgorithmException, KeyManagementException {
        Context context = appContext;
        Gson gson = AppUtils.gson;
        File externalCacheDir = context.getExternalCacheDir();
        // Prefers external cache storage and falls back to the internal cache directory when none
        // is available.
        File cacheRoot = externalCacheDir == null ? context.getCacheDir() : externalCacheDir;
        File cacheDir = new File(cacheRoot, "TOD");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        BasicNetwork network = new BasicNetwork(new SecureHttpStack());
        DiskBasedCache cache = new DiskBasedCache(cacheDir);
        RequestQueue queue = new RequestQueue(cache, network);
        // Stops any running dispatchers before starting new ones
        queue.start();
        return queue;
    }

    public final RequestQueue getRequestQueue() {
        if(requestQueue == null) {
            // On either exception the field stays null and null is returned; the next call tries
            // again.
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

    public final <T> void addToRequestQueue(Request<T> req) {
        if (TextUtils.isEmpty((CharSequence) req.getTag())) {
            req.setTag("VolleyPatterns");
        }
        // Sets a 120000 ms timeout, one retry and a multiplier of 1.0. Volley adds timeout ×
        // multiplier on each retry, so the single retry waits 240000 ms.
        req.setRetryPolicy(new DefaultRetryPolicy(
                60 * 2000
                , 1,
                1.0F));
        getRequestQueue().add(req);
    }

    /**
     * The tag set here is never empty, so addToRequestQueue keeps it.
     */
    public final <T> void addToRequestQueueWithTag(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? "VolleyPatterns" : tag);
        addToRequestQueue(req);
    }

    public final void cancelPendingRequests(Object tag) {
        RequestQueue queue = requestQueue;
        // Does nothing before a queue has been created and does not build one.
        if(queue != null) {
            if (TextUtils.isEmpty((CharSequence) tag)) {
                tag = "VolleyPatterns";
            }
            // Cancels every queued request carrying this exact tag. Compares references, not
            // contents: only the same String instance matches. The interned default literal does
            // match requests tagged by default.
            queue.cancelAll(tag);
        }
    }

    public final ImageLoader getImageLoader() {
        // Ensures the queue exists before the ImageLoader is constructed over it.
        getRequestQueue();
        if(imageCache == null) {
            imageCache = new BitmapMemoryCache();
        }
        BitmapMemoryCache cache = imageCache;
        if(imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, cache);
            new BitmapMemoryCache();
        }

        return imageLoader;
    }

}
