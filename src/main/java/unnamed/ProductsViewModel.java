package unnamed;

import androidx.lifecycle.ViewModel;
import com.cyneria.iq.models.Products;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Holds the product list with its load status, the bag of the requests that fill it, and the
 * state of the requests that send the user's picks.
 */
public final class ProductsViewModel extends ViewModel {

	public final LoadStatusLiveData<List<Products>> products = new LoadStatusLiveData<List<Products>>();
	public final CompositeDisposable subscriptions = new CompositeDisposable();
	/**
	 * LoadingState.INSTANCE while requests are under way, null once they are answered.
	 */
	public final LoadStatusLiveData<Object> loadState = new LoadStatusLiveData<>();

	@Override
	protected final void onCleared() {
		subscriptions.dispose();
	}
}
