/*
 * Holds a LiveData of paged live sports category items for observers to display. A data source
 * factory built from the context and the int argument supplies the pages. LivePagedListBuilder
 * turns that factory into a LiveData that emits a new PagedList as pages load.
 */
package unnamed;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsCategoryItem;

import java.util.concurrent.Executor;

public final class ImageLoaderView extends ViewModel {
    public LiveData<PagedList<LiveSportsCategoryItem>> mLoader;

    public ImageLoaderView(Context context, int i) {
        LiveSportsDataSourceFactory liveSportsDataSourceFactory = new LiveSportsDataSourceFactory(context, i);
        Transformations.switchMap(liveSportsDataSourceFactory.dataSourceLiveData, source -> source.loadState);
        // Pages of 20, 20 ahead, no placeholders, 60 on the first load.
        PagedList.Config cacheConfig = new PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20)
                .setEnablePlaceholders(false).setInitialLoadSizeHint(60).build();
        Executor executor = ArchTaskExecutor.getIOThreadExecutor();
        // Loads run on the shared IO executor, so fetching pages does not block the main thread
        // that observes mLoader.
        this.mLoader = new LivePagedListBuilder<>(liveSportsDataSourceFactory, cacheConfig).setFetchExecutor(executor).build();
    }
}
