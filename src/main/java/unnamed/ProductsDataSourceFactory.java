/*
 * Paging factory that builds a new ProductsPagingSource from the stored context, query, id and
 * page on each create call. It then publishes that source, so observers of sourceLiveData can
 * reach the current one.
 */
package unnamed;

import android.content.Context;

import androidx.paging.DataSource;

import com.cyneria.iq.models.Products;

public final class ProductsDataSourceFactory extends DataSource.Factory<Integer, Products> {
    public Context context;
    public String query;
    public Integer id;
    public Integer page;

    public LoadStatusLiveData<ProductsPagingSource> sourceLiveData;

    public ProductsDataSourceFactory(Context context, String query, Integer id, Integer page) {
        this.context = context;
        this.query = query;
        this.id = id;
        this.page = page;

        sourceLiveData = new LoadStatusLiveData<>();
    }

    @Override
    public DataSource<Integer, Products> create() {
        ProductsPagingSource source = new ProductsPagingSource(context, query, id, page);
        // postValue delivers on the main thread later, so observers may see the new source only
        // after create has returned.
        sourceLiveData.postValue(source);
        return source;
    }
}
