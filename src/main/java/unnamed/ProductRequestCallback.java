package unnamed;

import com.cyneria.iq.models.Products;

/**
 * Answer to the request that sends one product picked on the cold-start screen: either answer
 * ends the view model's loading state.
 */
public final class ProductRequestCallback implements ResponseCallback2 {
    public final ProductsViewModel viewModel;
    public final Products product;

    public ProductRequestCallback(ProductsViewModel viewModel, Products product) {
        this.viewModel = viewModel;
        this.product = product;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.loadState.setValue(null);
    }

    @Override
    public void onError(String message) {
        viewModel.loadState.setValue(null);
    }
}
