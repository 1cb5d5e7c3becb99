/*
 * A paging DataSource factory for search results. Each create builds a new
 * SearchProductsDataSource from the stored context, query, category, page number and page size,
 * then publishes it through sourceLiveData so observers can reach the current source.
 */
package unnamed;

import android.content.Context;

import androidx.paging.DataSource;

import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;
import com.cyneria.iq.models.Products;

public final class SearchDataSourceFactory extends DataSource.Factory<Integer, Products> {

   public Context context;
   public String query;
   public Integer pageNo;
   public Integer pageSize;
   public SearchCategory category;
   /**
    * Holds the most recently created source and is replaced on each create.
    */
   public LoadStatusLiveData<SearchProductsDataSource> sourceLiveData;

   public SearchDataSourceFactory(
      Context context, String query, Integer pageNo, Integer pageSize, SearchCategory category
   ) {
      this.context = context;
      this.query = query;
      this.pageNo = pageNo;
      this.pageSize = pageSize;
      this.category = category;
      this.sourceLiveData = new LoadStatusLiveData<>();
   }

   @Override
   public final DataSource<Integer, Products> create() {
      SearchProductsDataSource source = new SearchProductsDataSource(this.context, this.query, this.category, this.pageNo, this.pageSize);
      // Published before it is returned. Because the fields are public and read at each create, a
      // change to the query or category affects only sources created afterwards.
      this.sourceLiveData.postValue(source);
      return source;
   }
}
