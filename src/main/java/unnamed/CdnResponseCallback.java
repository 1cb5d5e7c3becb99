package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.cyneria.iq.models.CdnLiveSportResponseData;

/** Answer to the starting match's CDN request (see DataSourceResultObserver). */
public final class CdnResponseCallback extends DataSourceResultObserver<CdnLiveSportResponseData> {
    public CdnResponseCallback(DailySportsDataSource dataSource, MutableLiveData<CdnLiveSportResponseData> result) {
        super(dataSource, result);
    }
}
