/*
 * Paging data source factory for products in one category and query, starting from a given page.
 * Each create builds a new ProductPagingDataSource and hands it to one of three live data holders
 * chosen by the category. getSubject returns that same holder, so observers see every new source,
 * including those made after invalidation.
 */
package unnamed;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;
import com.cyneria.iq.models.Products;

public final class ProductsDataSourceFactory2 extends PageKeyedDataSource.Factory<Integer, Products> {
    public String query;
    public String category;
    public LoadStatusLiveData<ProductPagingDataSource> defaultSubject;
    public LoadStatusLiveData<ProductPagingDataSource> weekendSubject;
    public LoadStatusLiveData<ProductPagingDataSource> continueWatchingSubject;
    public boolean isContinueWatching;
    public boolean isWeekend;
    public Context context;
    public int page;

    public ProductsDataSourceFactory2(Context context, String category, String Query, int page) {
        this.query = Query;
        this.category = category;
        this.page = page;
        defaultSubject = new LoadStatusLiveData<>();
        weekendSubject = new LoadStatusLiveData<>();
        continueWatchingSubject = new LoadStatusLiveData<>();
        this.context = context;
        // The category is compared against fixed literals, so a null category leaves both flags
        // false and selects the default holder.
        isContinueWatching = "IzlemeyeDevamEt".equals(category);
        isWeekend = "HaftaninMaclari".equals(category);
    }

    @Override
    public PageKeyedDataSource<Integer, Products> create() {
        ProductPagingDataSource productPagingDataSource = new ProductPagingDataSource(context, category, query, page);
        // Uses the same flag order as getSubject, so each source lands in the holder that
        // getSubject returns.
        if (isContinueWatching)
            continueWatchingSubject.postValue(productPagingDataSource);
        else if (isWeekend)
            weekendSubject.postValue(productPagingDataSource);
        else
            defaultSubject.postValue(productPagingDataSource);
        return productPagingDataSource;
    }

    public LoadStatusLiveData<ProductPagingDataSource> getSubject() {
        if (isContinueWatching) {
            return continueWatchingSubject;
        } else if (isWeekend) {
            return weekendSubject;
        } else {
            return defaultSubject;
        }
    }
}
