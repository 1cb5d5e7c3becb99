package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.cyneria.iq.models.Products;

import java.util.ArrayList;
import java.util.List;

/**
 * Product pages numbered from 1. The paging library calls these on its fetch thread, so each
 * request is waited for there; a page shorter than the page size ends the list. status tells the
 * first page's state: 0 loading, 1 shown, 2 empty or failed.
 */
public abstract class NumberedPageSource extends PageKeyedDataSource<Integer, Products> {
    final MutableLiveData<Integer> status;
    final int pageSize;

    protected NumberedPageSource(MutableLiveData<Integer> status, int pageSize) {
        this.status = status;
        this.pageSize = pageSize;
    }

    /** The products of one page; an empty list when the request fails. */
    abstract List<Products> fetch(int page);

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Products> callback) {
        status.postValue(0);
        // The first page is fetched after this returns, as the other sources' requests answer, and
        // its status set on the main thread, so the observers get the list before the status (the
        // list's observer hides the empty text that status 2 shows).
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            List<Products> products = fetch(1);
            callback.onResult(products, null, products.size() < pageSize ? null : 2);
            ArchTaskExecutor.getInstance().postToMainThread(() -> status.setValue(products.isEmpty() ? 2 : 1));
        });
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Products> callback) {
        List<Products> products = fetch(params.key);
        callback.onResult(products, products.size() < pageSize ? null : params.key + 1);
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Products> callback) {
        callback.onResult(new ArrayList<>(), null);
    }
}
