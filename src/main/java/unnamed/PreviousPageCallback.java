/*
 * Receives one page loaded backward by ProductPagingDataSource.loadBefore and passes its products
 * to the paging callback, with the key of the preceding page. A null response or null product list
 * returns without calling it.
 */
package unnamed;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;
import com.cyneria.iq.mobil.provider.network.model.response.content.ModuleContentResponse;

public final class PreviousPageCallback extends ApiResponseObserver<ModuleContentResponse>
{

    public final PageKeyedDataSource.LoadParams params;
    public final PageKeyedDataSource.LoadCallback callback;

    @Override
    public final void onResult( ModuleContentResponse response, ErrorModel error )
    {
        super.onResult( response, error );

        if ( response == null || response.getProducts() == null )
            return;

        // Pages are numbered from 1, so key 1 gives a null previous key and ends backward paging,
        // while key 3 gives 2.
        Integer adjacentKey = ( (Integer)params.key ) > 1 ? ( (Integer)params.key ) - 1 : null;
        callback.onResult( response.getProducts(), adjacentKey );
    }

    public PreviousPageCallback( Context mContext, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback )
    {
        super( mContext );

        this.params = params;
        this.callback = callback;
    }
}
