/*
 * Receives the outcome of one data fetch for a SourceLoadStep and passes it on to the step's
 * callback, but only while that request is still the step's active one.
 */
package unnamed;

public final class RequestCallback implements DataFetchTask.FetchCallback<Object>
{
    public final SourceLoadStep owner;
    public final DataLoader.LoadRequest request;
    
    public RequestCallback(final SourceLoadStep owner, final DataLoader.LoadRequest request) {
        this.owner = owner;
        this.request = request;
    }
    
    @Override
    public final void onFailed(final Exception ex) {
        // ignore results of a request that is no longer the active one
        final DataLoader.LoadRequest active = this.owner.activeRequest;
        if (active != null && active == this.request) {
            final SourceLoadStep owner = this.owner;
            // The failure is reported with the step's source key, the fetcher and the fetcher's
            // data source kind.
            owner.callback.onFailure(owner.sourceKey, ex, this.request.fetcher, this.request.fetcher.getDataSourceKind());
        }
    }
    
    @Override
    public final void onDataReady(final Object e) {
        final DataLoader.LoadRequest active = this.owner.activeRequest;
        // Same active-request guard as onFailed, so late results from a replaced request are
        // dropped.
        if (active != null && active == this.request) {
            final SourceLoadStep owner = this.owner;
            final DataLoader.LoadRequest request = this.request;
            final CachePolicy policy = owner.helper.cachePolicy;
            // Non-null data from a source kind that the cache policy accepts is kept in
            // pendingData, and the callback's onCancelled is called instead of success; null data
            // or an uncacheable source goes straight to onSuccess with the request key.
            if (e != null && policy.isCacheable(request.fetcher.getDataSourceKind())) {
                owner.pendingData = e;
                owner.callback.onCancelled();
            }
            else {
                owner.callback.onSuccess(request.key, e, request.fetcher, request.fetcher.getDataSourceKind(), owner.sourceKey);
            }
        }
    }
}
