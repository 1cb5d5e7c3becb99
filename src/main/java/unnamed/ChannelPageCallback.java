/*
 * Delivers a later page of live channels to the paging library. When the response holds a channel
 * list, the list is passed on with the next key set to the current key plus one, or to null when
 * the page is empty, which ends paging.
 */
package unnamed;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;
import com.cyneria.iq.models.LiveChannelsModel;

public final class ChannelPageCallback extends ApiResponseObserver<LiveChannelsModel> {
    public final PageKeyedDataSource.LoadParams params;
    public final PageKeyedDataSource.LoadCallback callback;

    @Override
    public void onResult(LiveChannelsModel result, ErrorModel error) {
        super.onResult(result, error);
        // If the result or its list is null, and that includes every error response, the callback
        // is not called for this page.
        if(result != null && result.getChannelList() != null) {
            // For example, key 3 with items gives next key 4, while key 3 with an empty list gives
            // null.
            callback.onResult(result.getChannelList(), !result.getChannelList().isEmpty() ?
                    (Integer)params.key + 1 : null);
        }
    }

    public ChannelPageCallback(Context mContext, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
        super(mContext);
        this.params = params;
        this.callback = callback;
    }
}
