package unnamed;

import android.content.Context;

import androidx.paging.DataSource;

import com.cyneria.iq.models.DailySportsItem;

/**
 * Makes the starting-match screen's DailySportsDataSource. The latest one is kept in dataSource,
 * for the screen's own requests, and posted to sourceLiveData, which the view model maps to its
 * LiveData fields.
 */
public final class DailySportsDataSourceFactory extends DataSource.Factory<Integer, DailySportsItem> {
    public final Context context;
    public final int geoLocationId;
    public final LoadStatusLiveData<DailySportsDataSource> sourceLiveData = new LoadStatusLiveData<>();
    public DailySportsDataSource dataSource;

    public DailySportsDataSourceFactory(Context context, int geoLocationId) {
        this.context = context;
        this.geoLocationId = geoLocationId;
        // Created up front, so the screen can send requests before the paged list asks for a source.
        this.dataSource = new DailySportsDataSource(context, geoLocationId);
    }

    @Override
    public final DataSource<Integer, DailySportsItem> create() {
        // The first source goes to the paged list; an invalidated one is replaced by a new source.
        if (dataSource.isInvalid()) {
            dataSource = new DailySportsDataSource(context, geoLocationId);
        }
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }
}
