package unnamed;

import com.android.volley.Response;
import com.cyneria.iq.models.ProductDetailModel;

public final class ProductDetailCallback implements Response.Listener {
    public final ProductDetailListener presenter;

    public ProductDetailCallback(ProductDetailListener productDetailPresenter) {
        this.presenter = productDetailPresenter;
    }

    @Override
    public final void onResponse(Object obj) {
        ProductDetailModel model = (ProductDetailModel) obj;
        // Only an errCode of exactly "OK" counts as success. A null errCode is
        // reported as an error.
        if ("OK".equals(model.getErrCode())) {
            presenter.onSuccess(model.getProduct());
        } else {
            presenter.onError(model.getMessage());
        }
    }
}
