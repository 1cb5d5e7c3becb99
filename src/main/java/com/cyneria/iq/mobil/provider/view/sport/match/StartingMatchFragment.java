/*
 * Shows a banner pager with a looping page indicator above a vertical list of daily matches, both
 * fed by StartingMatchViewModel. onCreate builds the view model, onCreateView inflates the layout,
 * and onViewCreated wires the listeners, the adapters and eight LiveData observers. The view model
 * must therefore exist before the view does. onResume shows the loading shimmer, hides the error
 * text, invalidates the current data source and refreshes. onPause hides the shimmer again, so it
 * animates only while the fragment is resumed. Login and remote-control buttons are shown or
 * hidden together with their click listeners. loadContent requests CDN data using the stored
 * content fields.
 */
package com.cyneria.iq.mobil.provider.view.sport.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.util.LoopingCirclePageIndicator;
import com.cyneria.iq.models.CdnLiveSportResponseData;
import com.cyneria.iq.models.LiveSportCdnRequest;
import com.cyneria.tod.mobil.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.AnalyticsTracker;
import unnamed.BannerPagerAdapter;
import unnamed.BaseFragment;
import unnamed.CdnResponseCallback;
import unnamed.DailyMatchAdapter;
import unnamed.DailySportsDataSource;
import unnamed.DepthPageTransformer;
import unnamed.LiveDataObserver;
import unnamed.MatchClickListener;
import unnamed.ResultDispatcher;
import unnamed.ResultHandler;
import unnamed.SpacingItemDecoration;
import unnamed.StartingMatchClickListener;
import unnamed.StartingMatchConsumer;
import unnamed.StartingMatchPageListener;
import unnamed.StartingMatchTouchListener;
import unnamed.StartingMatchViewModel;
import unnamed.TaggedClickListener;
import unnamed.ToolbarOffsetListener;
import unnamed.ViewClickListener2;
import unnamed.ViewModelFactories;
import unnamed.ViewModelFactory;
import unnamed.AppUtils;
import unnamed.VideoAnalyticsReporter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StartingMatchFragment extends BaseFragment implements MatchClickListener {

  public static final int defaultTab = 0;

  /**
   * This value is passed to ViewModelFactory and, turned into a string ("1"), used as the key
   * under which the view model is stored and found again.
   */
  public int mode = 1;
  public View rootView;
  public StartingMatchViewModel viewModel;
  public LoopingCirclePageIndicator pageIndicator;
  public ViewPager pager;
  public BannerPagerAdapter pagerAdapter;
  @BindView(R.id.rvFeatureCategoryList)
  public RecyclerView recyclerViewCategoryList;
  public DailyMatchAdapter categoryAdapter;
  @BindView(R.id.nsv_starting_match)
  public NestedScrollView scrollView;
  @BindView(R.id.shimmer_view_container)
  public ShimmerFrameLayout shimmerFrameLayout;
  @BindView(R.id.content_status)
  public TextView contentErrorMessage;
  @BindView(R.id.appBarLayout)
  public AppBarLayout appBarLayout;
  @BindView(R.id.ivBackButton)
  public ImageView imageViewBackButton;
  @BindView(R.id.ib_remote_controller)
  public ImageButton imageButtonRemoteController;
  @BindView(R.id.ib_login)
  public ImageButton imageButtonLogin;
  @BindView(R.id.tv_info_top)
  public TextView textViewInfoTop;
  @BindView(R.id.tv_info_bottom)
  public TextView textViewInfoBottom;
  @BindView(R.id.b_continue)
  public Button buttonContinueBeinConnect;
  @BindView(R.id.b_package_detail)
  public Button buttonPackageDetail;
  @BindView(R.id.s_for_status_bar)
  public Space spaceForStatusBar;
  @BindView(R.id.v_for_translucent_status_bar)
  public View viewForTranslucentStatusBar;

  @BindView(R.id.busyWheel)
  public BusyWheel busyWheel;

  public String contentType;
  public String cmsContentId;
  public String platformName;
  public String usageSpecId;
  public int streamFormat;
  public String deviceId;
  public String regionCode;
  public String languageCode;
  public String categoryId;
  public int selectedIndex;
  public String contentName;
  public String sessionKey;
  public String leagueId;
  public String userMatchBeginning;
  /** 1 once a match was chosen from the daily list. */
  public int contentMode;
  public int ligTvId;
  public int eventId;
  public String channelId;
  public String channelName;
  public String matchTitle;
  public String leagueName;
  public String homeTeamId;
  public String homeTeamName;
  public String visitorTeamId;
  public String visitorTeamName;

  /**
   * Needs viewModel, so it must not run before onCreate. The request uses cmsContentId,
   * sessionKey, streamFormat and usageSpecId as they stand at call time.
   */
  public final void loadContent() {
    StartingMatchViewModel viewModel = this.viewModel;
    String cmsContentId = this.cmsContentId;
    String usageSpecId = this.usageSpecId;
    String sessionKey = this.sessionKey;
    Integer streamFormat = this.streamFormat;
    DailySportsDataSource dataSource = viewModel.dataSourceFactory.dataSource;
    // The data source's page counter is set back to 0 before the new request goes out.
    dataSource.pageNumber.setValue(0);
    LiveSportCdnRequest request = LiveSportCdnRequest.create().setCmsContentId(cmsContentId).setSessionKey(sessionKey)
        .setStreamFormat(streamFormat).setUsageSpecId(usageSpecId);
    CompositeDisposable disposables = dataSource.subscriptions;
    // observeOn(AndroidSchedulers.mainThread()) delivers the result or the error on the main
    // thread, so the callback may update LiveData and views.
    Single<CdnLiveSportResponseData> cdnRequest = dataSource.repository.getLiveSportCdn(request).observeOn(AndroidSchedulers.mainThread());
    CdnResponseCallback callback = new CdnResponseCallback(dataSource, dataSource.cdnLiveSportData);
    cdnRequest.subscribe(callback);
    // The callback is the request's Disposable, and it goes into the data source's shared
    // CompositeDisposable. Disposing that container cancels this request along with the others. If
    // the container was already disposed, RxJava disposes the callback as soon as it is added.
    disposables.add(callback);
  }

  /**
   * INVISIBLE hides the wheel but keeps its space in the layout, so the content around it does not
   * shift when it toggles.
   */
  public final void setBusyWheelVisible(boolean isVisible) {
    if (isVisible) {
      busyWheel.setVisibility(View.VISIBLE);
    } else {
      busyWheel.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Shows the placeholder shimmer and animates it while loading. Hiding uses GONE, which removes
   * it from the layout.
   */
  public final void setShimmerVisible(boolean isVisible) {
    if (isVisible) {
      shimmerFrameLayout.setVisibility(View.VISIBLE);
      // start the shimmer animation only when the drawable is attached to a view; a running
      // animation is not started again
      shimmerFrameLayout.startShimmer();
    } else {
      shimmerFrameLayout.setVisibility(View.GONE);
      // The animation is stopped as well as the view hidden, so it does not keep running off
      // screen.
      shimmerFrameLayout.stopShimmer();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ViewModelFactory viewModelFactory = new ViewModelFactory(getContext(), mode);
    // The factory receives the context and mode, and the key String.valueOf(mode) selects which
    // stored StartingMatchViewModel instance is returned.
    viewModel = ViewModelFactories.createViewModelForFragment(this, viewModelFactory)
        .get(String.valueOf(mode), StartingMatchViewModel.class);

  }

  @Override public final void onPause() {
    super.onPause();

    // This pairs with setShimmerVisible(true) in onResume.
    setShimmerVisible(false);
  }

  @Override public final void onResume() {
    super.onResume();
    setShimmerVisible(true);
    contentErrorMessage.setVisibility(View.GONE);

    // getValue is null until a data source has been published, so the null check skips
    // invalidation in that case.
    if (viewModel.dataSourceFactory.sourceLiveData.getValue() != null) {
      viewModel.dataSourceFactory.sourceLiveData.getValue().invalidate();
    }
    refreshContent();

  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_starting_match, container, false);

    return rootView;
  }

  /**
   * The annotated view fields are read here and must already be bound. pager and indicator have no
   * annotation and are looked up by id on rootView below.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    appBarLayout.addOnOffsetChangedListener(new ToolbarOffsetListener(this, 1));
    textViewInfoTop.setVisibility(View.VISIBLE);

    // Without a stored match-beginning value, the package-detail button and the bottom info text
    // keep the visibility set in the layout.
    if (isMatchBeginning()) {
      buttonPackageDetail.setVisibility(View.VISIBLE);
      textViewInfoBottom.setVisibility(View.VISIBLE);
    }

    buttonContinueBeinConnect.setOnClickListener(new StartingMatchClickListener(this, 0));
    buttonPackageDetail.setOnClickListener(new TaggedClickListener(this, 24));


    int itemMargin = 36;
    int spanCount = 0;


    categoryAdapter = new DailyMatchAdapter(this);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    int sportCategoryId = 0;

    SpacingItemDecoration decoration = new SpacingItemDecoration(requireContext(), R.dimen.gridview_posters_item_space_vertical);

    recyclerViewCategoryList.addItemDecoration(decoration);


    // Disabling nested scrolling on the list lets the enclosing NestedScrollView scroll it
    // together with the rest of the page.
    recyclerViewCategoryList.setNestedScrollingEnabled(false);

    // The list gets a pool of its own rather than one shared with other lists.
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    recyclerViewCategoryList.setRecycledViewPool(viewPool);


    recyclerViewCategoryList.setLayoutManager(linearLayoutManager);
    recyclerViewCategoryList.setAdapter(categoryAdapter);


    FragmentManager fm = getChildFragmentManager();
    // The child FragmentManager makes the banner page fragments belong to this fragment, so they
    // are kept and removed with it instead of with the activity.
    pagerAdapter = new BannerPagerAdapter(fm, false);


    pager = rootView.findViewById(R.id.pager);
    pager.setAdapter(pagerAdapter);
    // true asks ViewPager to draw the pages from last to first while DepthPageTransformer changes
    // them during a swipe.
    pager.setPageTransformer(true, new DepthPageTransformer());
    pager.setOnTouchListener(new StartingMatchTouchListener(this));


    pageIndicator = rootView.findViewById(R.id.indicator);
    // Bound before setCurrentItem, which needs the pager.
    pageIndicator.setViewPager(pager);
    pageIndicator.setSnap(true);
    pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
    pageIndicator.setCurrentItem(0);

    pager.addOnPageChangeListener(new StartingMatchPageListener(this));

    // Each observer is tied to getViewLifecycleOwner, so it is removed when the view is destroyed.
    // A view created again, for example after returning from the back stack, registers fresh
    // observers instead of stacking duplicates.
    viewModel.liveDataDailyMatchCategoryList.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 1));
    viewModel.liveDataBannerList.observe(getViewLifecycleOwner(), new StartingMatchConsumer(this, 2));
    viewModel.liveDataErrorMessage.observe(getViewLifecycleOwner(), new ResultHandler(this, 1));
    viewModel.liveDataBannerListLive.observe(getViewLifecycleOwner(), new StartingMatchConsumer(this, 1));
    viewModel.liveDataShowReminderAlert.observe(getViewLifecycleOwner(), new ResultDispatcher(this, 7));
    viewModel.bannerOrDailyMatch.observe(getViewLifecycleOwner(), new StartingMatchConsumer(this, 0));
    viewModel.showStartMatchFinishedInfoDialog.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 0));
    viewModel.liveDataRemarkWatchOnLiveMatchTv.observe(getViewLifecycleOwner(), new ResultHandler(this, 0));

  }

  @Override
  public final void hideLoginButton() {
    imageButtonLogin.setVisibility(View.GONE);
    // The listener is cleared as well, so the hidden button holds no handler that refers back to
    // this fragment.
    imageButtonLogin.setOnClickListener(null);
  }

  @Override
  public final void hideRemoteControllerButton() {
    imageButtonRemoteController.setVisibility(View.GONE);
    imageButtonRemoteController.setOnClickListener(null);
  }

  @Override
  public final void showLoginButton() {
    imageButtonLogin.setVisibility(View.VISIBLE);
    imageButtonLogin.setOnClickListener(new ViewClickListener2(this, 21));
  }

  @Override
  public final void showRemoteControllerButton() {
    imageButtonRemoteController.setVisibility(View.VISIBLE);
    imageButtonRemoteController.setOnClickListener(new StartingMatchClickListener(this, 1));
  }

  @Override
  public final void setupStatusBar() {
    int statusBarHeight = getStatusBarHeight();
    // Both the spacer and the translucent strip take the status bar's height, so the content below
    // starts beneath it.
    spaceForStatusBar.setMinimumHeight(statusBarHeight);
    viewForTranslucentStatusBar.getLayoutParams().height = statusBarHeight;
    // Changing the layout params height alone does not trigger a new layout pass. requestLayout is
    // what applies it.
    viewForTranslucentStatusBar.requestLayout();
  }

  @Override
  public final boolean isMatchBeginning() {
    // Reads the "user_match_beginning" preference string and returns AnalyticsTracker.isNotEmpty
    // on it.
    return AnalyticsTracker.isNotEmpty(AppUtils.getPrefString(requireContext(), "user_match_beginning"));
  }

  @Override
  public final void openLoginActivity() {
    // getActivity is null when the fragment is detached, so this must run only while it is
    // attached.
    Context context = getActivity();
    Intent loginIntent = new Intent(context, LoginActivity.class);
    loginIntent.putExtra("EXTRA_MATCH_BEGINS", true);
    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing LoginActivity in the task
    // instead of stacking a second one on top.
    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(loginIntent);
  }

  public final void trackView(String containerName) {
    // Passes containerName to reportPlaybackFailure on the shared VideoAnalyticsReporter instance.
    VideoAnalyticsReporter.getInstance().reportPlaybackFailure(containerName);
  }
}
