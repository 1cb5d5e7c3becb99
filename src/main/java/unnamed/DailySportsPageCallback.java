package unnamed;

import android.content.Context;

import com.cyneria.iq.models.DailySportResponseData;
import com.cyneria.iq.models.DailySportsItem;

public final class DailySportsPageCallback extends ApiResponseObserver<DailySportResponseData> {
    public final ms1.f<Integer> loadParams;
    public final ms1.a<Integer, DailySportsItem> loadCallback;

    public DailySportsPageCallback(Context context, ms1.f<Integer> loadParams, ms1.a<Integer, DailySportsItem> loadCallback) {
        super(context);
        this.loadParams = loadParams;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onSuccess6(DailySportResponseData items, ErrorModel errorModel) {
        super.onSuccess6(items, errorModel);
        // A missing or empty response returns without calling loadCallback.
        if (items == null || items.getDailyResponse() == null || items.getDailyResponse().size() == 0)
            return;

        // Empty lists have already returned above, so the key is always loadParams.a + 1.
        Integer key = (items.getDailyResponse().isEmpty()) ? null : loadParams.a + 1;
        loadCallback.a(items.getDailyResponse(), key);
    }
}
