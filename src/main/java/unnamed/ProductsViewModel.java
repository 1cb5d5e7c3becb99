package unnamed;

import androidx.lifecycle.ViewModel;
import com.cyneria.iq.models.Products;

import java.util.List;

/**
 * Holds the product list with its load status, and a Repository.
 */
public final class ProductsViewModel extends ViewModel {

	public final LoadStatusLiveData<List<Products>> products = new LoadStatusLiveData<List<Products>>();
	public final Repository repository = new Repository();
}
