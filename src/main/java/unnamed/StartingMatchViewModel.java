/*
 * Builds each screen LiveData from the factory's sourceLiveData with switchMap. When a new data
 * source is published, each LiveData stops following the old source's stream and follows the new
 * one's. The paged list is built from the same factory, and onCleared disposes the subscriptions
 * of the data source the factory holds.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.cyneria.iq.models.BlackOutResponseModel;
import com.cyneria.iq.models.CdnLiveSportResponseData;
import com.cyneria.iq.models.DailySportsItem;
import com.cyneria.iq.models.ShowCaseModel;

/**
 * The starting-match screen's state. Each LiveData follows the matching value of the factory's
 * current DailySportsDataSource, through the mappers the dispatchers hold for it; the daily
 * matches are paged 20 at a time.
 */
public final class StartingMatchViewModel extends ViewModel {
    public final DailySportsDataSourceFactory dataSourceFactory;
    public final LiveData<PagedList<DailySportsItem>> liveDataDailyMatchCategoryList;
    /** Load state of the page: 0 while loading, other values once an answer came. */
    public final LiveData<Integer> liveDataBannerList;
    public final LiveData<ErrorModel> liveDataErrorMessage;
    public final LiveData<ShowCaseModel> liveDataBannerListLive;
    public final LiveData<CdnLiveSportResponseData> liveDataShowReminderAlert;
    public final LiveData<BlackOutResponseModel> bannerOrDailyMatch;
    public final LiveData<BlackOutResponseModel> showStartMatchFinishedInfoDialog;
    /** TRUE once the session has to end. */
    public final LiveData<Boolean> liveDataRemarkWatchOnLiveMatchTv;

    public StartingMatchViewModel(Context context, int geoLocationId) {
        dataSourceFactory = new DailySportsDataSourceFactory(context, geoLocationId);
        LoadStatusLiveData<DailySportsDataSource> source = dataSourceFactory.sourceLiveData;
        // The mapper results are untyped and are cast to each field's LiveData type. Each mapper
        // must therefore return LiveData of that type for the source it is given.
        liveDataBannerList = Transformations.switchMap(source, s -> (LiveData<Integer>) DispatchHandler.KIND_15.apply(s));
        // The error stream is taken straight from the source's errorLiveData field, with no mapper
        // in between.
        liveDataErrorMessage = Transformations.switchMap(source, s -> s.errorLiveData);
        liveDataBannerListLive = Transformations.switchMap(source, s -> (LiveData<ShowCaseModel>) SwitchDispatcher.SHOW_CASE_LIVE_DATA.apply(s));
        liveDataShowReminderAlert = Transformations.switchMap(source, s -> (LiveData<CdnLiveSportResponseData>) Dispatcher3.PLAYER_MAPPER.apply(s));
        bannerOrDailyMatch = Transformations.switchMap(source, s -> (LiveData<BlackOutResponseModel>) DispatchHandler.KIND_16.apply(s));
        showStartMatchFinishedInfoDialog = Transformations.switchMap(source, s -> (LiveData<BlackOutResponseModel>) DispatchFunctions.function18.apply(s));
        liveDataRemarkWatchOnLiveMatchTv = Transformations.switchMap(source, s -> (LiveData<Boolean>) Dispatcher3.PRODUCT_MAPPER.apply(s));
        // The builder asks the factory for data sources and loads them in pages of 20 items.
        liveDataDailyMatchCategoryList = new LivePagedListBuilder<>(dataSourceFactory, 20).build();
    }

    @Override
    protected void onCleared() {
        // Only the data source the factory holds now is cleaned up. Its dataSource field is
        // dereferenced without a null check, so the factory must already have created one when the
        // ViewModel is cleared.
        DailySportsDataSource dataSource = dataSourceFactory.dataSource;
        if (dataSource.subscriptions != null) {
            dataSource.subscriptions.dispose();
        }
    }
}
