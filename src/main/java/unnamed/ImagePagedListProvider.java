/*
 * A ViewModel that wires up a paged product list. A ProductsDataSourceFactory2, built from the
 * given context, query, tag and network state, supplies the data sources. Two LiveData values
 * follow the factory's current source through switchMap, and a LivePagedListBuilder turns the
 * factory into the paged list LiveData held in boundaryCallback. reloadListWithNoCache invalidates
 * the current source so paging starts over.
 */
package unnamed;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.cyneria.iq.models.Products;

import java.util.concurrent.Executor;

public final class ImagePagedListProvider extends ViewModel
{
    public ProductsDataSourceFactory2 dataSourceFactory;
    public LiveData<Integer> pagedList;
    public LiveData<String> detailList;
    public LiveData<PagedList<Products>> boundaryCallback;

    public ImagePagedListProvider(final Context context, final String query, final String queryTag, final int networkState)
    {
        dataSourceFactory = new ProductsDataSourceFactory2(context, query, queryTag, networkState);
        // switchMap re-maps each source the factory publishes, so pagedList and detailList follow
        // the latest source instead of the first one.
        pagedList = Transformations.switchMap(dataSourceFactory.getSubject(), source -> (LiveData<Integer>) SwitchDispatcher.modeFourteen.apply(source));
        detailList = Transformations.switchMap(dataSourceFactory.getSubject(), source -> (LiveData<String>) Dispatcher3.SESSION_MAPPER.apply(source));
        // Pages of 50 items, loaded once the reader comes within 50 items of the end, with a first
        // load of 150 (three pages) and no placeholders for rows not yet loaded.
        final PagedList.Config config = new PagedList.Config.Builder().setPageSize(50).setPrefetchDistance(50).setEnablePlaceholders(false).setInitialLoadSizeHint(150).build();
        final ProductsDataSourceFactory2 dataSourceFactory = this.dataSourceFactory;
        final Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        if (dataSourceFactory == null)
        {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // The io executor fetches the pages. Only the built list's LiveData is kept.
        boundaryCallback = new LivePagedListBuilder<>(dataSourceFactory, config).setFetchExecutor(ioExecutor).build();
    }

    /**
     * Loads the list again from its first page: the current data source is invalidated, so the
     * paged list asks the factory for a fresh one.
     */
    public void reloadListWithNoCache() {
        ProductPagingDataSource source = dataSourceFactory.getSubject().getValue();
        if (source != null) {
            source.invalidate();
        }
    }
}
