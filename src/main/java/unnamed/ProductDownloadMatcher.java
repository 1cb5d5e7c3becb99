package unnamed;

import com.cyneria.iq.models.Products;

import java.util.function.Predicate;

/**
 * Matches the download of one episode: its product id, ignoring case.
 */
public final class ProductDownloadMatcher implements Predicate<DownloadItem2> {
    public final Products product;

    public ProductDownloadMatcher(Products product) {
        this.product = product;
    }

    @Override
    public final boolean test(DownloadItem2 download) {
        return download.getProductId().equalsIgnoreCase(this.product.getProductId());
    }
}
