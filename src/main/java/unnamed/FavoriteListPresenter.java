package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the favourites screen's requests: apiClient's delegate is the ApiService2 the removal is
 * sent through, and disposables keeps the subscriptions. view must be the FavoriteListFragment,
 * because DeleteCallback casts it.
 */
public final class FavoriteListPresenter {

    public FavoriteListView view;

    public CompositeDisposable disposables = new CompositeDisposable();

    public ApiService apiClient = new ApiService(2);

    public FavoriteListPresenter(FavoriteListView view) {
        this.view = view;
    }
}
