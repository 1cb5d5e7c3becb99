/*
 * Paging source for daily sports items, 20 per request, fetched through ApiService2 for the
 * current geoLocationId. loadInitial requests offset 0 zipped with the start mode request and
 * hands the first list to the paging callback with next key 1. Each loadAfter then requests offset
 * key times 20 and lets DailySportsPageCallback deliver that page and the following key.
 * loadBefore is empty, so paging only moves forward; results are observed on the main thread and
 * each subscription goes into the CompositeDisposable created for that load.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.models.BlackOutResponseModel;
import com.cyneria.iq.models.CdnLiveSportResponseData;
import com.cyneria.iq.models.DailySportRequest;
import com.cyneria.iq.models.DailySportResponseData;
import com.cyneria.iq.models.DailySportsItem;
import com.cyneria.iq.models.ShowCaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

public final class DailySportsDataSource extends PageKeyedDataSource<Integer, DailySportsItem> {
    /**
     * Static, so it is shared by all instances. loadInitial resets it to 0, and loadAfter sets it to the page index
     * times 20.
     */
    public static int pageOffset = 0;
    public MutableLiveData<Integer> pageNumber;
    public CompositeDisposable subscriptions;
    public ApiService2 repository;


    public MutableLiveData<ShowCaseModel> showCaseLiveData;
    public MutableLiveData<CdnLiveSportResponseData> cdnLiveSportData;
    public MutableLiveData<BlackOutResponseModel> blackOutData;
    public MutableLiveData<BlackOutResponseModel> blackOutUpdate;
    public MutableLiveData<Boolean> loadingState;
    public MutableLiveData<ErrorModel> errorLiveData;
    public MutableLiveData<DailySportResponseData> dailyLiveData;
    public int geoLocationId;
    public Context context;

    /**
     * The repository comes from ApiClient.getService(), and every MutableLiveData field starts
     * without a value.
     */
    public DailySportsDataSource(Context context, int geoLocationId) {
        this.geoLocationId = geoLocationId;
        this.pageNumber = new MutableLiveData<>();
        this.showCaseLiveData = new MutableLiveData<>();
        this.cdnLiveSportData = new MutableLiveData<>();
        this.blackOutData = new MutableLiveData<>();
        this.blackOutUpdate = new MutableLiveData<>();
        this.loadingState = new MutableLiveData<>();
        this.dailyLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.context = context;
        this.repository = ApiClient.getService();
    }

    @Override
    public final void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> loadParams, PageKeyedDataSource.LoadInitialCallback<Integer, DailySportsItem> callback) {
        pageOffset = 0;
        // Each load replaces subscriptions with a fresh CompositeDisposable; the previous one is no longer held
        // here.
        subscriptions = new CompositeDisposable();
        // The paging library calls loadInitial off the main thread, so the value is posted.
        pageNumber.postValue(0);
        DailySportRequest dailySportRequest = new DailySportRequest();
        // The page field carries an item offset rather than a page index: 0 here, 20 for key 1, 40
        // for key 2.
        dailySportRequest.setPage(String.valueOf(pageOffset));
        dailySportRequest.setCount(String.valueOf(20));
        dailySportRequest.setGeoLocationId(String.valueOf(geoLocationId));
        // The subscription is added to the composite created for this load, held locally.
        CompositeDisposable disposables = subscriptions;
        Single<StartModeResponse> start = repository.getStartMode();
        Single<DailySportResponseData> dailyResponse =
                repository.getDailySports(dailySportRequest);
        ApiResponseObserver responseHandler = new ApiResponseObserver<>(context);
        // Both sources are checked before zipping, so a null Single fails here with a
        // NullPointerException that names it.
        Objects.requireNonNull(start, "source1 is null");
        Objects.requireNonNull(dailyResponse, "source2 is null");
        // combines the start mode and the daily sports response into one result
        Single zipped = Single.zip(start, dailyResponse, responseHandler::apply).observeOn(AndroidSchedulers.mainThread());
        Disposable observer = zipped.subscribe(
                items -> {
                    // An error answer carries no list; the callback then gets an empty one.
                    List<DailySportsItem> list = ((DailySportResponseData) items).getDailyResponse();
                    // A null previous key and next key 1 tell the paging library there is nothing
                    // before this page and that loadAfter comes next with key 1, i.e. offset 20.
                    callback.onResult(list != null ? list : new ArrayList<>(), null, 1);
                },
                // A failed request ends loading and reports an invalid response.
                new CallbackWrapper(this, 6)
        );
        disposables.add(observer);
    }

    @Override
    public final void loadAfter(PageKeyedDataSource.LoadParams<Integer> loadParams, PageKeyedDataSource.LoadCallback<Integer, DailySportsItem> callback) {
        // Example: key 3 gives offset 60; being static, the field is overwritten for every
        // instance.
        pageOffset = loadParams.key * 20;
        subscriptions = new CompositeDisposable();
        DailySportRequest dailySportRequest = new DailySportRequest();
        dailySportRequest.setCount(String.valueOf(20));
        dailySportRequest.setPage(String.valueOf(pageOffset));
        dailySportRequest.setGeoLocationId(String.valueOf(geoLocationId));
        CompositeDisposable disposables = subscriptions;
        Single<DailySportResponseData> dailyResponse =
                repository.getDailySports(dailySportRequest).observeOn(AndroidSchedulers.mainThread());
        // The callback is both the observer and the Disposable added to this load's composite, so
        // disposing the composite cancels the request.
        DailySportsPageCallback pageCallback = new DailySportsPageCallback(context, loadParams, callback);
        dailyResponse.subscribe(pageCallback);
        disposables.add(pageCallback);
    }

    /**
     * Does nothing, matching the null previous key that loadInitial passes.
     */
    @Override
    public final void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, DailySportsItem> loadCallback) {

    }

    /**
     * The ServerError key fills both key and code, and the message is resolved from its string
     * resource id through context.
     */
    public final ErrorModel toErrorModel(ServerError serverError) {
        ErrorModel errorModel = new ErrorModel();
        errorModel.key = serverError.getKey();
        errorModel.code = serverError.getKey();
        errorModel.message = context.getString(serverError.getMessageId());
        return errorModel;
    }
}
