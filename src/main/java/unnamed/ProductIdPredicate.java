package unnamed;

import java.util.function.Predicate;

public final class ProductIdPredicate implements Predicate {

    public final ProductDetailFragment2 owner;

    public ProductIdPredicate (ProductDetailFragment2 productDetailFragment) {
        this.owner = productDetailFragment;
    }

    @Override
    public final boolean test(Object obj) {
        // The match ignores case. The owner's current product is read on every test. Downloads are keyed by the product id.
        return ((DownloadItem) obj).downloadId.equalsIgnoreCase(this.owner.product.getProductId());
    }
}
