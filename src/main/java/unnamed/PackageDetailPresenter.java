package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the package screen's view, the API service its requests go through and the
 * subscriptions of those requests.
 */
public final class PackageDetailPresenter implements ViewPresenter<PackageDetailView> {
    public PackageDetailView view;
    public ApiService repository = new ApiService(2);
    public CompositeDisposable disposables = new CompositeDisposable();

    public PackageDetailPresenter(PackageDetailView view) {
        this.view = view;
    }
}
