package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

/**
 * Holds the latest paged list that an observed source delivered, for the screens that observe it.
 */
public final class PagedResultObserver {

    public final MutableLiveData<PagedList> results = new MutableLiveData<>();
}
