package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.network.model.response.content.ModuleContentResponse;

/**
 * Hands the COLD_START module's products to the cold-start view model. A failed request leaves
 * the list unset, so the loading indicator stays.
 */
public final class ColdStartContentObserver extends ApiResponseObserver {
    public final ProductsViewModel viewModel;

    public ColdStartContentObserver(Context context, ProductsViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(BaseResponse response, ErrorModel error) {
        // A null response casts without error; the products update is skipped for it below.
        ModuleContentResponse contentResponse = (ModuleContentResponse) response;
        super.onResult(contentResponse, error);
        if (contentResponse != null) {
            viewModel.products.setValue(contentResponse.getProducts());
        }
    }
}
