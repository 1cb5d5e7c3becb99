package unnamed;

import com.android.volley.Response;

import com.cyneria.iq.models.ProductDetailModel;

public final class ProductDetailResponseHandler implements Response.Listener {
    public final ProductDetailListener presenter;

    @Override
    public final void onResponse(Object response) {
        ProductDetailModel model = (ProductDetailModel)response;
        // Any code other than exactly "OK" goes to onError, a null error code included.
        if (!"OK".equals(model.getErrCode())) {
            presenter.onError(model.getMessage());
        } else {
            presenter.onSuccess(model.getProduct());
        }
    }

    public ProductDetailResponseHandler(ProductDetailListener presenter) {
        this.presenter = presenter;
    }
}
