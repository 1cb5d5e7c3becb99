/*
 * Serves the keyword product search as a paging source. loadInitial fetches page 1 and loadAfter
 * fetches each later page, and both go through search, which builds the request from the stored
 * keyword and sort order. Each callback hands the paging library the next key, and a null key ends
 * paging. Every load's observer is added to disposables, so whoever disposes that container drops
 * any answers still pending.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PageKeyedDataSource;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import com.cyneria.iq.mobil.provider.network.model.request.search.ProductSearchRequest;
import com.cyneria.iq.mobil.provider.network.model.response.search.ProductSearchResponse;
import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;
import com.cyneria.iq.models.Products;

import java.util.List;

/**
 * Pages the products found for one keyword through the search API. Keys are 1-based page numbers.
 * The first page also brings the result categories, published on loadState; result holds the
 * state of the first load and items the products of the page loaded last.
 */
public final class ProductsPagingSource extends PageKeyedDataSource<Integer, Products> {

    public final Context context;
    public final String keyword;
    public final Integer orderField;
    public final Integer orderMode;
    /**
     * Taken once per source from ApiClient; every page request goes through this one service.
     */
    public final ApiService2 apiService = ApiClient.getService();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final LoadStatusLiveData<SearchState> result = new LoadStatusLiveData<>();
    public final LoadStatusLiveData<List<SearchCategory>> loadState = new LoadStatusLiveData<>();
    public final LoadStatusLiveData<List<Products>> items = new LoadStatusLiveData<>();

    public ProductsPagingSource(Context context, String keyword, Integer orderField, Integer orderMode) {
        this.context = context;
        this.keyword = keyword;
        this.orderField = orderField;
        this.orderMode = orderMode;
    }

    /**
     * Builds a fresh request on each call, with page and count as given. Subscribing on io and
     * observing on the main thread means the observers' onResult runs on the main thread, which is
     * why setValue can be used there.
     */
    public final Single<ProductSearchResponse> search(int page, int count) {
        ProductSearchRequest request = new ProductSearchRequest();
        request.setKeyword(keyword);
        request.setPage(page);
        request.setCount(count);
        request.setOrderField(orderField);
        request.setOrderMode(orderMode);
        return apiService.searchContent(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final void loadInitial(@NonNull LoadInitialParams<Integer> params,
                                  @NonNull final LoadInitialCallback<Integer, Products> callback) {
        // postValue is used because loadInitial may be called off the main thread; LOADING reaches
        // observers later, through the main looper.
        result.postValue(SearchState.LOADING);
        final int count = params.requestedLoadSize;
        ApiResponseObserver<ProductSearchResponse> observer = new ApiResponseObserver<ProductSearchResponse>(context) {
            @Override
            public void onResult(@Nullable ProductSearchResponse response, @Nullable ErrorModel error) {
                super.onResult(response, error);
                // On an error or a null body, only ERROR is set and callback is never called, so
                // the paged list gets no first page.
                if (error != null || response == null) {
                    result.setValue(SearchState.ERROR);
                    return;
                }
                // Categories are published before the empty check, so they still reach loadState
                // when no product matched.
                loadState.setValue(response.getSearchCategoryList());
                List<Products> products = response.getProductsList();
                // A null or empty list sets EMPTY and also skips callback.
                if (products == null || products.isEmpty()) {
                    result.setValue(SearchState.EMPTY);
                    return;
                }
                items.setValue(products);
                // Example: with requestedLoadSize 21, a page of 21 products gives next key 2. A
                // page of 15 gives null, so loadAfter is never asked for more.
                result.setValue(SearchState.LOADED);
                // A page shorter than requested is the last one.
                callback.onResult(products, null, products.size() >= count ? 2 : null);
            }
        };
        // Page 1 is fixed here, matching the next key 2 handed out above.
        search(1, count).subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void loadBefore(@NonNull LoadParams<Integer> params,
                                 @NonNull LoadCallback<Integer, Products> callback) {
        // Paging starts at page 1, so nothing comes before it.
    }

    @Override
    public final void loadAfter(@NonNull final LoadParams<Integer> params,
                                @NonNull final LoadCallback<Integer, Products> callback) {
        // Unlike loadInitial, this path touches neither result nor loadState. A failed or empty
        // answer returns without calling callback.
        ApiResponseObserver<ProductSearchResponse> observer = new ApiResponseObserver<ProductSearchResponse>(context) {
            @Override
            public void onResult(@Nullable ProductSearchResponse response, @Nullable ErrorModel error) {
                super.onResult(response, error);
                if (error != null || response == null || response.getProductsList() == null) {
                    return;
                }
                List<Products> products = response.getProductsList();
                items.setValue(products);
                // Example: key 3 with requestedLoadSize 21 and 21 products returned gives next key
                // 4. With 20 products the key is null and paging stops.
                callback.onResult(products, products.size() >= params.requestedLoadSize ? params.key + 1 : null);
            }
        };
        // params.key is the page number handed out by the previous callback, starting from 2.
        search(params.key, params.requestedLoadSize).subscribe(observer);
        disposables.add(observer);
    }
}
