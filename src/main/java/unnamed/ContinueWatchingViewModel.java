package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.cyneria.iq.mobil.provider.network.model.response.ContinueWatchingResponse;
import com.cyneria.iq.models.Products;

import java.util.ArrayList;
import java.util.List;

/**
 * The continue-watching row's data: responseData pages the user's unfinished products, 20 a page
 * as ApiService.getContinueWatching asks for them; resultData tells the first page's state: 0
 * loading, 1 shown, 2 empty or failed.
 */
public final class ContinueWatchingViewModel extends ViewModel {

    public static final int PAGE_SIZE = 20;

    public final LoadStatusLiveData<Integer> resultData = new LoadStatusLiveData<>();

    public final LiveData<PagedList<Products>> responseData;

    public ContinueWatchingViewModel() {
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build();
        responseData = new LivePagedListBuilder<>(new DataSource.Factory<Integer, Products>() {
            @Override
            public DataSource<Integer, Products> create() {
                return new PageSource();
            }
        }, config).build();
    }

    /**
     * Pages are numbered from 1. The paging library calls these on its fetch thread, so each
     * request is waited for there.
     */
    final class PageSource extends PageKeyedDataSource<Integer, Products> {
        final ApiService service = new ApiService(2);

        List<Products> fetch(int page) {
            try {
                ContinueWatchingResponse response = (ContinueWatchingResponse) service.getContinueWatching(page).blockingGet();
                if (response != null && response.getProducts() != null) {
                    return response.getProducts();
                }
            } catch (RuntimeException e) {
                // a failed page ends the list
            }
            return new ArrayList<>();
        }

        @Override
        public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Products> callback) {
            resultData.postValue(0);
            List<Products> products = fetch(1);
            resultData.postValue(products.isEmpty() ? 2 : 1);
            callback.onResult(products, null, products.size() < PAGE_SIZE ? null : 2);
        }

        @Override
        public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Products> callback) {
            List<Products> products = fetch(params.key);
            callback.onResult(products, products.size() < PAGE_SIZE ? null : params.key + 1);
        }

        @Override
        public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Products> callback) {
            callback.onResult(new ArrayList<>(), null);
        }
    }
}
