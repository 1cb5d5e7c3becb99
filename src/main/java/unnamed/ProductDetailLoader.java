/*
 * Handles a product detail response for the binge presenter. Only a response with no error, a
 * non-null model and error code "OK" is used; any other response is ignored. The product becomes
 * the presenter's next episode. If that episode has no follow-me data but has a product id, the
 * follow-me list is requested for that single id, and its result goes to a listener bound to the
 * same presenter.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.Products;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailLoader extends ApiResponseObserver<ProductDetailModel> {
	public final SmartBingeView presenter;
	public ProductDetailLoader(SmartBingeView smartBingeView, Context context) {
		super(context);
		this.presenter = smartBingeView;
	}
	@Override
	public final void onResult(ProductDetailModel productDetailModel, ErrorModel errorModel) {
		if (errorModel == null && productDetailModel != null && Intrinsics.areEqual(productDetailModel.getErrCode(), "OK")) {
			SmartBingeView.setNextEpisodeDataOf(this.presenter, productDetailModel.getProduct().toProduct());
			Products nextEpisode = this.presenter.nextEpisode;
			// The null-safe read also covers a next episode left null by the setter.
			if ((nextEpisode != null ? nextEpisode.getFollowmeData() : null) == null) {
				Products episodeToCheck = this.presenter.nextEpisode;
				if (episodeToCheck != null && episodeToCheck.getProductId() != null) {
					ContentRequests contentRequests = new ContentRequests();
					Context context = this.presenter.getContext();
					FollowMeDataListener listener = new FollowMeDataListener(this.presenter);
					Products episodeToFetch = this.presenter.nextEpisode;
					contentRequests.fetchFollowMeList(context, listener, Collections.singletonList(episodeToFetch != null ? episodeToFetch.getProductId() : null));
				}
			}
		}
	}
}
