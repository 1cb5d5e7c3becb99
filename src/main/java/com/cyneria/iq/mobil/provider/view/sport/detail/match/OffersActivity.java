/*
 * Lists purchase offers for a match or for a media product. onCreate reads the catalog name and
 * the cached packages URL first; signed-in OTT users are sent to CardSubscribeActivity with the
 * combined URL, and this screen is finished. It then reads the extras and picks the header:
 * TeamFragment for a match, or PosterFragment when a media name and poster are given. It also
 * picks the list: OffersAdapter fed from productOfferModel, or ProductOffersAdapter fed from
 * productVersion. onActivityResult returns RESULT_OK to the caller and closes when a started
 * activity succeeds.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.offer.ProductOffersAdapter;
import com.cyneria.iq.mobil.provider.view.sport.adapter.OffersAdapter;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.ProductOfferModelNew;
import com.cyneria.iq.models.User;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.tod.mobil.R;

import java.util.Collections;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CallbackAdapter;
import unnamed.CallbackDispatcher3;
import unnamed.DataCacheManager;
import unnamed.MediaPlaybackHelper;
import unnamed.SpacingItemDecoration;
import unnamed.UserType;
import androidx.fragment.app.FragmentTransaction;

public class OffersActivity extends BaseActivity implements View.OnClickListener {
	public static final int DEFAULT_FLAG = 0;

	@BindView(R.id.rv_offer_list) public RecyclerView recyclerViewOffers;

	/**
	 * Ensures supportStartPostponedEnterTransition runs only once.
	 */
	public boolean started = false;
	public LiveSportsItem liveSportsItem;
	public ProductOfferModelNew productOfferModel;
	public String mediaId;
	public String mediaName;
	public String posterUrl;
	public boolean isLive = false;
	public OffersAdapter offersAdapter;
	public ProductOffersAdapter productOffersAdapter;
	public ProductVersionModel productVersion;
	/**
	 * Base packages URL taken from the cached initial data; it stays null when there is no initial
	 * response.
	 */
	public String ottPackagesUrl;
	public String ottCatalogName;

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null) {
			// Missing extras or a missing catalog name give an empty name, so the URL append below
			// adds nothing.
			Bundle extras = getIntent().getExtras();
			ottCatalogName = extras != null ? extras.getString("TAG_OTT_PACKAGES_CATALOG_NAME", "") : "";
		}

		// Only the packages URL is read from the cached initial data; everything else comes from
		// the intent.
		InitialDataModel.InitialResponse initialResponse = DataCacheManager.getInstance().getInitialData().getInitialResponse();
		if (initialResponse != null) {
			ottPackagesUrl = initialResponse.getInitValues().getOttPackagesUrl();
		}

		if (AppUtils.isLoggedIn(OffersActivity.this)) {
			if (UserType.get(((User) AppUtils.getUserSegment(OffersActivity.this)).getUserType()).equals(UserType.OTT)) {
				// The catalog name is appended directly: a URL "u" and a catalog "c" give "uc", an
				// empty catalog leaves the URL unchanged, and a null URL is passed on as null.
				if (ottPackagesUrl != null) ottPackagesUrl += ottCatalogName;
				Intent i = CardSubscribeActivity.createIntent(this, ottPackagesUrl);
				// finish() marks this screen for removal, so backing out of the subscription
				// screen does not return here.
				finish();
				startActivity(i);
			}
		}

		int shortAnimationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		OvershootInterpolator sharedElementCompatTransition = new OvershootInterpolator(0.8f);
		Transition changeBounds = new ChangeBounds();
		changeBounds.setInterpolator(sharedElementCompatTransition);
		changeBounds.setDuration(shortAnimationDuration);
		getWindow().setSharedElementEnterTransition(changeBounds);
		getWindow().setSharedElementExitTransition(changeBounds);

		// The enter transition is held here; only the match branch below starts it.
		supportPostponeEnterTransition();

		setContentView(R.layout.activity_detail_offers);
		ButterKnife.bind(this);

		findViewById(android.R.id.home).setOnClickListener(this);

		TextView textViewToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);

		textViewToolbarTitle.setAlpha(0);

		View spaceForStatusBar = findViewById(R.id.s_for_status_bar);
		int statusBarHeight = AppUtils.getStatusBarHeight(this);
		spaceForStatusBar.setMinimumHeight(statusBarHeight);

		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			liveSportsItem = arguments.getParcelable("TAG_EXTRA_LIVE_MATCH_ITEM");
			productOfferModel = arguments.getParcelable("TAG_EXTRA_OFFERS");
			productVersion = arguments.getParcelable("TAG_EXTRA_OFFERS_FOR_PRODUCT");
			mediaId = arguments.getString("TAG_EXTRA_MEDIA_ID");
			mediaName = arguments.getString("TAG_EXTRA_MEDIA_NAME");
			posterUrl = arguments.getString("TAG_EXTRA_POSTER");
			isLive = arguments.getBoolean("TAG_IS_LIVE", false);
		}

		// A match item takes priority; the poster header needs both a name and a poster URL, and
		// with neither the header container stays empty.
		if (liveSportsItem != null) {

			if (!started) {
				supportStartPostponedEnterTransition();
				started = true;
			}

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = ((FragmentManager) fragmentManager).beginTransaction();
			Bundle teamArguments = new Bundle();
			teamArguments.putParcelable("ARG_TEAM", liveSportsItem);
			// The team fragment receives the match together with the offer model's verification
			// message.
			teamArguments.putString("ARG_MESSAGE", productOfferModel.getVerificationMessage());
			Fragment teamFragment = new TeamFragment();
			teamFragment.setArguments(teamArguments);
			fragmentTransaction.add(R.id.fl_team, teamFragment, null);
			fragmentTransaction.commit();
		} else if (mediaName != null && posterUrl != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = ((FragmentManager) fragmentManager).beginTransaction();
			Bundle posterArguments = MediaPlaybackHelper.bundleOf("ARG_PRODUCT_NAME", mediaName, "ARG_PRODUCT_IMAGE", posterUrl);
			posterArguments.putBoolean("ARG_IS_LIVE", isLive);
			Fragment posterFragment = new PosterFragment();
			posterFragment.setArguments(posterArguments);
			fragmentTransaction.add(R.id.fl_team, posterFragment, null);
			fragmentTransaction.commit();
		}

		// Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OffersActivity.this, 1, false);
		recyclerViewOffers.setLayoutManager(linearLayoutManager);
		recyclerViewOffers.addItemDecoration(new SpacingItemDecoration(OffersActivity.this, R.dimen.gridview_posters_item_space_vertical));

		// The match offer model wins over the product version. A null offer list becomes an empty
		// list, and when both are null no adapter is set.
		if (productOfferModel != null) {
			offersAdapter = new OffersAdapter();
			// Taps on offers go to a CallbackDispatcher3 built from this activity and 25.
			offersAdapter.clickListener = new CallbackDispatcher3(this, 25);

			recyclerViewOffers.setAdapter(offersAdapter);

			offersAdapter.setItems(productOfferModel.getOffers() == null ?
					Collections.emptyList() : productOfferModel.getOffers());
		} else if (productVersion != null) {
			productOffersAdapter = new ProductOffersAdapter();
			// Taps on product offers go to a CallbackAdapter built from this activity and 2.
			productOffersAdapter.clickListener = new CallbackAdapter(this, 2);

			recyclerViewOffers.setAdapter(productOffersAdapter);

			productOffersAdapter.setItems(productVersion.getVersionOffers() == null ?
					Collections.emptyList() : productVersion.getVersionOffers());
		}
	}

	@Override public void onClick(View v) {
		ViewInstrumentation.onClick(v);
		if (v.getId() == android.R.id.home) {
			onBackPressed();
		}
	}

	@Override public final void onBackPressed() {
		supportFinishAfterTransition();
	}

	@Override public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		getWindow().getDecorView().setSystemUiVisibility(
				// lay out behind the status bar
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		);
	}

	/**
	 * Any RESULT_OK from an activity started here becomes this screen's result, whatever the
	 * requestCode, and the screen then closes; other results keep it open.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
