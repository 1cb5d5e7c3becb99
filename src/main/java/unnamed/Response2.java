package unnamed;

import com.android.volley.VolleyError;

/**
 * Encapsulates a parsed response for delivery.
 *
 * @param <T> Parsed type of this response
 */
public final class Response2<T> {

  /**
   * Callback interface for delivering parsed responses.
   */
  public interface ResponseListener<T> {
    /**
     * Called when a response is received.
     */
    void onResponse(T response);
  }

  /**
   * Callback interface for delivering error responses.
   */
  public interface ErrorListener {
    /**
     * Called with the error of a failed request.
     */
    void onError3(VolleyError error);
  }

  /** Parsed response, or null in the case of error. */
  public final T result;

  /** Cache metadata for this response, or null in the case of error. */
  public final ResponseCache.Entry cacheEntry;

  /** Error of a failed response, or null on success. */
  public final VolleyError error;

  /**
   * Starts false and is never changed by this class.
   */
  public boolean intermediate = false;

  /**
   * On success error is null, so callers can tell the two cases apart by checking error.
   */
  public Response2(T result, ResponseCache.Entry cacheEntry) {
    this.result = result;
    this.cacheEntry = cacheEntry;
    this.error = null;
  }

  /**
   * On failure result and cache entry are both null.
   */
  public Response2(VolleyError error) {
    this.result = null;
    this.cacheEntry = null;
    this.error = error;
  }
}
