package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsCategoryItem;

public final class LiveSportsDataSourceFactory extends dx.a<Integer, LiveSportsCategoryItem> {

    public int categoryId;
    public LoadStatusLiveData<LiveSportsDataSource> dataSourceLiveData;
    public Context context;

    public LiveSportsDataSourceFactory(Context context, int i2) {
        categoryId = i2;
        dataSourceLiveData = new LoadStatusLiveData<>();
        this.context = context;
    }

    @Override
    public final dx<Integer, LiveSportsCategoryItem> a() {
        LiveSportsDataSource liveSportsDataSource = new LiveSportsDataSource(context, categoryId);
        dataSourceLiveData.postValue(liveSportsDataSource);
        return liveSportsDataSource;
    }
}
