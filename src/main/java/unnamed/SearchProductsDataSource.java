/*
 * Feeds the paging library with search results, one numbered page of the content list per request.
 * loadInitial asks for page 1 and hands the response to InitialLoadObserver, while loadBefore and
 * loadAfter share loadPage, which requests the page named by the key and computes the neighbouring
 * key. The keyword, category and ordering are final fields, so a different search needs a new data
 * source. The first load and later pages publish their status through separate LiveData, and every
 * request observer is kept in one CompositeDisposable.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.paging.PageKeyedDataSource;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import com.cyneria.iq.mobil.provider.network.model.request.search.ProductListRequest;
import com.cyneria.iq.mobil.provider.network.model.response.search.ProductListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;
import com.cyneria.iq.models.Products;

import java.util.List;
import io.reactivex.Single;

public final class SearchProductsDataSource extends PageKeyedDataSource<Integer, Products> {

    /** Which neighbour of a loaded page loadPage fetches. */
    public enum LoadDirection { BEFORE, AFTER }

    public final Context context;
    public final SearchCategory category;
    public final String keyword;
    public final Integer orderField;
    public final Integer orderMode;
    public final Scheduler ioScheduler = (Scheduler) Schedulers.io();
    public final ApiService2 apiService = ApiClient.getService();
    /**
     * Collects each request observer so that pending requests can be disposed together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * loadPage writes only rangeLoadState, so the status of a later page never replaces the status
     * of the first page.
     */
    public final LoadStatusLiveData<SearchState> initialLoadState = new LoadStatusLiveData<>();
    public final LoadStatusLiveData<SearchState> rangeLoadState = new LoadStatusLiveData<>();

    public SearchProductsDataSource(@NonNull final Context context,
                                    @Nullable final String keyword,
                                    @NonNull final SearchCategory category,
                                    @Nullable final Integer orderField,
                                    @Nullable final Integer orderMode) {
        this.context = context;
        this.keyword = keyword;
        this.orderField = orderField;
        this.orderMode = orderMode;
        this.category = category;
    }

    @Override
    public final void loadInitial(@NonNull LoadInitialParams<Integer> params,
                                  @NonNull LoadInitialCallback<Integer, Products> callback) {
        initialLoadState.setValue(SearchState.LOADING);

        final String faceTitle = category.getFaceTitle();
        final ProductListRequest requestModel = new ProductListRequest();
        // Page numbering starts at 1, and the count is the size the paging config requests for the
        // first load.
        requestModel.setCount(params.requestedLoadSize);
        requestModel.setPage(1);
        requestModel.setOrderField(orderField);
        requestModel.setOrderMode(orderMode);
        requestModel.setSearchKeyword(keyword);
        requestModel.setFaceTitle(faceTitle);

        final Single<ProductListResponse> listRequest =
                apiService.getContentList(requestModel).subscribeOn(ioScheduler);
        final InitialLoadObserver resultObserver =
                new InitialLoadObserver(this, context, callback);
        // The observer is subscribed and then tracked, since it is itself the Disposable added to
        // the composite.
        listRequest.subscribe(resultObserver);
        disposables.add(resultObserver);
    }

    @Override
    public final void loadBefore(@NonNull LoadParams<Integer> params,
                                 @NonNull LoadCallback<Integer, Products> callback) {
        loadPage(LoadDirection.BEFORE, params, callback);
    }

    @Override
    public final void loadAfter(@NonNull LoadParams<Integer> params,
                                @NonNull LoadCallback<Integer, Products> callback) {
        loadPage(LoadDirection.AFTER, params, callback);
    }

    /**
     * Serves both directions: it fetches the page numbered params.key with the same filters as the
     * first load, then passes the rows and the next key in that direction to the callback.
     */
    public final void loadPage(@NonNull final LoadDirection direction,
                               @NonNull LoadParams<Integer> params,
                               @NonNull LoadCallback<Integer, Products> callback) {
        rangeLoadState.setValue(SearchState.LOADING);

        final String faceTitle = category.getFaceTitle();
        final ProductListRequest requestModel = new ProductListRequest();
        requestModel.setCount(params.requestedLoadSize);
        // The key is a page number produced by an earlier load, e.g. 2 after the first page.
        requestModel.setPage(params.key);
        requestModel.setOrderField(orderField);
        requestModel.setOrderMode(orderMode);
        requestModel.setSearchKeyword(keyword);
        requestModel.setFaceTitle(faceTitle);

        final Single<ProductListResponse> listRequest =
                apiService.getContentList(requestModel).subscribeOn(ioScheduler);
        final ApiResponseObserver<ProductListResponse> resultObserver
                = new ApiResponseObserver<ProductListResponse>(context) {
            @Override
            public void onResult(@Nullable ProductListResponse result, @Nullable ErrorModel error) {
                super.onResult(result, error);

                // An error takes precedence over a result, and a null result without an error
                // counts as empty; neither path calls the callback.
                if (error != null) {
                    rangeLoadState.setValue(SearchState.ERROR);
                } else if (result == null) {
                    rangeLoadState.setValue(SearchState.EMPTY);
                } else {
                    final List<Products> data = result.getProductsList();
                    // A null or empty page sets EMPTY and never calls onResult, so no further
                    // key is produced in this direction.
                    if (data == null || data.isEmpty()) {
                        rangeLoadState.setValue(SearchState.EMPTY);
                    } else {
                        rangeLoadState.setValue(SearchState.LOADED);
                        @Nullable Integer adjacentPageKey = null;
                        switch (direction) {
                            case BEFORE:
                                // Pages count down to 1: key 3 gives 2, while key 1 gives 0, which
                                // leaves the key null and stops loading backwards.
                                final int prevPage = params.key - 1;
                                if (prevPage >= 1) {
                                    adjacentPageKey = prevPage;
                                }
                                break;
                            case AFTER:
                                // A full page means more may follow: with a load size of 20, 20
                                // rows give key+1, while 15 rows give null and stop loading
                                // forwards.
                                if (data.size() >= params.requestedLoadSize) {
                                    adjacentPageKey = params.key + 1;
                                }
                                break;
                        }
                        // The paging library uses this key for the next loadBefore or loadAfter,
                        // and null ends that direction.
                        callback.onResult(data, adjacentPageKey);
                    }
                }
            }
        };
        listRequest.subscribe(resultObserver);
        disposables.add(resultObserver);
    }

}
