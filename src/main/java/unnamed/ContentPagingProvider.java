/*
 * Builds paged product lists for a search. One ProductsPagingSource is created directly and
 * published through the factory's sourceLiveData, and the loading and error LiveData are
 * switch-mapped from that LiveData, so they follow whichever source it holds. The paged list is
 * built from the same factory, with a config derived from the page size i.
 */
package unnamed;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;
import com.cyneria.iq.models.Products;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.Executor;

public final class ContentPagingProvider
	extends ViewModel {

	public final LiveData<PagedList<Products>> pagedList;

	public final LiveData<List<SearchCategory>> errorState;

	public final LiveData<SearchState> loadingState;

	/**
	 * The same instance that was first published into the factory's sourceLiveData.
	 */
	public ProductsPagingSource dataSource;

	/**
	 * The requests of the directly built source; the fragment clears them when it is destroyed.
	 */
	public final CompositeDisposable subscriptions;

	public ContentPagingProvider(Context context, final String str, final Integer num, final Integer num2, int i) {
		ProductsDataSourceFactory productsDataSourceFactory =
			new ProductsDataSourceFactory(context, str, num, num2);
		ProductsPagingSource productsDataSource = new ProductsPagingSource(context, str, num, num2);
		productsDataSourceFactory.sourceLiveData.setValue(productsDataSource);
		dataSource = productsDataSource;
		subscriptions = productsDataSource.disposables;
		Transformations.switchMap(productsDataSourceFactory.sourceLiveData, source -> (LiveData<List<Products>>) DispatchHandler.KIND_14.apply(source));

		loadingState = Transformations.switchMap(productsDataSourceFactory.sourceLiveData, source -> (LiveData<SearchState>) SwitchDispatcher.modeSixteen.apply(source));
		errorState = Transformations.switchMap(productsDataSourceFactory.sourceLiveData, source -> (LiveData<List<SearchCategory>>) Dispatcher3.SEARCH_MAPPER.apply(source));
		if (i < 1) {
			throw new IllegalArgumentException("Page size must be a positive number");
		}
		// For example, i = 20 gives pages of 20 items, a prefetch of 20 items ahead and an initial
		// load hint of 60. With placeholders enabled, positions that are not loaded yet appear in
		// the list as nulls.
		PagedList.Config config = new PagedList.Config.Builder().setPageSize(i).setPrefetchDistance(i).setEnablePlaceholders(true).setInitialLoadSizeHint(i * 3).build();
		Executor executor = ArchTaskExecutor.getIOThreadExecutor();
		// Pages are fetched on the io executor.
		pagedList = new LivePagedListBuilder<>(productsDataSourceFactory, config).setFetchExecutor(executor).build();
	}
}
