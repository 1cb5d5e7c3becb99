package unnamed;

import com.cyneria.iq.models.ProductDetailModel;

public final class ProductDetailCallback implements ma2.b {
    public final ProductDetailListener presenter;

    public ProductDetailCallback(ProductDetailListener productDetailPresenter) {
        this.presenter = productDetailPresenter;
    }

    @Override
    public final void j(Object obj) {
        ProductDetailModel model = (ProductDetailModel) obj;
        // Only an errCode of exactly "OK" counts as success. A null errCode throws
        // NullPointerException.
        if (model.getErrCode().equals("OK")) {
            presenter.onProductLoaded(model.getProduct());
        } else {
            presenter.onError(model.getMessage());
        }
    }
}
