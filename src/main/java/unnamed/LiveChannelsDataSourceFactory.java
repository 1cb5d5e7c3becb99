/*
 * Builds a new live-channels data source for the stored category and query each time paging asks
 * for one. Each new source is posted to sourceLiveData so observers can reach it.
 */
package unnamed;

import androidx.paging.DataSource;

import com.cyneria.iq.models.LiveChannelsObject;

public final class LiveChannelsDataSourceFactory extends DataSource.Factory<Integer, LiveChannelsObject> {
    public String categoryId;
    public String query;
    public LoadStatusLiveData<LiveChannelsDataSource> sourceLiveData;

    public LiveChannelsDataSourceFactory(String categoryId, String query) {
        this.categoryId = categoryId;
        this.query = query;
        this.sourceLiveData = new LoadStatusLiveData<>();
    }

    @Override
    public final DataSource<Integer, LiveChannelsObject> create() {
        LiveChannelsDataSource liveChannelsDataSource = new LiveChannelsDataSource(this.categoryId, this.query);
        // postValue hands the value to the main thread later, so observers may still see the
        // previous source for a short time after create returns.
        this.sourceLiveData.postValue(liveChannelsDataSource);
        return liveChannelsDataSource;
    }
}
