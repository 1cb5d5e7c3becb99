package unnamed;

import com.cyneria.iq.models.BasicResponseModel;

/**
 * The answer to a PVR order or its cancellation from a product detail screen. An accepted order
 * reloads the product from the server so the record button shows the new state; a refused one
 * shows the server's message.
 */
public final class RecordOrderCallback implements BasicResponseCallback {
    public final ProductDetailFragment fragment;

    public RecordOrderCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(BasicResponseModel response) {
        if ("OK".equals(response.getErrCode())) {
            fragment.loadProduct(fragment.productId, false);
        } else {
            AppUtils.buildErrorDialog(fragment.context, response.getMessage()).show();
        }
    }

    @Override
    public final void onFinished() {
    }
}
