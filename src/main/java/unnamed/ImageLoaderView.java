package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import java.util.concurrent.Executor;

public final class ImageLoaderView extends ViewModel {
    public ImageResultHolder mLoader;

    /**
     * The data sources are configured before the load task is created from the factory.
     */
    public ImageLoaderView(Context context, int i) {
        LiveSportsDataSourceFactory liveSportsDataSourceFactory = new LiveSportsDataSourceFactory(context, i);
        ImageRequestHelper.configure(liveSportsDataSourceFactory.mDataSources, Function19.INSTANCE);
        ListConfig.CacheConfigBuilder cacheConfig = new ListConfig.CacheConfigBuilder(20, 20, false, 60);
        // The same executor is passed for both executor parameters.
        Executor executor = AppExecutors.ioExecutor;
        this.mLoader = new ImageLoadTask(executor, liveSportsDataSourceFactory, cacheConfig, executor).resultHolder;
    }
}
