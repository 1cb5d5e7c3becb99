package unnamed;

import com.cyneria.iq.models.CdnData;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.ProductMetaDataModel;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionAsset;

import java.util.List;

/**
 * What is known about one content while it is played or downloaded: the product and its parent,
 * series and episode, the versions with the chosen version and asset, the CDN answer, the tickets
 * and the licence. It is the player's and the download's item, so it is serializable; the CDN
 * answer and the tickets pick its stream as for every other player item.
 */
public class ContentDetails extends MediaSourceSelector {

    public String productId;
    public String displayTitle;
    public String sessionKey;
    public String deviceToken;
    public String genre;

    public Products product;
    public Products parentProduct;
    public Products series;
    public Products episode;
    public List<Products> extras;
    public List<ProductMetaDataModel> metaData;

    public EntitlementDataObject entitlement;
    public List<ProductVersionModel> versions;
    public int selectedVersionIndex;
    public int assetIndex;
    public boolean versionChanged;

    public ContentCdnModel response;
    public Object streamInfo;
    public Object drmInfo;

    public Long resumePosition;
    public boolean followMeChecked;
    public boolean followMeLoaded;
    public boolean smartDelete;

    public final void setProduct(Products product) {
        this.product = product;
    }

    public final void setParentProduct(Products parentProduct) {
        this.parentProduct = parentProduct;
    }

    public final void setSeries(Products series) {
        this.series = series;
    }

    public final void setEpisode(Products episode) {
        this.episode = episode;
    }

    /** The episode playing: the one chosen in the player, else the series' product that the detail page plays. */
    public final Products getEpisode() {
        return episode != null ? episode : parentProduct != null ? product : null;
    }

    /** The series playing: the one set in the player, else the parent of the product that the detail page plays. */
    public final Products getSeries() {
        return series != null ? series : parentProduct;
    }

    /**
     * The product is also the content that the player looks up by contentId, and its download and
     * the set-top box take it by downloadId (downloads are keyed by the product id).
     */
    public final void setProductId(String productId) {
        this.productId = productId;
        this.contentId = productId;
        this.downloadId = productId;
    }

    public final void setContentName(String title) {
        this.title = title;
    }

    @Override
    public void setCdnModel(ContentCdnModel cdnModel) {
        this.response = cdnModel;
        super.setCdnModel(cdnModel);
    }

    public final void setStreamInfo(Object streamInfo) {
        this.streamInfo = streamInfo;
    }

    public final void setDrmInfo(Object drmInfo) {
        this.drmInfo = drmInfo;
    }

    /**
     * The first CDN of the last CDN answer, or null when there is no answer or it lists none.
     */
    public final CdnData getCdnData() {
        if (response == null || response.getCdnList() == null || response.getCdnList().isEmpty()) {
            return null;
        }
        return response.getCdnList().get(0);
    }

    /**
     * The chosen version, or null when there are no versions or the index is out of range.
     */
    public final ProductVersionModel getProductVersionModel() {
        if (versions == null || selectedVersionIndex < 0 || selectedVersionIndex >= versions.size()) {
            return null;
        }
        return versions.get(selectedVersionIndex);
    }

    /**
     * The chosen asset of the chosen version, or null when either is missing.
     */
    public final VersionAsset getVersionAsset() {
        ProductVersionModel version = getProductVersionModel();
        if (version == null || version.getVersionAssets() == null
                || assetIndex < 0 || assetIndex >= version.getVersionAssets().size()) {
            return null;
        }
        return version.getVersionAssets().get(assetIndex);
    }

    /**
     * Takes the resume position from the product's follow-me data, once that has been looked up.
     */
    public final void refresh() {
        followMeLoaded = true;
        FollowMeListDataModel.FollowMeData followMe = product != null ? product.getFollowmeData() : null;
        if (followMe != null && followMe.getTime() != null) {
            try {
                resumePosition = Long.valueOf(followMe.getTime());
            } catch (NumberFormatException ignored) {
                // no usable position: playback starts from the beginning
            }
        }
    }
}
