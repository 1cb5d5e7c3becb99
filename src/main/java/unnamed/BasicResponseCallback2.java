/*
 * Handles the reply to a server request made from ExclusiveProductsFragment. On success it resets
 * the fragment's product list and reloads it; otherwise it shows the server-error toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

public final class BasicResponseCallback2 implements BasicResponseCallback {
	public final ExclusiveProductsFragment owner;

	public BasicResponseCallback2(ExclusiveProductsFragment fragment) {
		this.owner = fragment;
	}

	/**
	 * Shows the same short server-error toast as a reply whose code is not OK.
	 */
	@Override
	public final void onFinished() {
		Context context = this.owner.context;
		Toast.makeText(context, context.getString(R.string.err_server), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResponse(BasicResponseModel model) {
		// Only the exact code "OK" counts as success. The code must be non-null, since equals is
		// called on it.
		if (model.getErrCode().equals("OK")) {
			// Products, page counter, adapter and selection are all reset before loadProducts, so
			// the reload begins with an empty list and page set to 1.
			this.owner.products.clear();
			ExclusiveProductsFragment fragment = this.owner;
			fragment.page = 1;
			fragment.adapter.notifyDataSetChanged();
			// The adapter's selection is emptied too, so the removed ids are not offered again.
			this.owner.adapter.selectedIds.clear();
			this.owner.loadProducts();
		} else {
			ExclusiveProductsFragment fragment = this.owner;
			Toast.makeText(fragment.context, fragment.context.getString(R.string.err_server), Toast.LENGTH_SHORT).show();
		}
	}
}
