package unnamed;
import io.reactivex.disposables.CompositeDisposable;

public final class ImageCacheHolder {

    public ViewModelSource source;
    public ApiService lruCache;
    public CompositeDisposable buffer;

    public ImageCacheHolder (ViewModelSource source) {
        this.source = source;
        // Each holder creates its own ApiService and disposable container. Nothing is shared
        // between holders.
        this.lruCache = new ApiService(2);
        this.buffer = new CompositeDisposable();
    }
}
