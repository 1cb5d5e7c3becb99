/*
 * Page-keyed paging source for live sports category items that fetches a single first page.
 * loadInitial builds a request for 20 items at page index 0, not daily, ordered by the value given
 * to the constructor. It observes the API answer on the main thread and reports progress through
 * loadState. loadBefore and loadAfter do nothing and never call their callbacks.
 */
package unnamed;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;
import com.cyneria.iq.mobil.provider.network.model.request.LiveSportsRequest;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsCategoryItem;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsResponse;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public final class LiveSportsDataSource extends PageKeyedDataSource<Integer, LiveSportsCategoryItem> {
    public Context context;
    public CompositeDisposable disposables;
    public LoadStatusLiveData<Integer> loadState;
    /**
     * Sent as the request's order field value on every initial load.
     */
    public int orderField;

    public LiveSportsDataSource(Context context, int homeStateOrderByType) {
        this.orderField = homeStateOrderByType;
        this.loadState = new LoadStatusLiveData<>();

        this.context = context;
    }

    @Override public void loadBefore(
            LoadParams<Integer> params,
            LoadCallback<Integer, LiveSportsCategoryItem> callback) {}

    @Override
    public void loadAfter(
            LoadParams<Integer> params, LoadCallback<Integer, LiveSportsCategoryItem> callback) {}

    @Override
    public void loadInitial(
            LoadInitialParams<Integer> params, LoadInitialCallback<Integer, LiveSportsCategoryItem> callback) {
        // Each loadInitial call creates a new CompositeDisposable that tracks only this request's
        // observer.
        disposables = new CompositeDisposable();
        // 0: loading, 1: loaded, 2: empty
        loadState.postValue(0);
        LiveSportsRequest liveSportsRequest = new LiveSportsRequest();
        // The request setters take strings, so the page size and index are converted with
        // String.valueOf.
        liveSportsRequest.setSportPageSize(String.valueOf(20));
        liveSportsRequest.setSportPageIndex(String.valueOf(0));
        liveSportsRequest.setIsDaily(false);
        liveSportsRequest.setOrderFieldValue(orderField);
        // The local copy keeps this call's container even if a later loadInitial replaces the
        // field.
        CompositeDisposable disposables = this.disposables;
        Single<LiveSportsResponse> single =
                ApiClient.getApi().getLiveSportsListWithGroup(liveSportsRequest).observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver<LiveSportsResponse> observer = new ApiResponseObserver<LiveSportsResponse>(context) {
            @Override public final void onResult(LiveSportsResponse result, ErrorModel errorModel) {
                super.onResult(result, errorModel);
                // A null result (the request failed) ends the load with status 2, the callback uncalled.
                if (result == null) {
                    loadState.postValue(2);
                    return;
                }

                // The callback receives the list even when empty, and an empty list for a null one
                // (an error answer carries none). Status then becomes 2 for null or empty, 1 otherwise.
                callback.onResult(result.getLiveSportsListDataGroup() != null ? result.getLiveSportsListDataGroup() : new ArrayList<>(), null, 1);
                if (result.getLiveSportsListDataGroup() == null || result.getLiveSportsListDataGroup().isEmpty()) {
                    loadState.postValue(2);
                } else {
                    loadState.postValue(1);
                }
            }
        };
        single.subscribe(observer);
        // The observer is added after subscribing, so disposing this container also disposes the
        // observer.
        disposables.add(observer);
    }
}
