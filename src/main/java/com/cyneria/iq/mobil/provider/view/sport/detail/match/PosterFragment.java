/*
 * Fragment that shows a product's name and poster from its arguments. onCreateView inflates the
 * layout and binds the two views. onViewCreated reads the name, image and live flag, sets the
 * name, builds the image URL with AnalyticsTracker.buildImageUrl and parses it into a Uri. If
 * parsing throws, the exception is reported through AnalyticsManager and the image is not loaded.
 * Otherwise Glide loads the image with a placeholder, a centre crop and corners rounded at radius
 * 10, and live content first switches the view to FIT_CENTER.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail.match;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyneria.tod.mobil.R;

import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.LoggingFragment;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class PosterFragment extends LoggingFragment {

	@BindView(R.id.tv_content_name) public TextView textViewContentName;
	@BindView(R.id.iv_poster) public ImageView imageViewPoster;

	public String productName;
	public String productImage;
	public boolean isLive = false;

	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_poster, container, false);

		ButterKnife.bind(this, view);

		return view;
	}

	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Without arguments the fields keep their defaults: a null name and image, and isLive
		// false.
		if (getArguments() != null) {
			productImage = getArguments().getString("ARG_PRODUCT_IMAGE");
			productName = getArguments().getString("ARG_PRODUCT_NAME");
			isLive = getArguments().getBoolean("ARG_IS_LIVE", false);
		}

		textViewContentName.setText(productName);
		String imageUrl = AnalyticsTracker.buildImageUrl(productImage);
		Uri uri = null;
		try {
			uri = Uri.parse(imageUrl);
		} catch (Exception exc) {
			AnalyticsManager.getInstance().trackException(requireContext(), exc);
			exc.printStackTrace();
		}

		if (uri != null) {
			if (isLive) imageViewPoster.setScaleType(ImageView.ScaleType.FIT_CENTER);

			Glide.with(this).load(uri)
					.apply(new RequestOptions().placeholder(R.drawable.ic_action_content_picture).centerCrop()
							.transform(new RoundedCorners(10)))
					.into(imageViewPoster);
		}
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
