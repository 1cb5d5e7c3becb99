package unnamed;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;

import com.cyneria.iq.mobil.provider.network.model.response.search.ProductListResponse;
import com.cyneria.iq.models.Products;

import java.util.List;

/**
 * Answer of SearchProductsDataSource's first page: publishes the initial load state and hands a
 * non-empty page to the paging callback, with page 2 as the next key.
 */
public final class InitialLoadObserver extends ApiResponseObserver<ProductListResponse> {
    public final SearchProductsDataSource source;
    public final PageKeyedDataSource.LoadInitialCallback<Integer, Products> callback;

    public InitialLoadObserver(SearchProductsDataSource source, Context context,
                               PageKeyedDataSource.LoadInitialCallback<Integer, Products> callback) {
        super(context);
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onResult(ProductListResponse result, ErrorModel error) {
        super.onResult(result, error);
        // The request runs on the io scheduler, so the state is posted to the main thread.
        if (error != null) {
            source.initialLoadState.postValue(SearchState.ERROR);
            return;
        }
        List<Products> data = result == null ? null : result.getProductsList();
        if (data == null || data.isEmpty()) {
            source.initialLoadState.postValue(SearchState.EMPTY);
            return;
        }
        source.initialLoadState.postValue(SearchState.LOADED);
        // Page 1 is the lowest key, so there is no previous page.
        callback.onResult(data, null, 2);
    }
}
