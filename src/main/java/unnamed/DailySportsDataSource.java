package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.models.BlackOutResponseModel;
import com.cyneria.iq.models.CdnLiveSportResponseData;
import com.cyneria.iq.models.DailySportRequest;
import com.cyneria.iq.models.DailySportResponseData;
import com.cyneria.iq.models.DailySportsItem;
import com.cyneria.iq.models.ShowCaseModel;

import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Paged data source keyed by page index, using pages of 20 items.
 */
public final class DailySportsDataSource extends ms1<Integer, DailySportsItem> {
    /**
     * Static, so it is shared by all instances. m resets it to 0, and k sets it to the page index
     * times 20.
     */
    public static int pageOffset = 0;
    public xk1<Integer> pageNumber;
    public CompositeDisposable subscriptions;
    public ApiService2 repository;


    public xk1<ShowCaseModel> showCaseLiveData;
    public xk1<CdnLiveSportResponseData> cdnLiveSportData;
    public xk1<BlackOutResponseModel> blackOutData;
    public xk1<BlackOutResponseModel> blackOutUpdate;
    public xk1<Boolean> loadingState;
    public xk1<ErrorModel> errorLiveData;
    public int geoLocationId;
    public Context context;

    public DailySportsDataSource(Context context, int geoLocationId) {
        this.geoLocationId = geoLocationId;
        this.pageNumber = new xk1<>();
        this.showCaseLiveData = new xk1<>();
        this.cdnLiveSportData = new xk1<>();
        this.blackOutData = new xk1<>();
        this.blackOutUpdate = new xk1<>();
        this.loadingState = new xk1<>();
        new xk1<>();
        this.errorLiveData = new xk1<>();
        this.context = context;
        this.repository = ApiClient.getService();
    }

    @Override
    public final void m(ms1.e<Integer> loadParams, ms1.c<Integer, DailySportsItem> callback) {
        pageOffset = 0;
        // Each load replaces subscriptions with a fresh iq; the previous one is no longer held
        // here.
        subscriptions = new CompositeDisposable();
        pageNumber.j(0);
        DailySportRequest dailySportRequest = new DailySportRequest();
        // The request's page field carries an item offset, not a page index.
        dailySportRequest.setPage(String.valueOf(pageOffset));
        dailySportRequest.setCount(String.valueOf(20));
        dailySportRequest.setGeoLocationId(String.valueOf(geoLocationId));
        CompositeDisposable disposables = subscriptions;
        Single<StartModeResponse> start = repository.getStartMode();
        Single<DailySportResponseData> dailyResponse =
                repository.getDailySports(dailySportRequest);
        ApiResponseObserver responseHandler = new ApiResponseObserver<>(context);
        // Both sources are checked before zipping, so a null fails here with that message.
        Objects.requireNonNull(start, "source1 is null");
        Objects.requireNonNull(dailyResponse, "source2 is null");
        // combines the start mode and the daily sports response into one result
        vo0.a zipper = new vo0.a<>(responseHandler);
        Single[] sources = {start, dailyResponse};
        Single zipped = new wk2<>(sources, zipper).observeOn(AndroidSchedulers.mainThread());
        dt observer = new dt<DailySportResponseData>(
                items -> {
                    callback.a(items.getDailyResponse(), null, 1);
                },
                throwable -> {
                }

        );
        zipped.subscribe(observer);
        // Registered so it is disposed together with the other subscriptions.
        disposables.add(observer);
    }

    @Override
    public final void k(ms1.f<Integer> loadParams, ms1.a<Integer, DailySportsItem> callback) {
        // Example: page index 3 gives offset 60, sent as the request's page value.
        pageOffset = loadParams.a * 20;
        subscriptions = new CompositeDisposable();
        DailySportRequest dailySportRequest = new DailySportRequest();
        dailySportRequest.setCount(String.valueOf(20));
        dailySportRequest.setPage(String.valueOf(pageOffset));
        dailySportRequest.setGeoLocationId(String.valueOf(geoLocationId));
        CompositeDisposable disposables = subscriptions;
        Single<DailySportResponseData> dailyResponse =
                repository.getDailySports(dailySportRequest).observeOn(AndroidSchedulers.mainThread());
        DailySportsPageCallback pageCallback = new DailySportsPageCallback(context, loadParams, callback);
        dailyResponse.subscribe(pageCallback);
        disposables.add(pageCallback);
    }

    /**
     * Does nothing, so no load happens in this direction.
     */
    @Override
    public final void l(ms1.f<Integer> params, ms1.a<Integer, DailySportsItem> loadCallback) {

    }

    /**
     * The message text is looked up by resource id through context.
     */
    public final ErrorModel toErrorModel(ServerError serverError) {
        ErrorModel errorModel = new ErrorModel();
        errorModel.key = serverError.getKey();
        errorModel.message = context.getString(serverError.getMessageId());
        return errorModel;
    }
}
