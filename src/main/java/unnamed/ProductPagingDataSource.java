/*
 * Feeds a paged product list for one section and category from ApiService.getModuleContent, with
 * pages keyed by 1-based page numbers. loadInitial fetches page 1, reports its progress through
 * initialLoadState and errorMessage, and stores live-sport entries in DataCacheManager. loadAfter
 * and loadBefore fetch the page named by the key and hand the reply to NextPageCallback or
 * PreviousPageCallback, which compute the adjacent keys. Every request is observed on the Android
 * main thread, and each load replaces currentRequest with a new CompositeDisposable that holds
 * only that load's observer.
 */
package unnamed;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;
import io.reactivex.disposables.CompositeDisposable;

import com.cyneria.iq.mobil.provider.network.model.response.content.ModuleContentResponse;
import com.cyneria.iq.models.MatchRichModel;
import com.cyneria.iq.models.Products;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ProductPagingDataSource extends PageKeyedDataSource<Integer, Products>
{
    public CompositeDisposable currentRequest;

    public String categoryId;
    public String sectionId;
    public int pageSize;

    public ApiService contentService;

    public LoadStatusLiveData<Integer> initialLoadState;
    public LoadStatusLiveData<String> errorMessage;

    public Context context;

    public ProductPagingDataSource(Context context, String sectionId, String categoryId, int pageSize )
    {
        this.categoryId = categoryId;
        this.sectionId = sectionId;
        this.pageSize = pageSize;
        // One ApiService is built per data source and shared by all three loads.
        contentService = new ApiService( 2 );
        initialLoadState = new LoadStatusLiveData<>();
        errorMessage = new LoadStatusLiveData<>();
        this.context = context;
    }

    @Override
    public final void loadAfter( PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Products> callback )
    {
        currentRequest = new CompositeDisposable();

        CompositeDisposable requestTmp = currentRequest;
        // params.key is the page number the paging library asks for; pageSize is sent unchanged on
        // every request.
        Single request = contentService.getModuleContent( sectionId, categoryId, params.key.intValue(), pageSize ).observeOn( AndroidSchedulers.mainThread() );
        NextPageCallback observer = new NextPageCallback(context, params, callback );
        request.subscribe( observer );

        requestTmp.add( observer );
    }

    @Override
    public final void loadBefore( PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Products> callback )
    {
        currentRequest = new CompositeDisposable();

        CompositeDisposable requestTmp = currentRequest;
        Single request = contentService.getModuleContent( sectionId, categoryId, params.key.intValue(), pageSize ).observeOn( AndroidSchedulers.mainThread() );
        PreviousPageCallback observer = new PreviousPageCallback(context, params, callback );
        request.subscribe( observer );

        requestTmp.add( observer );
    }

    @Override
    public final void loadInitial( PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Products> callback )
    {
        currentRequest = new CompositeDisposable();

        // initialLoadState is set to 0 when the first load starts, then to 2 on a failed or empty
        // reply, or to 1 once the callback has received products.
        initialLoadState.setValue(0);

        CompositeDisposable requestTmp = currentRequest;
        Single request = contentService.getModuleContent( sectionId, categoryId, 1, pageSize ).observeOn( AndroidSchedulers.mainThread() );
        ApiResponseObserver observer = new ApiResponseObserver<ModuleContentResponse>( context )
        {
            @Override
            public void onResult( ModuleContentResponse response, ErrorModel error )
            {
                super.onResult( response, error );

                // A null response (the request failed) ends the load as an empty first page does,
                // with the failure's message.
                if ( response == null )
                {
                    initialLoadState.setValue(2);
                    errorMessage.setValue(error.message);
                    return;
                }

                // A reply with no products, whether null or empty, ends the load the same way but
                // takes its message from the response.
                if ( response.getProducts() == null || response.getProducts().isEmpty() )
                {
                    initialLoadState.setValue(2);
                    errorMessage.setValue(response.getMessage());
                    return;
                }

                // No previous key is given, so nothing comes before page 1, and 2 is the key the
                // first loadAfter will request.
                callback.onResult( response.getProducts(), null, 2 );
                initialLoadState.setValue(1);

                //   For Cache
                for (Products product : response.getProducts()) {
                    // Only products with live sport info are cached. A start time that fails to
                    // parse or parses to null skips that product without stopping the loop.
                    if (product.getLiveSportInfo() != null) {
                        try {
                            Date programStartDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC"), product.getLiveSportInfo().getStartTime());
                            if (programStartDate != null) {
                                // The start time is parsed as UTC, and the cached entry is stamped
                                // 60 * 60 * 3 * 1000 = 10,800,000 ms, three hours, before it.
                                MatchRichModel matchRichModel = new MatchRichModel(product.getLiveSportInfo().getChannelName(), product.getLiveSportInfo().getLigTvId(), programStartDate.getTime() - 60 * 60 * 3 * 1000);

                                // ensureData runs before DataCacheManager.data is touched, and
                                // recentItems is created on first use; entries are appended
                                // without any check for existing ones.
                                DataCacheManager.getInstance().ensureData();
                                if (DataCacheManager.data.recentItems == null) {
                                    DataCacheManager.data.recentItems = new ArrayList<>();
                                }
                                DataCacheManager.data.recentItems.add(matchRichModel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        request.subscribe( observer );

        requestTmp.add( observer );
    }
}
