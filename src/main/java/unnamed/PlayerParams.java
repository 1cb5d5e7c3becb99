package unnamed;

/**
 * What the product page hands the player for a trailer: the content and asset whose CDN answer
 * the trailer controller fetches, with the product, its parent and the release it belongs to.
 */
public class PlayerParams extends MediaSourceSelector {
    public String productId;
    public String parentName;
    public String assetId;
    public String releaseId;

    public final void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
