/*
 * Bundles a ViewModelSource with an ApiService built with the argument 2 and a fresh
 * CompositeDisposable for collecting subscriptions.
 */
package unnamed;
import io.reactivex.disposables.CompositeDisposable;

public final class ImageCacheHolder {

    public ViewModelSource source;
    public ApiService repository;
    public CompositeDisposable disposables;

    public ImageCacheHolder (ViewModelSource source) {
        this.source = source;
        this.repository = new ApiService(2);
        this.disposables = new CompositeDisposable();
    }
}
