/*
 * Loads live TV channels for one category in pages of 20 for the paging library. loadInitial
 * requests page 1, hands over its results with 2 as the next key, and reports progress through
 * loadState. loadAfter requests the page named by its key and leaves ChannelPageCallback to work
 * out the key after it. Every request's observer is added to disposables, so disposing that one
 * container cancels all pending requests together.
 */
package unnamed;

import androidx.paging.PageKeyedDataSource;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.request.LiveChannelsModelRequest;
import com.cyneria.iq.models.LiveChannelsModel;
import com.cyneria.iq.models.LiveChannelsObject;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public final class LiveChannelsDataSource extends PageKeyedDataSource<Integer, LiveChannelsObject> {

    public CompositeDisposable disposables;
    public String categoryId, categoryType;

    // Load state codes: 0 loading, 1 loaded with items, 2 empty, 3 failed
    public LoadStatusLiveData<Integer> loadState;

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, LiveChannelsObject> callback) {
        loadState.postValue(0);

        // The request asks for 20 items per page and page number 1; later page numbers come from
        // the paging key.
        Single<LiveChannelsModel> request = ApiClient.getApi().getLiveTvChannels(new LiveChannelsModelRequest(20, 1, categoryId, categoryType));
        ApiResponseObserver<LiveChannelsModel> observer = new ApiResponseObserver<LiveChannelsModel>(GlobalState.getAppContext()) {
                    @Override
                    public void onResult(LiveChannelsModel result, ErrorModel error) {
                        super.onResult(result, error);

                        // An error posts 3 and does not call the callback, so the initial load
                        // receives no data.
                        if(error != null) {
                            loadState.postValue(3);
                        } else if(result != null) {
                            // A null previous key marks page 1 as the first page, and 2 is the key
                            // that loadAfter will receive next. The list is handed over before any
                            // state is posted, even when it is empty.
                            callback.onResult(result.getChannelList(), null, 2);
                            // A null or empty list posts 2, so observers can tell an empty
                            // category apart from a loaded one.
                            if(result.getChannelList() != null && !result.getChannelList().isEmpty()){
                                loadState.postValue(1);
                            } else {
                                loadState.postValue(2);
                            }
                        }
                    }
                };
        // Subscribing starts the request. The observer is added to disposables so that a later
        // dispose of the container can cancel the request.
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, LiveChannelsObject> callback) {
        // params.key is the page number to fetch, for example 2 right after the initial load.
        Single<LiveChannelsModel> request = ApiClient.getApi().getLiveTvChannels(new LiveChannelsModelRequest(20, params.key, categoryId, categoryType));
        ChannelPageCallback observer = new ChannelPageCallback(GlobalState.getAppContext(), params, callback);
        request.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Left empty because loadInitial passes a null previous key, so there are no earlier pages to
     * load.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, LiveChannelsObject> callback) {

    }

    public LiveChannelsDataSource(String categoryId, String categoryType) {
        this.categoryId = categoryId;
        this.categoryType = categoryType;
        disposables = new CompositeDisposable();
        loadState = new LoadStatusLiveData<>();
    }
}
