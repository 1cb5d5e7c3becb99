/*
 * Receives the result of a product detail request and runs the same two ProductHelper steps for
 * the stored products and activity: content-view tracking, then season and episode loading. On
 * error, both steps get a null detail and the error text is not used.
 */
package unnamed;

import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.Products;
import androidx.appcompat.app.AppCompatActivity;

public final class ProductDetailHandler implements ProductDetailListener {
    public final Products products;
    public final AppCompatActivity alertDialog;

    public ProductDetailHandler(Products products, AppCompatActivity alertDialog) {
        this.products = products;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onSuccess(ProductDetailModel.ProductDetail productDetail) {
        ProductHelper.trackContentView(products, productDetail, alertDialog);
        ProductHelper.loadSeasonEpisodes(products, productDetail, alertDialog);
    }

    @Override
    public void onError(String error) {
        ProductHelper.trackContentView(products, null, alertDialog);
        ProductHelper.loadSeasonEpisodes(products, null, alertDialog);
    }
}
