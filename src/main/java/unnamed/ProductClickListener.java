/*
 * Click handler for a product list shown in a product detail fragment. It scrolls the detail view
 * back to the top and loads the clicked product only when its id differs from the one shown. It
 * then records the click twice: as an analytics event whose path is the list title plus "product",
 * and as a sushi-bar click labeled "sushi/" followed by the list title. The fragment's productId,
 * activity and list indicator are read or changed here, so the fragment must have them set before
 * any click.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.models.Products;

import java.util.ArrayList;
import java.util.Objects;

public final class ProductClickListener implements AdapterView.OnItemClickListener {

    public final ProductDetailFragment2 fragment;

    public ProductClickListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(
            final AdapterView<?> adapter,
            final View view,
            final int position,
            final long viewId)
    {
        ProductDetailFragment2 fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // The adapter must hold Products items; anything else fails this cast.
        Products product = (Products) adapter.getItemAtPosition(position);
        String productId = product.getProductId();
        // The flag is cleared before any reload, so the load below sees the call as not external.
        fragment.isExternalCall = Boolean.FALSE;

        // Scrolls to the top over 250 ms, even when the same product is clicked again.
        fragment.detailScrollView.smoothScrollTo(0, 0, 250);
        // A null fragment.productId would throw here; an equal id skips the reload but still
        // records both tracking calls.
        if (!fragment.productId.equals(productId)) {
            fragment.activity.productChanged = true;
            fragment.loadProductDetail(productId);
        }
        String productTitle = product.getTitleOriginal();
        String pid = product.getProductId();
        String listTitle = fragment.productsListIndicator.getText().toString();
        String dimension = SharedUtils.concatFour(fragment.errorReporter.screenNameFor(ProductDetailActivity.class), "(", pid, ")");
        ArrayList vec = new ArrayList();
        vec.add(listTitle);
        vec.add("product");
        NavigationPath navigationPath = new NavigationPath(vec, null);
        // The list position is boxed and sent together with the title and the built dimension
        // string.
        AnalyticsEvent event = BannerType.SUSHI_BAR.create(navigationPath, Integer.valueOf(position), productTitle, dimension);
        fragment.errorReporter.trackEvent(event);
        // The list indicator text is read again here, so the label uses its current text.
        AnalyticsTracker.trackSushiBarClick(fragment.context, CommonUtils.newBuilder("sushi/").append(fragment.productsListIndicator.getText().toString()).toString(), position, productTitle, PageMapping.CONTENT_DETAIL.id);
    }
}
