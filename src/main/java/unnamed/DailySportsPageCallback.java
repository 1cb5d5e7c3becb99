/*
 * Observer for one loadAfter request: the ApiResponseObserver base handles each result first, then
 * a non-empty item list goes to the paging callback with next key loadParams.key + 1.
 */
package unnamed;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;

import com.cyneria.iq.models.DailySportResponseData;
import com.cyneria.iq.models.DailySportsItem;

public final class DailySportsPageCallback extends ApiResponseObserver<DailySportResponseData> {
    public final PageKeyedDataSource.LoadParams<Integer> loadParams;
    public final PageKeyedDataSource.LoadCallback<Integer, DailySportsItem> loadCallback;

    public DailySportsPageCallback(Context context, PageKeyedDataSource.LoadParams<Integer> loadParams, PageKeyedDataSource.LoadCallback<Integer, DailySportsItem> loadCallback) {
        super(context);
        this.loadParams = loadParams;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onResult(DailySportResponseData items, ErrorModel errorModel) {
        super.onResult(items, errorModel);
        // A null response or a null or empty list never reaches loadCallback, so no next key is
        // handed to the paging library.
        if (items == null || items.getDailyResponse() == null || items.getDailyResponse().size() == 0)
            return;

        // Empty lists have already returned above, so the key is always loadParams.key + 1.
        Integer key = (items.getDailyResponse().isEmpty()) ? null : loadParams.key + 1;
        loadCallback.onResult(items.getDailyResponse(), key);
    }
}
