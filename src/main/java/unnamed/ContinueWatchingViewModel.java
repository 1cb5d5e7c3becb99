package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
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
     * The pages of this list (NumberedPageSource does the paging), fetched one by one on the
     * paging library's fetch thread.
     */
    final class PageSource extends NumberedPageSource {
        final ApiService service = new ApiService(2);

        PageSource() {
            super(resultData, PAGE_SIZE);
        }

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
    }
}
