/*
 * A home screen fragment that loads startup data, builds category buttons in rows of two and pages
 * a horizontal live-channel list. onCreateView binds views and registers a "MenuLoaded" receiver.
 * onViewCreated then starts loadInitialData, whose loader adds an OfflineFragment on start; on
 * result it caches the startup response, posts a UI runnable and may request a landing page and
 * handle the launch intent's deep link. onResume removes that OfflineFragment and uses the
 * GlobalState sportsModeEnabled flag to rerun loading in an InitTask and rebuild the buttons. The
 * static categoryButtonsHolder and GlobalState are shared beyond one instance.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.HorizontalListView;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.LandingPageModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.tod.mobil.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MainScreenFragment extends Fragment {
    public GlobalState globalState;
    public Context ctx;
    public MainScreenFragment fragment;
    public String targetChannelId;
    /**
     * This field is static, so a newer instance's view can replace it; onDestroy clears it only
     * while it still points into this fragment's own layout.
     */
    public static LinearLayout categoryButtonsHolder;
    public ProgressBar prgsCategoryButtons, prgsMainScreenLiveTv, prgsHorizontalListChannels;
    public HorizontalListView liveTvList;
    public List<MenuCategoriesModel> menuCategories;
    public RelativeLayout liveTvHolder, dummyFeatureHolder;
    public ProgressBar prgsMainScreenShowCase;
    public TextViewRoboto txtShowCaseTitle;
    public LinearLayout featuredCategoriesHolder;
    public BannerPagerAdapter bannerAdapter;
    public int pageCount;
    public String query = "";
    public View fragmentView;
    /**
     * True while a channel page request is in flight, and the list-end listener returns early
     * during that time.
     */
    public Boolean isLoading = false;
    public Activity activity;
    /**
     * Created along with the fragment, so it is tied to the looper of the constructing thread;
     * pending refreshRunnable posts are removed through it.
     */
    public Handler mHandler = new Handler();
    public DisplayMetrics displayMetrics;
    /**
     * Rebuilds the category buttons on each "MenuLoaded" local broadcast. It is registered in
     * onCreateView and unregistered in onDestroyView.
     */
    public BroadcastReceiver menuLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            createCategoryButtons();
        }
    };
    public ImageButton closeBannerButton;
    public LinearLayout lnrBanner;
    /**
     * Created in onCreateView, so loadInitialData must not run before the view exists.
     */
    public InitialDataLoader2 dataLoader;

    public final void loadInitialData() {
        // The "Permission" broadcast goes out before every load, including reloads started from
        // InitTask.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("Permission"));
        dataLoader.loadData(new ValueCallback2() {
            @Override
            public void onStart() {
                // The placeholder is added under the tag "OfflineFragment", which onResume looks
                // up to remove it; commitAllowingStateLoss avoids the exception a plain commit
                // raises after state is saved.
                if (getActivity() != null) {
                    Fragment fragment = new OfflineFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.content_frame, fragment, "OfflineFragment");
                    transaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void onResult(Object result) {
                InitialDataModel startupModel = (InitialDataModel) result;
                // The response is cached even when the fragment is no longer added, while the UI
                // runnable below is posted only when it is.
                DataCacheManager.getInstance().getInitialData().setInitialResponse(startupModel.getInitialResponse());
                if (isAdded()) {
                    activity.runOnUiThread(new DispatchRunnable5(MainScreenFragment.this, startupModel, 16));
                }

                // Loading continues unless the response has isForced set to true; a null response
                // and a null flag both count as not forced.
                if ((startupModel.getInitialResponse() == null ||
                        startupModel.getInitialResponse().getIsForced() == null) ? true : !startupModel.getInitialResponse().getIsForced()) {
                    // The landing page request needs a context, a network connection and
                    // landingPageDisabled false, while deep links are handled regardless of those
                    // three.
                    if (ctx != null && AppUtils.isNetworkConnected(ctx) && !GlobalState.landingPageDisabled) {
                        CallbackDispatcher landingPageListener = new CallbackDispatcher(MainScreenFragment.this, 6);
                        String url = new ApiEndpoints<LandingPageModel>().getLandingPagePath;

                        // A high-priority GET whose body is parsed as LandingPageModel and passed
                        // to the dispatcher tagged 6, with errors going to a LoggingErrorListener.
                        JsonRequest jsonRequest = new JsonRequest(Request.Method.GET, url, null, Request.Priority.HIGH, LandingPageModel.class, landingPageListener, new LoggingErrorListener());
                        VolleyManager.getInstance(ctx).addToRequestQueue(jsonRequest);
                    }

                    if(getActivity() != null && !getActivity().isFinishing()){
                        DeepLinkHandler.handleIntent(getActivity().getIntent());
                    }
                }
            }
        }, ctx);
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 open selectedChannel as "live_tv" or "offer", so selectedChannel must be
        // set before that activity starts.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            new LiveBlackoutHelper(ctx).openLiveChannel(fragment.getActivity(), getParentFragmentManager(), selectedChannel, "live_tv");
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            new LiveBlackoutHelper(ctx).openLiveChannel(fragment.getActivity(), getParentFragmentManager(), selectedChannel, "offer");
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The value is overwritten in onCreateView from the inflater's context.
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalState = GlobalState.getInstance();
        ctx = inflater.getContext();
        fragment = this;
        // The inflater's context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) ctx;

        fragmentView = inflater.inflate(R.layout.fragment_main, container, false);

        // Paired with the unregister in onDestroyView, which needs ctx to still be set.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(menuLoadedReceiver, new IntentFilter("MenuLoaded"));

        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey("com.cyneria.iq.is_external_call")) {
            // External Call
        }

        dataLoader = new InitialDataLoader2();
        liveTvList = (HorizontalListView) fragmentView.findViewById(R.id.live_tv_MainScreen_list);
        categoryButtonsHolder = (LinearLayout) fragmentView.findViewById(R.id.lnrCategorieButtons);
        prgsCategoryButtons = (ProgressBar) fragmentView.findViewById(R.id.prgsCategoryButtons);
        prgsMainScreenLiveTv = (ProgressBar) fragmentView.findViewById(R.id.prgsMainScreenLiveTV);
        prgsHorizontalListChannels = (ProgressBar) fragmentView.findViewById(R.id.prgsHorizontalListChannels);
        liveTvHolder = (RelativeLayout) fragmentView.findViewById(R.id.mainScreenLiveTVContainer);
        prgsMainScreenShowCase = (ProgressBar) fragmentView.findViewById(R.id.prgsMainScreenShowCase);
        txtShowCaseTitle = (TextViewRoboto) fragmentView.findViewById(R.id.txtShowCaseTitle);
        featuredCategoriesHolder = (LinearLayout) fragmentView.findViewById(R.id.featuredCategoriesHolder);
        ProgressBar prgsMainScreenFeaturedProducts = (ProgressBar) fragmentView.findViewById(R.id.prgsMainScreenFeaturedProducts);
        ScrollView scrollView = (ScrollView) fragmentView.findViewById(com.obsalio.R.id.scrollView);
        btnLiveTv = (TextViewRoboto) fragmentView.findViewById(R.id.btnLiveTv);
        closeBannerButton = (ImageButton) fragmentView.findViewById(R.id.imgbtnCloseBanner);
        lnrBanner = (LinearLayout) fragmentView.findViewById(R.id.lnrBanner);
        dummyFeatureHolder = (RelativeLayout) fragmentView.findViewById(R.id.dummyFeatureCategoryHolder);

        displayMetrics = new DisplayMetrics();
        (fragment.getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        closeBannerButton.setOnClickListener(new DispatchingClickListener(this, 0));
        closeBannerButton.setContentDescription(ctx.getResources().getString(R.string.banner_close));
        liveTvHolder.setOnClickListener(new TaggedClickListener(this, 1));
        liveTvList.setHorizontalListviewListener(new HorizontalListView.HorizontalListviewListener() {
            @Override
            public void onListEndReached() {
                // Skips a new page while one is loading; loadNextChannelPage sets the flag and its
                // callbacks clear it.
                if (isLoading)
                    return;

                loadNextChannelPage();
                prgsHorizontalListChannels.setVisibility(View.VISIBLE);
            }

            @Override
            public void onListStartReached() {
            }
        });

        isLoading = false;
        return fragmentView;
    }

    @Override public final void onDestroy() {
        // The reference comparison leaves alone a holder that was set by a newer instance's view.
        if (fragmentView != null && categoryButtonsHolder == fragmentView.findViewById(R.id.lnrCategorieButtons)) {
            categoryButtonsHolder = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(menuLoadedReceiver);
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            // Storage is pre-filled as granted, so loading goes ahead when the results omit it,
            // for example when the arrays come back empty.
            HashMap<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // grantResults must have at least as many entries as permissions.
            for(int i = 0; i < permissions.length; ++i) {
                perms.put(permissions[i], grantResults[i]);
            }

            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadInitialData();
            } else {
                // A denial closes the activity.
                Toast.makeText(ctx, "Uygulamayı kullanabilmeniz için  belirtilen izinlere ihtiyaç duyulmaktadır.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override public final void onResume() {
        super.onResume();

        // A leftover OfflineFragment is removed, and the flag set here makes the block below run
        // in this same call.
        Fragment fragment = getFragmentManager().findFragmentByTag("OfflineFragment");

        if (fragment != null) {
            FragmentManager supportManager = getFragmentManager();
            FragmentTransaction supportTransaction = supportManager.beginTransaction();
            supportTransaction.remove(getFragmentManager().findFragmentByTag("OfflineFragment"));
            supportTransaction.commit();
            GlobalState.getInstance().sportsModeEnabled = true;
        }

        // Clearing the flag makes a later resume skip the reload unless the flag is set again.
        if (GlobalState.getInstance().sportsModeEnabled) {
            initTask = new InitTask();
            initTask.execute();

            GlobalState.getInstance().sportsModeEnabled = false;
            createCategoryButtons();
        }

        // Pick the menu entry of the main screen, or an empty one if there is none
        MenuCategoriesModel mainScreenItem = new MenuCategoriesModel();
        // The menu is parsed from the saved preferences on first use and cached in
        // MenuFragment.menuItems for later calls.
        if (MenuFragment.menuItems == null) {
            MenuFragment.menuItems = (ArrayList) AppUtils.getStoredMenuItems(MenuFragment.appContext);
        }
        // The first entry with IntentType.MAIN_SCREEN wins.
        for (MenuCategoriesModel menuItem : (ArrayList<MenuCategoriesModel>) MenuFragment.menuItems) {
            if (menuItem.getIntentType() == IntentType.MAIN_SCREEN) {
                mainScreenItem = menuItem;
                break;
            }
        }
        globalState.menuCategories = mainScreenItem;
        // The secondary menu is reset to an empty model on every resume.
        globalState.secondaryMenuCategories = new MenuCategoriesModel();
    }

    public InitTask initTask;

    @Override
    public final void onStop() {
        super.onStop();

        // Only a running task is cancelled; cancel(true) also interrupts its thread, and pending
        // refreshRunnable posts are dropped along with it.
        if (initTask != null && initTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            initTask.cancel(true);
            mHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts a load, using the dataLoader created in onCreateView.
        loadInitialData();

        // The page listener is attached only if viewPager is already set at this point.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ShowCasePageChangeListener(this));
        }
    }

    /**
     * Restarts InitTask only while the current one is still running; otherwise it removes its own
     * pending posts and does not post itself again.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if(initTask != null && initTask.getStatus().equals(AsyncTask.Status.RUNNING)){
                initTask.cancel(true);
                initTask = new InitTask();
                initTask.execute();
            } else {
                mHandler.removeCallbacks(refreshRunnable);
            }
        }
    };

    public LiveChannelsObject selectedChannel;
    public ViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    public List<LiveChannelsObject> liveChannelList;
    public LiveChannelAdapter channelAdapter;
    public TextViewRoboto btnLiveTv;
    public String excludedId;

    public final void loadNextChannelPage() {
        isLoading = true;
        // pageCount is rounded up: 45 channels give 2 plus 1 for the remainder, so 3, and page 4
        // is requested; 40 channels give 2 and page 3. liveChannelList must be non-null.
        pageCount = liveChannelList.size() / 20;

        if (liveChannelList.size() % 20 > 0)
            ++pageCount;

        // Requests page pageCount + 1 with 20 channels per page.
        new TvApiClient().loadLiveChannels(new AsyncLoader() {
            @Override
            public void onChannelsLoaded(List channels) {
                // For a null or empty page isLoading stays true, which stops further scroll-to-end
                // loads. The spinners are hidden either way.
                if (channels != null && channels.size() > 0) {
                    liveChannelList.addAll(channels);
                    channelAdapter.notifyDataSetChanged();
                    isLoading = false;
                    // Runs after the new items reach the adapter, so a target on this page can be
                    // found.
                    scrollToTargetChannel();
                }
                prgsMainScreenLiveTv.setVisibility(View.INVISIBLE);
                prgsHorizontalListChannels.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(String errorMessage) {
                // Paging errors are ignored.
                isLoading = false;
                prgsMainScreenLiveTv.setVisibility(View.INVISIBLE);
                prgsHorizontalListChannels.setVisibility(View.INVISIBLE);
            }
        }, ctx, "0", pageCount + 1, 20);
    }

    public final void loadButtonIcon(String iconUrl, final Button button) {
        if (iconUrl != null && !iconUrl.isEmpty()) {

            // A new memory cache and ImageLoader are made on each call, so this cache does not
            // carry bitmaps from one call to the next.
            BitmapMemoryCache bitmapMemoryCache = new BitmapMemoryCache();
            ImageLoader imageLoader = new ImageLoader(VolleyManager.getInstance(this.ctx).getRequestQueue(),
                    bitmapMemoryCache);

            imageLoader.get(iconUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley can call this with a null bitmap before the image is loaded, so the
                    // bitmap is checked; a non-null bitmap becomes the button's left compound
                    // drawable.
                    Bitmap bitmap = response.getBitmap();

                    if (bitmap != null) {
                        BitmapDrawable iconDrawable = new BitmapDrawable(getResources(), bitmap);
                        button.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
                    }

                }

                // When an icon fails to load, the button is left without an image.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    public final void scrollToTargetChannel() {
        // targetChannelId must be non-null, and both "" and "0" mean there is no channel to scroll
        // to.
        if (!targetChannelId.equals("") && !targetChannelId.equals("0")) {
            for (int i = 0; i < liveChannelList.size(); ++i) {
                if (liveChannelList.get(i).getChannelId().equals(targetChannelId)) {
                    // A scroll is posted one second later for the first index whose id matches,
                    // and the target is then cleared.
                    final int position = i;
                    liveTvList.postDelayed(() -> liveTvList.setSelection(position, true), 1000L);
                    targetChannelId = "";
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds the holder from the cached menu: items matching excludedId, LIVE_TV or MAIN_SCREEN
     * are skipped, and the rest fill rows of two, left then right.
     */
    public final void createCategoryButtons() {
        menuCategories = DataCacheManager.getInstance().getMenuCategories();
        LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");
        Button button;
        boolean isLeft = true;
        categoryButtonsHolder.removeAllViews();
        View row = null;
        Button btnMainScreenRight = null;

        for (int i = 0; i < menuCategories.size(); ++i) {
            MenuCategoriesModel menuItem = menuCategories.get(i);

            if (menuItem.getIntentType().equals(IntentType.LIVE_TV)) {
                // The live TV item gets no button; its id is set on liveTvHolder as a tag instead.
                liveTvHolder.setTag(menuItem.getId());
            }

            if (!menuItem.getId().equals(this.excludedId) && !menuItem.getIntentType().equals(IntentType.LIVE_TV) &&
                    !menuItem.getIntentType().equals(IntentType.MAIN_SCREEN)) {
                if (isLeft) {
                    row = layoutInflater.inflate(R.layout.item_of_mainscreen_buttons, (ViewGroup) null);
                    button = (Button) row.findViewById(R.id.btnMainScreenLeft);
                    btnMainScreenRight = (Button) row.findViewById(R.id.btnMainScreenRight);

                    loadButtonIcon(AnalyticsTracker.buildImageUrl(menuItem.getIconUrl()), button);
                    button.setText(menuItem.getTitle());
                    button.setTypeface(typeface);
                    button.setOnClickListener(new ActionClickListener(this, menuItem, 1));
                    // A row with only a left button is added when its item is the last shown
                    // item, with the right button hidden.
                    if (i == menuCategories.size() - 1) {
                        categoryButtonsHolder.addView(row);
                        btnMainScreenRight.setVisibility(View.INVISIBLE);
                    }

                    isLeft = false;
                } else {
                    loadButtonIcon(AnalyticsTracker.buildImageUrl(menuItem.getIconUrl()), btnMainScreenRight);

                    btnMainScreenRight.setText(menuItem.getTitle());
                    btnMainScreenRight.setTypeface(typeface);
                    btnMainScreenRight.setOnClickListener(new ViewClickHandler(this, menuItem, 2));
                    categoryButtonsHolder.addView(row);
                    isLeft = true;
                }
            }
        }

        // Handles a half-filled last row when trailing items were skipped: shown items A, B, C
        // followed by a hidden MAIN_SCREEN item leave C's row unattached with isLeft false, so it
        // is added here with the right button hidden. getParent stops a second add when the check
        // inside the loop already added the row.
        if (!isLeft && row != null && row.getParent() == null) {
            categoryButtonsHolder.addView(row);
            btnMainScreenRight.setVisibility(View.INVISIBLE);
        }

        // Removes the progress spinner if it is still a child of the holder.
        categoryButtonsHolder.removeView(prgsCategoryButtons);
    }

    public final void openMenuItem(MenuCategoriesModel menuItem) {
        Intent intent = menuItem.getIntent();
        // The chosen item becomes GlobalState.menuCategories before any dialog or activity starts.
        globalState.menuCategories = menuItem;

        // The literal text "null" counts as no message; otherwise a non-cancelable dialog is
        // shown, and its close button handler receives the intent.
        if (menuItem.getMessage() != null && !menuItem.getMessage().equals("null")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.MyDialogTheme);
            builder.setMessage(menuItem.getMessage()).setTitle(ctx.getResources().getString(R.string.info_warning)).setCancelable(false).setPositiveButton(getString(R.string.btn_close), new MenuDialogClickListener(this, menuItem, intent, 0));
            builder.show();
            AnalyticsTracker.trackDialogDisplay(this.getContext(), "Info", menuItem.getMessage());
        } else {
            ctx.startActivity(intent);
        }

    }

    /**
     * Runs loadInitialData on AsyncTask's background thread; onResume starts it, and onStop and
     * refreshRunnable cancel it.
     */
    public final class InitTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final Void doInBackground(Void... params) {
            loadInitialData();

            return null;
        }
    }

}
