package unnamed;

import com.cyneria.iq.models.ProductDetailModel;

/**
 * Receives the outcome of one product detail request: the detail when the answer is OK, else the
 * server's message.
 */
public interface ProductDetailListener {

    void onSuccess(ProductDetailModel.ProductDetail productDetail);

    void onError(String error);
}
