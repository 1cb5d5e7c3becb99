package unnamed;

import android.widget.Toast;

import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

/**
 * The answer to a PVR order or its cancellation from a product detail screen. An accepted order
 * reloads the product from the server so the record button shows the new state; one refused with
 * another code shows the server's message. An "ERR" refusal or a failed request ends in onFinished,
 * which says that the server failed, as the other BasicResponseCallbacks do.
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
        Toast.makeText(fragment.context, fragment.context.getString(R.string.err_server), Toast.LENGTH_SHORT).show();
    }
}
