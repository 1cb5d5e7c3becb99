package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import java.util.concurrent.Executor;

public final class ImagePagedListProvider extends ViewModel
{
    public ProductsDataSourceFactory2 dataSourceFactory;
    public ProductPagedList pagedList;
    public ProductPagedList detailList;
    public ImageResultHolder boundaryCallback;

    public ImagePagedListProvider(final Context context, final String query, final String queryTag, final int networkState)
    {
        // The paged list and the detail list come from the same factory subject, each through a
        // different mapper.
        pagedList = (ProductPagedList)ImageRequestHelper.transform(((dataSourceFactory = new ProductsDataSourceFactory2(context, query, queryTag, networkState)).getSubject()), SwitchDispatcher.modeFourteen);
        detailList = (ProductPagedList)ImageRequestHelper.transform(dataSourceFactory.getSubject(), Dispatcher3.SESSION_MAPPER);
        final CacheConfig.CacheConfigBuilder builder = new CacheConfig.CacheConfigBuilder(50, 50, false, 150);
        final ProductsDataSourceFactory2 dataSourceFactory = this.dataSourceFactory;
        final Executor ioExecutor = TaskExecutors.ioExecutor;
        if (dataSourceFactory == null)
        {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // The same io executor fills both executor arguments. Only the task's result is kept.
        boundaryCallback = new ImageLoadTask(ioExecutor, dataSourceFactory, builder, ioExecutor).result;
    }
}
