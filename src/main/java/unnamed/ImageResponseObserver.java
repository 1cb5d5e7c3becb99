/*
 * Response observer that holds the custom network image view it was created for.
 */
package unnamed;

import com.cyneria.iq.mobil.customViews.CustomNetworkImageView;

public final class ImageResponseObserver implements CustomNetworkImageView.ResponseObserver {

    public ImageResponseObserver(CustomNetworkImageView customNetworkImageView) {
        this.imageView = customNetworkImageView;
    }

    public final CustomNetworkImageView imageView;

}
