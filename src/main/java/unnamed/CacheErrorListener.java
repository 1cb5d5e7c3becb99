/*
 * On a request error, takes the entry stored under cacheKey out of the cache's c map, puts the
 * error into the entry's c field, and passes the key and entry to the cache's a method.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public final class CacheErrorListener implements Response.ErrorListener {
	public final com.android.volley.toolbox.a cache;
	public final String cacheKey;

	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		String key = cacheKey;
		com.android.volley.toolbox.a cache = this.cache;
		com.android.volley.toolbox.a.b originEntry = cache.c.remove(key);
		// If nothing is stored under the key, for example because an earlier error already removed
		// it, the error is ignored.
		if (originEntry != null) {
			originEntry.c = volleyError;
			cache.a(key, originEntry);
		}
	}

	public CacheErrorListener(com.android.volley.toolbox.a cache, String cacheKey) {
		this.cache = cache;
		this.cacheKey = cacheKey;
	}
}
