package unnamed;

import androidx.lifecycle.ViewModel;
import com.cyneria.iq.models.Products;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Holds the product list with its load status, and the bag of the requests that fill it.
 */
public final class ProductsViewModel extends ViewModel {

	public final LoadStatusLiveData<List<Products>> products = new LoadStatusLiveData<List<Products>>();
	public final CompositeDisposable subscriptions = new CompositeDisposable();

	@Override
	protected final void onCleared() {
		subscriptions.dispose();
	}
}
