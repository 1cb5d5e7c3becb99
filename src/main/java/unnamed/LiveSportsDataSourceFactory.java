/*
 * Paging factory that creates a LiveSportsDataSource for one category and context on each create()
 * call. It publishes each new source through dataSourceLiveData, so observers can reach the source
 * the paging library is currently using.
 */
package unnamed;

import android.content.Context;

import androidx.paging.DataSource;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsCategoryItem;

public final class LiveSportsDataSourceFactory extends DataSource.Factory<Integer, LiveSportsCategoryItem> {

    public int categoryId;
    public LoadStatusLiveData<LiveSportsDataSource> dataSourceLiveData;
    public Context context;

    public LiveSportsDataSourceFactory(Context context, int categoryId) {
        this.categoryId = categoryId;
        dataSourceLiveData = new LoadStatusLiveData<>();
        this.context = context;
    }

    @Override
    public final DataSource<Integer, LiveSportsCategoryItem> create() {
        // Each call builds a fresh source with the same context and categoryId, because the paging
        // library asks the factory for a new source after the old one is invalidated.
        LiveSportsDataSource liveSportsDataSource = new LiveSportsDataSource(context, categoryId);
        dataSourceLiveData.postValue(liveSportsDataSource);
        return liveSportsDataSource;
    }
}
