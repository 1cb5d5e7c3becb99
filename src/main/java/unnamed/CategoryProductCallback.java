package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.Products;

/**
 * The detail request of a product tapped on the category screen. Either way the busy wheel that
 * the tap showed is hidden, then the product opens as from any other list.
 */
public final class CategoryProductCallback implements ProductDetailListener {
    public final CategoryDetailActivity activity;
    public final Products products;

    public CategoryProductCallback(CategoryDetailActivity activity, Products products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public final void onSuccess(ProductDetailModel.ProductDetail productDetail) {
        activity.busyWheel.setVisibility(View.GONE);
        new ProductDetailHandler(products, activity).onSuccess(productDetail);
    }

    @Override
    public final void onError(String error) {
        activity.busyWheel.setVisibility(View.GONE);
        new ProductDetailHandler(products, activity).onError(error);
    }
}
