/*
 * Declares cancellation control plus a nested callback that reports a fetch as cancelled,
 * succeeded with a result, or failed with an exception.
 */
package unnamed;

public interface Cancellable2 {
	void cancel();
	boolean isCanceled();

	public interface FetchCallback {
		void onCancelled();

		void onSuccess(
		        CacheKey cacheKey, Object obj, DataFetcher<?> dataFetcher, RequestContext requestContext, CacheKey key);
		void onFailure(
		        CacheKey cacheKey, Exception exception, DataFetcher<?> dataFetcher, RequestContext requestContext);
	}
}
