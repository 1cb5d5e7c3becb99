package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.cyneria.iq.models.BlackOutResponseModel;

/** Answer to a starting match's blackout request (see DataSourceResultObserver). */
public final class BlackOutObserver extends DataSourceResultObserver<BlackOutResponseModel> {
    public BlackOutObserver(DailySportsDataSource dataSource, MutableLiveData<BlackOutResponseModel> result) {
        super(dataSource, result);
    }
}
