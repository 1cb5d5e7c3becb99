package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.network.model.response.content.ModuleContentResponse;

public final class ModuleContentCallback extends ApiResponseObserver {
    public final ProductsViewModel viewModel;

    public ModuleContentCallback(Context context, ProductsViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(BaseResponse response, ErrorModel error) {
        // A null response casts without error; the products update is skipped for it below.
        ModuleContentResponse contentResponse = (ModuleContentResponse) response;
        super.onResponse(contentResponse, error);
        if (contentResponse != null) {
            viewModel.products.update(contentResponse.getProducts());
        }
    }
}
