/*
 * Bundles a host view reference with an ApiService built with 2 and a CompositeDisposable, with no
 * behaviour beyond construction.
 */
package unnamed;
import io.reactivex.disposables.CompositeDisposable;

public final class ContentPresenter implements ViewPresenter<ViewRef> {
    public ViewRef host;
    public ApiService requestCache = new ApiService(2);
    public CompositeDisposable disposables = new CompositeDisposable();

    public ContentPresenter(ViewRef host) {
        this.host = host;
    }
}
