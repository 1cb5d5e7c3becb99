package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.content.ModuleContentResponse;

/**
 * Hands the COLD_START module's products to the cold-start view model. A failed request leaves
 * the list unset, so the loading indicator stays.
 */
public final class ColdStartContentObserver extends ApiResponseObserver<ModuleContentResponse> {
    public final ProductsViewModel viewModel;

    public ColdStartContentObserver(Context context, ProductsViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(ModuleContentResponse response, ErrorModel error) {
        super.onResult(response, error);
        if (response != null) {
            viewModel.products.setValue(response.getProducts());
        }
    }
}
