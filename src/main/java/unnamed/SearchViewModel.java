package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;
import com.cyneria.iq.models.Products;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Search results of one query in one category. searchStatus pages the products through a
 * SearchDataSourceFactory, searchResults follows the first-page state of the latest source, and
 * disposables holds every source's requests so that they end with the screen.
 */
public final class SearchViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveData<SearchState> searchResults;
    public final LiveData<PagedList<Products>> searchStatus;

    public SearchViewModel(Context context, String query, Integer orderField, Integer orderMode, SearchCategory category, int pageSize) {
        SearchDataSourceFactory factory = new SearchDataSourceFactory(context, query, orderField, orderMode, category);
        this.searchResults = Transformations.switchMap(factory.sourceLiveData, source -> {
            disposables.add(source.disposables);
            return source.initialLoadState;
        });
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(false)
                .build();
        this.searchStatus = new LivePagedListBuilder<>(factory, config).build();
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
