package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.cyneria.iq.models.CdnLiveSportResponseData;

/**
 * Answer to the starting match's CDN request: the answer goes to the given LiveData, an error to
 * the data source's errorLiveData. Either way the page has stopped loading.
 */
public final class CdnResponseCallback extends ApiResponseObserver<CdnLiveSportResponseData> {
    public final DailySportsDataSource dataSource;
    public final MutableLiveData<CdnLiveSportResponseData> result;

    public CdnResponseCallback(DailySportsDataSource dataSource, MutableLiveData<CdnLiveSportResponseData> result) {
        super(dataSource.context);
        this.dataSource = dataSource;
        this.result = result;
    }

    @Override
    public final void onResult(CdnLiveSportResponseData response, ErrorModel error) {
        super.onResult(response, error);
        dataSource.pageNumber.setValue(1);
        if (error != null) {
            dataSource.errorLiveData.setValue(error);
            return;
        }
        result.setValue(response);
    }
}
