/*
 * Receives one page loaded forward by ProductPagingDataSource.loadAfter and passes its products to
 * the paging callback, with the key of the following page. A null response or null product list
 * returns without calling the callback.
 */
package unnamed;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;
import com.cyneria.iq.mobil.provider.network.model.response.content.ModuleContentResponse;

public final class NextPageCallback extends ApiResponseObserver<ModuleContentResponse>
{

    public final PageKeyedDataSource.LoadParams params;
    public final PageKeyedDataSource.LoadCallback callback;

    @Override
    public final void onResult( ModuleContentResponse response, ErrorModel error )
    {
        super.onResult( response, error );

        if ( response == null || response.getProducts() == null )
            return;

        // An empty page gives a null next key, which ends forward paging; otherwise the key is the
        // requested page plus one, so page 3 gives 4.
        Integer adjacentKey = ( response.getProducts().isEmpty() ) ? null : ( (Integer)params.key ) + 1;
        callback.onResult( response.getProducts(), adjacentKey );
    }

    public NextPageCallback( Context mContext, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback )
    {
        super( mContext );

        this.params = params;
        this.callback = callback;
    }
}
