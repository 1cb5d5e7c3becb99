package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

/**
 * Answer to a starting match's request: the answer goes to the given LiveData, an error to the
 * data source's errorLiveData. Either way the page has stopped loading.
 */
public class DataSourceResultObserver<T extends BaseResponse> extends ApiResponseObserver<T> {
    public final DailySportsDataSource dataSource;
    public final MutableLiveData<T> result;

    public DataSourceResultObserver(DailySportsDataSource dataSource, MutableLiveData<T> result) {
        super(dataSource.context);
        this.dataSource = dataSource;
        this.result = result;
    }

    @Override
    public final void onResult(T response, ErrorModel error) {
        super.onResult(response, error);
        dataSource.pageNumber.setValue(1);
        if (error != null) {
            dataSource.errorLiveData.setValue(error);
            return;
        }
        result.setValue(response);
    }
}
