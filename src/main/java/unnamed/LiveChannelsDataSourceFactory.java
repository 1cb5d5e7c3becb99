package unnamed;

import com.cyneria.iq.models.LiveChannelsObject;

public final class LiveChannelsDataSourceFactory extends dx.a<Integer, LiveChannelsObject> {
    public String categoryId;
    public String query;
    public LoadStatusLiveData<LiveChannelsDataSource> sourceLiveData;

    public LiveChannelsDataSourceFactory(String categoryId, String query) {
        this.categoryId = categoryId;
        this.query = query;
        this.sourceLiveData = new LoadStatusLiveData<>();
    }

    @Override
    public final dx<Integer, LiveChannelsObject> a() {
        LiveChannelsDataSource liveChannelsDataSource = new LiveChannelsDataSource(this.categoryId, this.query);
        this.sourceLiveData.postValue(liveChannelsDataSource);
        return liveChannelsDataSource;
    }
}
