package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import java.util.concurrent.Executor;

public final class ContentPagingProvider
	extends ViewModel {

	public final ImageResultHolder pagedList;

	public final StateLiveData errorState;

	public final StateLiveData loadingState;

	public ProductsDataSource dataSource;

	public ContentPagingProvider(Context context, final String str, final Integer num, final Integer num2, int i) {
		ProductsDataSourceFactory productsDataSourceFactory =
			new ProductsDataSourceFactory(context, str, num, num2);
		// dataSource is this directly built instance, added to the factory's sourceLiveData. num
		// and num2 may be null.
		ProductsDataSource productsDataSource = new ProductsDataSource(context, str, num, num2);
		productsDataSourceFactory.sourceLiveData.setValue(productsDataSource);
		dataSource = productsDataSource;
		ImageRequestHelper.map(productsDataSourceFactory.sourceLiveData, DispatchHandler.KIND_14);

		loadingState = (StateLiveData) ImageRequestHelper.map(productsDataSourceFactory.sourceLiveData, SwitchDispatcher.modeSixteen);
		errorState = (StateLiveData) ImageRequestHelper.map(productsDataSourceFactory.sourceLiveData, Dispatcher3.SEARCH_MAPPER);
		// The page size is checked only after the state mappings exist. A value below 1 throws
		// before pagedList is set.
		if (i < 1) {
			throw new IllegalArgumentException("Page size must be a positive number");
		}
		// For example, i = 20 gives (20, 20, true, 60).
		CacheConfig.CacheConfigBuilder builder = new CacheConfig.CacheConfigBuilder(i, i, true, i * 3);
		Executor executor = TaskExecutors.ioExecutor;
		// The same ioExecutor is passed for both executor arguments.
		pagedList = new ImageLoadTask(executor, productsDataSourceFactory, builder, executor).result;
	}
}
