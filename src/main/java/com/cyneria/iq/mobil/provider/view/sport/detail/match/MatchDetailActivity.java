/*
 * Shows the detail screen for one sports match: team logos and names, league, date and time, a
 * message or login, register and playing-option buttons chosen by sign-in state, and a paged list
 * beneath. setupContent reads the match from the intent extras. When no match item arrived but a
 * content id did, it fetches the match through MatchRepository and hands the result to a
 * LiveSportsCallback built with this activity; otherwise it calls populateMatch directly. onPause
 * clears visible and onResume re-runs setupContent when it is false, so the layout, bindings and
 * observers are rebuilt on return. transitionStarted keeps the postpone and start of the
 * shared-element transition to the first run.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail.match;

import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.models.ProductOfferModelNew;
import com.cyneria.iq.models.User;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.BaseActivity;
import unnamed.CallbackAdapter;
import unnamed.CallbackDispatcher3;
import unnamed.ClickRouter;
import unnamed.AppUtils;
import unnamed.DispatchingClickListener;
import unnamed.ImagePagedListProvider;
import unnamed.ItemSpacingDecoration;
import unnamed.LiveSportsAdapter2;
import unnamed.LiveSportsCallback;
import unnamed.MatchRepository;
import unnamed.MediaPlaybackHelper;
import unnamed.ResultDispatcher;
import unnamed.TextHelper;
import unnamed.UserType;
import unnamed.ViewClickListener2;
import unnamed.ViewModelFactory2;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.OpenHashSet;

public class MatchDetailActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.iv_home_team) public ImageView imageViewHomeTeam;
	@BindView(R.id.iv_away_team) public ImageView imageViewAwayTeam;
	@BindView(R.id.tv_home_team_name) public TextView textViewHomeTeamName;
	@BindView(R.id.tv_away_team_name) public TextView textViewAwayTeamName;
	@BindView(R.id.tv_league) public TextView textViewLeague;
	@BindView(R.id.tv_date) public TextView textViewDate;
	@BindView(R.id.tv_time) public TextView textViewTime;
	@BindView(R.id.iv_play) public ImageView imageViewPlay;
	@BindView(R.id.tv_message) public TextView textViewMessage;
	@BindView(R.id.b_login) public Button buttonLogin;
	@BindView(R.id.b_register_user) public Button buttonRegister;
	@BindView(R.id.rv_match_list) public RecyclerView recyclerViewList;
	@BindView(R.id.tv_header) public TextView textViewHeader;
	@BindView(R.id.b_packages_user) public Button buttonPlayingOptions;
	@BindView(R.id.busyWheel) public BusyWheel busyWheel;

	public MatchRepository repository;
	/**
	 * Set to true once the postponed enter transition has been started, so later runs of
	 * setupContent from onResume neither postpone nor start it again.
	 */
	public boolean transitionStarted = false;
	/**
	 * True once setupContent has finished; onPause resets it so the next onResume rebuilds the
	 * screen.
	 */
	public boolean visible = false;
	public LiveSportsItem liveSportsItem;
	public ProductOfferModelNew productOfferModel;
	public String ottPackagesCatalogName;
	public String cmsContentId;
	/**
	 * Collects the subscription to the repository fetch through doOnSubscribe; onDestroy clears
	 * it, which disposes the fetch so its result is not delivered to a destroyed activity.
	 */
	private final CompositeDisposable matchDisposables = new CompositeDisposable();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this activity with the TextHelper singleton, together with a
		// CallbackDispatcher3 built from this activity and 24, before any content is set up.
		TextHelper.getInstance().addEntry(this, new CallbackDispatcher3(this, 24));

		setupContent();
	}

	public final void setupContent() {
		// One ChangeBounds, using an overshoot of tension 0.8 and the platform's medium animation
		// time, serves as both the enter and the exit transition for shared elements.
		int shortAnimationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		OvershootInterpolator sharedElementCompatTransition = new OvershootInterpolator(0.8f);
		Transition changeBounds = new ChangeBounds();
		changeBounds.setInterpolator(sharedElementCompatTransition);
		changeBounds.setDuration(shortAnimationDuration);
		getWindow().setSharedElementEnterTransition(changeBounds);
		getWindow().setSharedElementExitTransition(changeBounds);

		// Holds the shared-element enter animation until the extras are read. It is held here and
		// released just below, only on the first run.
		if (!transitionStarted) {
			supportPostponeEnterTransition();
		}

		setContentView(R.layout.activity_detail_match);
		ButterKnife.bind(this);

		// The toolbar's home view routes to onClick, which leaves through the reverse
		// shared-element transition.
		findViewById(android.R.id.home).setOnClickListener(this);

		findViewById(R.id.v_toolbar_background);
		ImageView toolbarLogo = (ImageView) findViewById(R.id.iv_toolbar_logo);
		TextView textViewToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);

		// The toolbar title starts fully transparent.
		textViewToolbarTitle.setAlpha(0);

		View spaceForStatusBar = findViewById(R.id.s_for_status_bar);
		int statusBarHeight = AppUtils.getStatusBarHeight(this);
		// The spacer takes the status bar's height because onAttachedToWindow lays the window out
		// behind the status bar.
		spaceForStatusBar.setMinimumHeight(statusBarHeight);

		// A key missing from the extras leaves its field null; when there are no extras at all,
		// the fields keep the values from an earlier run.
		Bundle arguments = getIntent().getExtras();
			if (arguments != null) {
			liveSportsItem = arguments.getParcelable("TAG_EXTRA_LIVE_MATCH_ITEM");
			productOfferModel = arguments.getParcelable("TAG_EXTRA_OFFERS");
			ottPackagesCatalogName = arguments.getString("TAG_OTT_PACKAGES_CATALOG_NAME");
			cmsContentId = arguments.getString("CMS_CONTENT_ID");
		}

		if (!transitionStarted) {
			supportStartPostponedEnterTransition();
			transitionStarted = true;
		}

		// Shared elements are paired by transition name, so these names must equal the ones used
		// by the screen that starts this activity.
		imageViewHomeTeam.setTransitionName("home_team_poster");
		imageViewAwayTeam.setTransitionName("away_team_poster");
		textViewHomeTeamName.setTransitionName("home_team_name");
		textViewAwayTeamName.setTransitionName("away_team_name");
		textViewDate.setTransitionName("date");
		textViewTime.setTransitionName("time");

		// The fetch runs only when no item came in but an id did. If both are null,
		// populateMatch(null) runs, which skips the match views and sets up only the sign-in
		// dependent part.
		if (liveSportsItem == null && cmsContentId != null) {
			repository = new MatchRepository();
			busyWheel.setVisibility(View.VISIBLE);

			Single s = repository.getMatch(cmsContentId);
			LiveSportsCallback callback = new LiveSportsCallback(this, this);
			// observeOn moves the callback onto the main thread so it can touch views, and
			// doOnSubscribe registers the Disposable before the request starts.
			s.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
				@Override public void accept(Disposable d) {
					matchDisposables.add(d);
				}
			}).subscribe(callback);
			new OpenHashSet<>(16).add(callback);
		} else {
			populateMatch(liveSportsItem);
		}

		recyclerViewList.addItemDecoration(new ItemSpacingDecoration(36, 0));
		// ViewModelProvider.get returns the same instance for the same key within one
		// ViewModelStore, so a re-run from onResume reuses the existing list provider and its
		// LiveData.
		ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStore(),
				new ViewModelFactory2(MatchDetailActivity.this, "HaftaninMaclari", "SPOR", 0));

		ImagePagedListProvider viewModel = viewModelProvider.get("HaftaninMaclari" + "SPOR", ImagePagedListProvider.class);

		// This local shadows the field: the passed item's own id wins, and otherwise the id from
		// the extras is used; the adapter is built with it.
		final String cmsContentId;
		if (liveSportsItem != null) {
			cmsContentId = liveSportsItem.getCmsContentId();
		} else {
			cmsContentId = this.cmsContentId;
		}

		LiveSportsAdapter2 playlistAdapter = new LiveSportsAdapter2(cmsContentId, MatchDetailActivity.this);

		recyclerViewList.setAdapter(playlistAdapter);

		// Removing this activity's observers first keeps a re-run of setupContent from adding a
		// second pair to the reused LiveData.
		viewModel.boundaryCallback.removeObservers(MatchDetailActivity.this);
		viewModel.pagedList.removeObservers(MatchDetailActivity.this);
		viewModel.boundaryCallback.observe(MatchDetailActivity.this, new CallbackAdapter(playlistAdapter, 0));
		viewModel.pagedList.observe(MatchDetailActivity.this, new ResultDispatcher(this, 6));

		// Marks the screen as set up, so the onResume that follows onCreate does not run
		// setupContent a second time.
		visible = true;
		// The screen-view event is logged only when the item came in the extras; the fetch-by-id
		// path logs nothing here. It is logged again on each re-run.
		if (liveSportsItem!=null) {
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			String contentId = liveSportsItem.getCmsContentId();
			String contentTitle = liveSportsItem.getHomeTeamName() + "-" + liveSportsItem.getAwayTeamName();
			User user = (User) AppUtils.getUserSegment(this);
			// Without a user segment, the userID parameter is null.
			String userID = user != null ? user.getAnalyticsId() : null;

			// bundleOf starts the bundle with two key/value pairs; the remaining keys are added
			// one by one, and custom_screen_name is put as null.
			Bundle params = MediaPlaybackHelper.bundleOf("pagetype", "ContentDetail",
					"contentType", "match-detail");

			params.putString("contentId", contentId);
			params.putString("contentTitle", contentTitle);
			params.putString("isBehindPaywall", "yes");
			params.putString("custom_screen_name", null);
			params.putString("userID", userID);

			firebaseAnalytics.logEvent("custom_screen_view", params);
		}
	}

	/**
	 * Fills the match views from item and then picks the action area by sign-in state. A null item
	 * skips the views and leaves channelName null, so the message is formatted with "" as the
	 * channel.
	 */
	public final void populateMatch(LiveSportsItem item) {
		String channelName = null;
		if (item != null) {
			Glide.with(this).load(item.getHomeTeamLogo())
					.placeholder(R.drawable.ic_action_content_picture).into(imageViewHomeTeam);
			Glide.with(this).load(item.getAwayTeamLogo())
					.placeholder(R.drawable.ic_action_content_picture).into(imageViewAwayTeam);

			textViewHomeTeamName.setText(item.getHomeTeamName());
			textViewAwayTeamName.setText(item.getAwayTeamName());

			// The play icon appears only when isPlay() is true.
			imageViewPlay.setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
			String eventDayInfo = item.getEventDayInfo();
			// Date and time are each hidden when null or empty, so a blank label takes no space.
			if (eventDayInfo != null && !eventDayInfo.isEmpty()) {
				textViewDate.setVisibility(View.VISIBLE);
				textViewDate.setText(item.getEventDayInfo());
			} else {
				textViewDate.setVisibility(View.GONE);
			}

			String hour = item.getHour();
			if (hour != null && !hour.isEmpty()) {
				textViewTime.setVisibility(View.VISIBLE);
				textViewTime.setText(hour);
			} else {
				textViewTime.setVisibility(View.GONE);
			}

			textViewLeague.setText(item.getLeagueName());
			channelName = item.getChannelName();
		}

		// Signed in: the message is shown with the channel name and login and register are hidden.
		// If offers were passed, the message gives way to the playing-options button.
		if (AppUtils.isLoggedIn(MatchDetailActivity.this)) {
			textViewMessage.setVisibility(View.VISIBLE);
			textViewMessage.setText(getResources().getString(R.string.message_not_started_match, channelName != null ? channelName : ""));
			buttonLogin.setVisibility(View.GONE);
			buttonRegister.setVisibility(View.GONE);

			if (productOfferModel != null) {
				textViewMessage.setVisibility(View.GONE);
				buttonPlayingOptions.setVisibility(View.VISIBLE);

				// For OTT users, the button shows the package-options label; other users keep the
				// text from the layout.
				if (UserType.get(((User) AppUtils.getUserSegment(MatchDetailActivity.this)).getUserType()).equals(UserType.OTT))
					buttonPlayingOptions.setText(getResources().getString(R.string.lbl_package_options));

				// The click is routed through a ClickRouter that carries this activity, the item
				// and 10.
				buttonPlayingOptions.setOnClickListener(new ClickRouter(MatchDetailActivity.this, item, 10));
			}
		} else {
			// Signed out: login and register are shown, each with a listener built from this
			// activity and 20 or 23.
			textViewMessage.setVisibility(View.GONE);
			buttonLogin.setVisibility(View.VISIBLE);
			buttonRegister.setVisibility(View.VISIBLE);
			buttonRegister.setOnClickListener(new ViewClickListener2(this, 20));
			buttonLogin.setOnClickListener(new DispatchingClickListener(this, 23));
		}
	}

	/**
	 * ViewInstrumentation sees every click first; only the toolbar home view is then handled.
	 */
	@Override public void onClick(View v) {
		ViewInstrumentation.onClick(v);
		if (v.getId() == android.R.id.home) {
			onBackPressed();
		}
	}

	/**
	 * supportFinishAfterTransition plays the shared elements back before the activity finishes.
	 */
	@Override public final void onBackPressed() {
		supportFinishAfterTransition();
	}

	/**
	 * setupContent runs again only when onPause has cleared visible, that is, when returning to
	 * this screen after leaving it.
	 */
	@Override public final void onResume() {
		super.onResume();

		if (!visible) {
			setupContent();
		}
	}

	@Override public final void onPause() {
		super.onPause();

		visible = false;
	}

	@Override public void onDestroy() {
		// Clearing before super.onDestroy disposes any fetch still in flight while the activity's
		// views still exist.
		matchDisposables.clear();
		super.onDestroy();
	}

	@Override public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		// LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content behind the status bar; the status-bar
		// spacer set up in setupContent makes room for it.
		getWindow().getDecorView().setSystemUiVisibility(
				// lay out behind the status bar
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		);
	}
}
