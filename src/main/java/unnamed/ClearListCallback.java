package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

/**
 * Handles the result of clearing the list. A failed request and any non-"OK" code both show the
 * server error toast.
 */
public final class ClearListCallback implements BasicResponseCallback {
    public final ExclusiveProductsFragment owner;

    public ClearListCallback(ExclusiveProductsFragment controller) {
        this.owner = controller;
    }

    @Override // unnamed.BasicResponseCallback
    public final void onFinished() {
        Toast.makeText(this.owner.context, this.owner.context.getString(R.string.err_server), Toast.LENGTH_SHORT).show();
    }

    @Override // unnamed.BasicResponseCallback
    public final void onResponse(BasicResponseModel basicResponseModel) {
        if (basicResponseModel.getErrCode().equals("OK")) {
            ExclusiveProductsFragment controller = this.owner;
            // Resets paging and empties the products list, which the adapter shows too, before
            // reloading, so no old rows remain.
            controller.page = 1;
            controller.products.clear();
            controller.adapter.notifyDataSetChanged();
            controller.loadProducts();
            ((Activity) controller.context).invalidateOptionsMenu();
            return;
        }
        Toast.makeText(this.owner.context, this.owner.context.getString(R.string.err_server), Toast.LENGTH_SHORT).show();
    }
}
