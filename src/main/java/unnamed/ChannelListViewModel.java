package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.cyneria.iq.models.LiveChannelsObject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Live channels of one category, paged 20 at a time through a LiveChannelsDataSourceFactory.
 * status follows the load state of the latest source (0 loading, 1 loaded, 2 empty, 3 failed).
 */
public final class ChannelListViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveData<PagedList<LiveChannelsObject>> channels;
    public final LiveData<Integer> status;

    public ChannelListViewModel(String categoryId, String categoryType) {
        LiveChannelsDataSourceFactory factory = new LiveChannelsDataSourceFactory(categoryId, categoryType);
        this.status = Transformations.switchMap(factory.sourceLiveData, source -> {
            disposables.add(source.disposables);
            return source.loadState;
        });
        this.channels = new LivePagedListBuilder<>(factory, 20).build();
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
