package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.cyneria.iq.models.BlackOutResponseModel;

/**
 * Answer to a starting match's blackout request: the answer goes to the given LiveData, an error
 * to the data source's errorLiveData. Either way the page has stopped loading.
 */
public final class BlackOutObserver extends ApiResponseObserver<BlackOutResponseModel> {
    public final DailySportsDataSource dataSource;
    public final MutableLiveData<BlackOutResponseModel> result;

    public BlackOutObserver(DailySportsDataSource dataSource, MutableLiveData<BlackOutResponseModel> result) {
        super(dataSource.context);
        this.dataSource = dataSource;
        this.result = result;
    }

    @Override
    public final void onResult(BlackOutResponseModel response, ErrorModel error) {
        super.onResult(response, error);
        dataSource.pageNumber.setValue(1);
        if (error != null) {
            dataSource.errorLiveData.setValue(error);
            return;
        }
        result.setValue(response);
    }
}
