/*
 * Shows the detail screen of a series-style product: onCreate reads the product id, category,
 * season id and PVR flag, onResume calls loadProduct, and loadProduct binds cached or freshly
 * fetched data through bindProductDetails. bindProductDetails fills titles, metadata, description,
 * posters, smart signs, rating and a season ViewPager, then queues Volley requests for entitlement
 * and favorite status. A product of type SINGLE is not bound here; it is passed to a new
 * ProductDetailActivity instead. loadSeasonDetails fills the last-screening date and cast of the
 * selected season, and loadEpisodes with trackProductView picks an episode, reports playback
 * metadata and checks its entitlement. onCreateView must have run before loadProduct, because
 * every view field it touches is assigned there.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.volley.Request;
import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioFavoritedEvent;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.iq.models.EntitlementDataModel;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.ProductFavouriteModel;
import com.cyneria.iq.models.ProductMetaDataModel;
import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.SeasonInfo;
import com.cyneria.iq.models.SmartSignModel;
import com.cyneria.iq.models.User;
import com.cyneria.iq.models.product.ProductDetailRequest;
import com.cyneria.iq.models.pvr.PvrRecordAction;
import com.cyneria.tod.mobil.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import androidx.lifecycle.MutableLiveData;
import com.jakewharton.rxbinding2.view.RxView;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.fragment.app.FragmentTransaction;

/**
 * Serves as its own click listener, as the EventListener the rating dialog reports back to, and as
 * an IndexedCallback.
 */
public class ProductDetailFragment extends Fragment implements EventListener, View.OnClickListener, IndexedCallback {

    public static final int defaultInt = 0;

    /**
     * Static so that helper objects holding the fragment can raise a dialog. It casts the
     * fragment's context to Activity, so the context must be an Activity and onCreate must already
     * have set it. When that activity is finishing nothing is shown, so no dialog is built over a
     * window that is closing. The close button gets a DialogClickHandler carrying title and
     * message. The display is reported as "Error" only when the title is exactly "Hata", and as
     * "Info" for every other title.
     */
    public static void showAlert(final ProductDetailFragment productDetailFragment, final String title, final String message) {
        if (!((Activity) productDetailFragment.context).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(productDetailFragment.context, R.style.MyDialogTheme);
            builder.setMessage(message);
            builder.setTitle(title);
            builder.setNegativeButton(productDetailFragment.getString(R.string.btn_close), new DialogClickHandler(productDetailFragment,title,message,0));
            builder.show();
            AnalyticsTracker.trackDialogDisplay(productDetailFragment.getContext(), title.equals("Hata") ? "Error" : "Info", message);

        }
    }

    @Override
    public final void onEvent(BaseDialogFragment dialog) {
        // Only the rating dialog this fragment opened or reattached counts, and only when the user
        // actually rated. The reload passes cachedLoad false, so the network copy carrying the new
        // rating replaces the cached product instead of the old one being bound again.
        if (isAdded() && dialog == this.ratingDialog && this.ratingDialog.isUserRatedProduct) {
            loadProduct(this.product.getProductId(), false);
        }
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        // Stays null except for the description toggle and the share button, so only those two
        // taps are reported to analytics after the switch.
        String name = null;
        switch (view.getId()) {
            case R.id.tv_product_description:
            case R.id.ib_detail_status_indicator:

                // The label is picked from the flag before the toggle below flips it, so it
                // describes the action of this tap.
                name = this.descriptionExpanded ? "Detayı Gizle" : "Devamını Oku";
                // The flag is true while the short text is on screen, because showShortDescription
                // sets it, so this branch expands to the long text and the other branch collapses
                // it.
                if (this.descriptionExpanded) {
                    showLongDescription();
                    break;
                } else {
                    showShortDescription();
                    break;
                }
            case R.id.ib_addToFavorites:

                // The button's look flips at once, before the server answers. The view is then
                // disabled so a second tap cannot queue another request, and nothing in this
                // method enables it again.
                if (this.product.IsFavorite()) {


                    updateFavoriteButton(false);
                    FavoriteRatingSuccessDialog.newInstance(R.drawable.ic_success_favorite, R.string.info_deleting_from_wishlist).show(getChildFragmentManager(), "FavoriteAndRatingSuccesDialog");

                    this.favoriteButton.setEnabled(false);
                    Context context = this.context;
                    FavoriteCallback favCb = new FavoriteCallback(this);
                    String favoriteProductId = this.productId;
                    String removeUrl = new ApiEndpoints<>().removeFavoriteProductPath;
                    // The body is {"ProductId": id} using the productId field. JSONObject.put only
                    // throws for a null key, so the catch merely logs.
                    JSONObject body = new JSONObject();
                    try {
                        body.put("ProductId", favoriteProductId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success goes through ProductDetailsListener and errors through a
                    // CallbackDispatcher4, and both report to the same FavoriteCallback.
                    JsonRequest request = new JsonRequest<>(Request.Method.POST, removeUrl, body.toString(), BasicResponseModel.class,
                            new ProductDetailsListener(favCb),
                            new ErrorResponseListener(context, new CallbackDispatcher4(favCb, 17)));
                    VolleyManager.getInstance(context).addToRequestQueue(request);

                } else {
                    updateFavoriteButton(true);
                    FavoriteRatingSuccessDialog.newInstance(R.drawable.ic_success_favorite, R.string.info_adding_to_wishlist).show(getChildFragmentManager(), "FavoriteAndRatingSuccesDialog");

                    this.favoriteButton.setEnabled(false);
                    Context context = this.context;
                    AddFavoriteCallback favCb = new AddFavoriteCallback(this);
                    String favoriteProductId = this.productId;
                    String addUrl = new ApiEndpoints<>().addFavoriteProductPath;
                    JSONObject body = new JSONObject();
                    try {
                        body.put("ProductId", favoriteProductId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Unlike the removal branch, errors here go to the same BasicResponseListener
                    // type that handles success, both wrapping the AddFavoriteCallback.
                    JsonRequest request = new JsonRequest<>(Request.Method.POST, addUrl, body.toString(), BasicResponseModel.class,
                            new BasicResponseListener(favCb),
                            new ErrorResponseListener(context, new BasicResponseListener(favCb)));
                    VolleyManager.getInstance(context).addToRequestQueue(request);

                }
                // Runs for both branches right after the request is queued, not after it
                // completes.
                TextHelper.getInstance().addListener(ListAction.REFRESH_FAVORITES_LIST);
                break;
            case R.id.tv_empty_detail_message:
                // The empty-detail message works as a retry; cachedLoad false skips the cache and
                // goes straight to the network.
                loadProduct(this.productId, false);
                break;
            case R.id.b_share_product:
                // For sharing, the analytics name is the button's visible text.
                name = ((Button) view).getText().toString();
                shareProduct();
                break;
            case R.id.b_register_user:
                openSubscribe();
                break;
            case R.id.b_login:
                LoginActivity.launch(this.context, true);
                break;
            case R.id.frRatingWrapper:
                // getFragmentManager is null while the fragment is detached, and in that case the
                // tap is ignored.
                if (getFragmentManager() == null) {
                    break;
                }
                // A new dialog is built on every tap and tagged with its own hashCode so that tags
                // do not clash. This fragment registers as its listener so that onEvent sees the
                // result.
                this.ratingDialog = RatingDialogFragment.newInstance(this.product, this.ratingEnabled);
                String tag = String.valueOf(this.ratingDialog.hashCode());
                this.ratingDialog.setRatingListener(this);
                this.ratingDialog.show(getFragmentManager(), tag);
                break;
        }
        if (name != null) {
            AnalyticsTracker.trackButtonClick(this.context, null, name, null);
        }
    }

    /**
     * Comes from saved state or arguments and falls back to "0" when the key is missing. A
     * successful network load overwrites it with the id the server returns.
     */
    public String productId;
    public String categoryId;
    /**
     * An empty string means no season is chosen yet; bindProductDetails then takes the id of the
     * pager's current season.
     */
    public String seasonId;
    /**
     * Boxed so that onCreate can tell whether saved state already filled it before it looks at the
     * arguments. bindProductDetails later overwrites it with the product's own value.
     */
    public Boolean needPvr;

    public String originalTitle;
    /**
     * Set once in onCreate from requireContext and used for every request, dialog and inflation
     * afterwards.
     */
    public Context context;

    public ImageView backgroundPoster;
    public LinearLayout detailLayout;
    public NestedScrollView scrollView;

    public TextView descriptionView;
    public TextView regionalTitleView;
    public TextView emptyDetailMessage;
    public TextView emptySeasonMessage;
    public TextView statusIndicator;
    public TextView lastDateView;
    /**
     * True after showShortDescription and false after showLongDescription, so it means "the next
     * tap expands".
     */
    public boolean descriptionExpanded = false;
    public TextView originalTitleView;
    public LinearLayout metadataTitleLayout;
    public TextView userRatingView;
    public ImageView detailPoster;

    public FrameLayout ratingWrapper;
    public ScaleRatingBar ratingBar;
    public LinearLayout metaDataLayout;
    public ConstraintLayout descriptionLayout;

    public ViewPager seasonsPager;
    public TabLayout seasonsTabs;
    public LinearLayout actionsLayout;
    public FlexboxLayout smartSignsLayout;
    public LinearLayout castLayout;
    public TextView castInfo;
    public ProgressBar actionsProgress;
    public String contentType = "";
    public String genre;

    /**
     * Filled from comma-separated metadata on each bind. They are cleared before refilling so that
     * repeated binds do not pile up entries.
     */
    public ArrayList<String> genres = new ArrayList<>();
    public ArrayList<String> actors = new ArrayList<>();
    public ArrayList<String> directors = new ArrayList<>();
    public String screeningDateText = "";
    public String screeningDateRaw = "";
    /**
     * Reset to null on each series bind and set only when the last-screening field parses.
     */
    public Date screeningDate = new Date();


    /**
     * The product shown, set by a cache hit or a network load. Most methods dereference it without
     * a check, so they may only run after a load has succeeded.
     */
    public ProductDetailModel.ProductDetail product;
    /**
     * Lets bindProductDetails search seasonId in the season list only on the first bind that has a
     * season id. Later binds keep whatever selectedSeasonIndex holds.
     */
    public boolean firstLoad = true;
    public GlobalState globalState;
    public int selectedSeasonIndex = 0;


    /**
     * Rebuilt for every season tab, so after bindProductDetails it holds the info of the last
     * season in the list.
     */
    public SeasonInfo seasonInfo;
    /**
     * In loadEpisodes, chooses between tracking the episode whose id matches the target and
     * tracking the lowest-numbered episode.
     */
    public boolean usesProductIdFilter = false;
    public View favoriteButton;
    /**
     * trackProductView reads this without a null check, so it must be filled before an episode is
     * tracked.
     */
    public EntitlementDataObject entitlementData;
    /**
     * When true, bindProductDetails skips the season lookup and loadSeasonDetails.
     */
    public boolean seasonLocked = false;
    /**
     * Set in onViewCreated only when the host is a ProductDetailActivity. bindProductDetails calls
     * setTitle on it for series products.
     */
    public ProductDetailActivity productActivity;

    public String posterUrl;
    /**
     * Only the first occurrence of this separator is stripped from each description text.
     */
    public String lineSeparator = System.lineSeparator();
    /**
     * Refreshed in onResume from AppUtils.isLoggedIn. When false, the favorite button is hidden,
     * the favorite and rating taps are detached, and the duration item is added to the title row.
     */
    public boolean isTablet = false;
    /**
     * Cleared before each product request so that only the newest response can reach
     * bindProductDetails, and disposed in onDestroy.
     */
    public CompositeDisposable detailRequest;
    public CompositeDisposable seasonRequest;
    /**
     * Re-found in onViewCreated after recreation, so onEvent can still match the dialog the user
     * rates in.
     */
    public RatingDialogFragment ratingDialog;
    public boolean ratingEnabled;
    public boolean hasFollowMeData;
    public BCObsalioFavoritedEvent obsalioFavoriteEvent;
    public int toolbarHeight;
    /**
     * Kept so that a rebind can remove the previous listener before adding a new one; otherwise
     * page-change listeners would stack on the pager.
     */
    private ViewPager.OnPageChangeListener seasonPageChangeListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation so that the first bind after a restore searches for the season
        // index again.
        firstLoad = true;
        globalState = GlobalState.getInstance();
        this.context = requireContext();
        obsalioFavoriteEvent = new BCObsalioFavoritedEvent();
        ratingEnabled = false;
        // Saved state wins over arguments: below, an argument is used only for a field that is
        // still null after restoring. productId and seasonId are read with defaults, so once saved
        // state exists they are never null and their arguments are ignored.
        if (savedInstanceState != null) {
            this.productId = savedInstanceState.getString("com.cyneria.iq.extra_selected_productid", "0");
            // Read without a default, so a missing saved category stays null and can still be
            // taken from the arguments.
            this.categoryId = savedInstanceState.getString("com.cyneria.iq.extra_selected_product_categoryid");
            this.seasonId = savedInstanceState.getString("com.cyneria.iq.extra_selected_season_id", "");
            this.needPvr = savedInstanceState.getBoolean("com.cyneria.iq.extra_need_pvr", false);
        }
        Bundle extras = getArguments();
        if (extras != null) {
            if (this.productId == null) {
                this.productId = extras.getString("com.cyneria.iq.extra_selected_productid", "0");
            }
            if (this.categoryId == null) {
                this.categoryId = extras.getString("com.cyneria.iq.extra_selected_product_categoryid");
            }
            if (this.seasonId == null) {
                this.seasonId = extras.getString("com.cyneria.iq.extra_selected_season_id", "");
            }
            if (this.needPvr == null) {
                this.needPvr = extras.getBoolean("com.cyneria.iq.extra_need_pvr", false);
            }
        }
        // Normalized to "" so that analytics and request bodies never receive a null category.
        if (this.categoryId == null) {
            this.categoryId = "";
        }
        AnalyticsTracker.pageCategory = this.categoryId;
        // Created here rather than in onCreateView because onDestroy disposes them and loadProduct
        // and loadSeasonDetails add to them.
        this.detailRequest = new CompositeDisposable();
        this.seasonRequest = new CompositeDisposable();
    }

    /**
     * Runs on every resume, so coming back to the screen rebinds from the cache and sends new
     * entitlement and favorite requests.
     */
    @Override
    @SuppressLint("LongLogTag")
    public final void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getChildFragmentManager();
        // Removes an OfflineFragment left by an earlier failed load, so that the new attempt
        // starts without the offline overlay.
        Fragment offlineFragment = fragmentManager.findFragmentByTag("OfflineFragment");
        if (offlineFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(offlineFragment);
            fragmentTransaction.commit();
        }
        this.isTablet = AppUtils.isLoggedIn(this.context);
        loadProduct(this.productId, true);
    }

    @Override
    public final void onDestroy() {
        // Disposes pending product and season requests so that their results are not delivered to
        // a destroyed fragment.
        this.detailRequest.dispose();
        this.seasonRequest.dispose();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The keys match those read in onCreate, so a restored fragment reopens the same product,
        // category, season and PVR flag.
        outState.putString("com.cyneria.iq.extra_selected_productid", this.productId);
        outState.putString("com.cyneria.iq.extra_selected_product_categoryid", this.categoryId);
        outState.putString("com.cyneria.iq.extra_selected_season_id", this.seasonId);
        outState.putBoolean("com.cyneria.iq.extra_need_pvr", this.needPvr);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only looks views up; nothing is bound until loadProduct runs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_multi_products_detail_new, container, false);
        this.regionalTitleView = rootView.findViewById(R.id.tv_title_regional);
        this.originalTitleView = rootView.findViewById(R.id.tv_title_original);
        this.metadataTitleLayout = rootView.findViewById(R.id.ll_metadata_title);
        this.metaDataLayout = rootView.findViewById(R.id.ll_product_meta_data);


        // On tablets descriptionLayout stays null, and later code checks for that before posting
        // the delayed description task.
        if (!AppUtils.isTablet(requireContext())) {
            this.descriptionLayout = rootView.findViewById(R.id.cl_description_content);
        }

        this.descriptionView = rootView.findViewById(R.id.tv_product_description);
        this.emptyDetailMessage = rootView.findViewById(R.id.tv_empty_detail_message);
        this.emptySeasonMessage = rootView.findViewById(R.id.tv_empty_season_message);
        this.lastDateView = rootView.findViewById(R.id.tv_show_last_date);
        this.userRatingView = rootView.findViewById(R.id.tvUserRating);
        this.backgroundPoster = rootView.findViewById(R.id.iv_poster_background);
        this.detailPoster = rootView.findViewById(R.id.iv_detail_poster);
        // On tablets the favorite view comes from this fragment's own layout. Otherwise it is
        // searched in the host activity, which must then be a ProductDetailActivity or the cast
        // throws.
        this.favoriteButton =
                AppUtils.isTablet(this.context) ?
                        rootView.findViewById(R.id.ib_addToFavorites) :
                        (ImageButton) ((ProductDetailActivity) getActivity()).findViewById(R.id.ib_addToFavorites);

        this.ratingWrapper = rootView.findViewById(R.id.frRatingWrapper);
        this.ratingBar = rootView.findViewById(R.id.rb_product);
        this.seasonsPager = rootView.findViewById(R.id.vp_seasons);
        this.detailLayout = rootView.findViewById(R.id.cl_product_detail);
        this.scrollView = rootView.findViewById(R.id.nsv_product_detail);
        // The season tabs and the actions layout are looked up inside the scroll view rather than
        // the root view.
        this.seasonsTabs = this.scrollView.findViewById(R.id.i_seasons_tab);
        this.statusIndicator = rootView.findViewById(R.id.ib_detail_status_indicator);
        LinearLayout llLongDescription = rootView.findViewById(R.id.ll_long_description);
        TextView longDescription = rootView.findViewById(R.id.tv_long_description);
        ConstraintLayout clLongDescIndicator = rootView.findViewById(R.id.long_desc_indicator);
        this.actionsLayout = this.scrollView.findViewById(R.id.ll_product_actions);
        this.actionsProgress = rootView.findViewById(R.id.pb_product_actions);
        this.smartSignsLayout = rootView.findViewById(R.id.fl_smart_signs);
        this.castLayout = rootView.findViewById(R.id.cast_layout);
        this.castInfo = rootView.findViewById(R.id.cast_info);
        return rootView;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 123 belongs to sharing. An empty result, as when the request is cancelled,
        // counts as denied.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareProduct();
            } else {
                //Permission not granted
                AppUtils.showToast(requireContext(), "Paylaşabilmek için izin vermelisiniz");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Padding and scroll tracking are applied only when the host is a ProductDetailActivity.
        Activity activity = requireActivity();
        if (activity instanceof ProductDetailActivity) {
            this.productActivity = (ProductDetailActivity) activity;

            int margin = getResources().getDimensionPixelSize(R.dimen.product_detail_margin);
            int statusBarHeight = AppUtils.getStatusBarHeight(productActivity);
            // The top padding keeps the content below the action bar and the status bar; for
            // example, 56 + 24 + 16 = 96 px of top padding.
            int topPadding = AppUtils.getActionBarHeight(productActivity) + statusBarHeight + margin;

            this.detailLayout.setPadding(0, topPadding, 0, 0);

            // Holds the status bar height only, despite its name.
            this.toolbarHeight = AppUtils.getStatusBarHeight(activity);
            this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(this, 0));

        }

        this.emptyDetailMessage.setOnClickListener(this);
        if (this.statusIndicator != null) {
            this.statusIndicator.setOnClickListener(this);
        }
        if (AppUtils.isTablet(this.context) && this.detailPoster != null) {
            this.detailPoster.setTransitionName("poster");
        }


        // After recreation the fragment manager restores a shown rating dialog but not its
        // listener. The loop keeps the last RatingDialogFragment found, and the listener is set
        // again so that onEvent still fires.
        if (getFragmentManager() != null) {
            for (Fragment fragment : getFragmentManager().getFragments()) {
                if (fragment instanceof RatingDialogFragment) {
                    this.ratingDialog = (RatingDialogFragment) fragment;
                }
            }
            if (this.ratingDialog != null) {
                this.ratingDialog.setRatingListener(this);
            }
        }


        // The navigation path "bottom" then "product" is attached to the seasons pager for slider
        // analytics.
        List<String> details = new ArrayList<>();
        details.add("bottom");

        details.add("product");
        NavigationPath eventParams = new NavigationPath(details, null);
        AnalyticsManager.getInstance().trackSlider(eventParams, this.seasonsPager);

        NetworkLocationProvider provider = NetworkLocationProvider.getInstance();
        // Bound to this fragment's lifecycle, so the observer stops receiving values when the
        // fragment is destroyed.
        MultiCallback2 callback = new MultiCallback2(this, 10);
        ((MutableLiveData) provider.delegate).observe(this, callback);
    }

    /**
     * The subscription is not added to either CompositeDisposable, so onDestroy does not end it.
     * The empty error consumer means an error ends the stream silently instead of going to
     * RxJava's global handler.
     */
    public final void subscribeButtonClicks(final Button button) {
        MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(this, button, 11);
        ActionRouter actionRouter = new ActionRouter(this, button, 6);
        // Clicks are throttled to the first one per second, mapped by the handler and routed
        // to the action router; errors are ignored.
        RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS).map(multiCallbackHandler::apply)
                .subscribe(actionRouter::accept, throwable -> { });
    }

    /**
     * Requires product to be set. On phones the indicator's end drawable becomes the show-detail
     * arrow. On tablets statusIndicator is never touched here.
     */
    public final void showShortDescription() {

        String shortDescription = this.product.getShortDescription();
        if (shortDescription != null) {
            // replaceFirst drops only the first separator, wherever it is; for example
            // "\nPlot\nMore" becomes "Plot\nMore".
            shortDescription = shortDescription.replaceFirst(this.lineSeparator, "");
        }


        this.descriptionView.setText(shortDescription);
        if (!AppUtils.isTablet(requireContext())) {
            TextView textView = this.statusIndicator;

            Context indicatorContext = textView.getContext();

            Drawable downArrow = ContextCompat.getDrawable(indicatorContext, R.drawable.ic_show_detail);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, downArrow, null);
        }
        this.descriptionExpanded = true;
    }

    /**
     * Joins short and long text with one separator after stripping the first separator from each.
     * For example, short "A" and long "\nB" give "A\nB". A missing short text becomes "", so a
     * long "B" alone shows as "\nB", and a missing long text leaves just the short text.
     */
    public final void showLongDescription() {

        String shortDescription = this.product.getShortDescription();
        String longDescription = this.product.getLongDescription();
        String description;
        if (shortDescription != null) {
            description = shortDescription.replaceFirst(this.lineSeparator, "");
        } else {
            description = "";
        }
        if (longDescription != null) {
            String cleanedLong = longDescription.replaceFirst(this.lineSeparator, "");
            description = description + lineSeparator + cleanedLong;
        }

        this.descriptionView.setText(description);
        if (!AppUtils.isTablet(requireContext())) {
            TextView textView = this.statusIndicator;

            Context indicatorContext = textView.getContext();

            Drawable upArrow = ContextCompat.getDrawable(indicatorContext, R.drawable.ic_hide_detail);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, upArrow, null);
        }
        this.descriptionExpanded = false;

    }

    /**
     * Requires product to be loaded and onCreateView to have run. A custom_screen_view event with
     * contentType "series" is logged on every call, including for SINGLE products that then leave
     * for their own activity.
     */
    public final void bindProductDetails() {

        Context currentContext = requireContext();
        String userID = null;
        // Without a user segment, userID stays null and is still put in the bundle.
        User user = currentContext != null ? (User) AppUtils.getUserSegment(currentContext) : null;
        if (user != null) {
            userID = user.getAnalyticsId();
        }


        String contentId = productId;
        String contentTitle = this.product != null ? this.product.getTitleRegional() : null;

        Bundle bundle = MediaPlaybackHelper.bundleOf("pagetype", "ContentDetail", "contentType", "series");
        bundle.putString("contentId", contentId);
        bundle.putString("contentTitle", contentTitle);
        bundle.putString("isBehindPaywall", "yes");
        bundle.putString("custom_screen_name", "Dizi Detayı");
        bundle.putString("userID", userID);

        FirebaseAnalytics.getInstance(requireContext()).logEvent("custom_screen_view", bundle);

        String productType = this.product.getProductType();

        // contentType becomes "series", "movie" or "volume" for SERIESPARENT, SINGLE and VOLUME,
        // and "" for any other type.
        ProductType prodType = ProductType.get(productType);


        if (prodType.equals(ProductType.SERIESPARENT)) {
            this.contentType = "series";
        } else if (prodType.equals(ProductType.SINGLE)) {
            this.contentType = "movie";
        } else if (prodType.equals(ProductType.VOLUME)) {
            this.contentType = "volume";
        } else {
            this.contentType = "";
        }
        this.needPvr = this.product.getNeedPvr();

        // Nothing on this screen is reset or bound in this case; the new activity receives id,
        // category, type and PVR flag as extras.
        if (prodType == ProductType.SINGLE) {
            // single products are shown in their own detail screen
            Intent intent = new Intent(this.context, ProductDetailActivity.class);
            Bundle extras = new Bundle();
            extras.putString("com.cyneria.iq.extra_selected_productid", this.product.getProductId());
            extras.putString("com.cyneria.iq.extra_selected_product_categoryid", this.categoryId);
            extras.putString("com.cyneria.iq.extra_selected_producttype", productType);
            extras.putBoolean("com.cyneria.iq.extra_need_pvr", this.product.getNeedPvr());
            intent.putExtras(extras);
            this.context.startActivity(intent);
        } else {
            // Everything from a previous bind is cleared before refilling, so that a reload after
            // rating or a retry shows no stale favorite state, metadata, signs, actions or dates.
            this.product.setIsFavorite(false);
            updateFavoriteButton(false);
            descriptionView.setText(null);
            originalTitleView.setText(null);
            ratingBar.setRating(0);
            lastDateView.setVisibility(View.GONE);
            smartSignsLayout.removeAllViews();
            if (actionsLayout != null) {
                actionsLayout.removeAllViews();
            }
            genre = null;
            genres.clear();
            actors.clear();
            directors.clear();
            screeningDateRaw = "";
            screeningDate = null;

            if(metaDataLayout!=null){
                metaDataLayout.setVisibility(View.VISIBLE);
                metaDataLayout.removeAllViews();
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout.LayoutParams dividerParams;
            TextView valueTextView;
            ViewGroup metaView;
            String year = null;
            String duration = null;

            // Fields are matched by prefix. Genre, year, duration and last-screening fields are
            // stored and skipped with continue, so they get no row. Cast and director values are
            // split into their lists and still get a row, as does every unmatched field.
            for (ProductMetaDataModel metaDataModel : product.getMetaData()) {
                String field = metaDataModel.getField();

                if (field.startsWith("Tür")) {
                    genre = metaDataModel.getValue();
                    // Splitting keeps any spaces: "A, B" gives "A" and " B". genre keeps the whole
                    // comma string for the title row and the season info.
                    String[] arrGenres = genre.split(",");
                    genres.addAll(Arrays.asList(arrGenres));
                    continue;
                } else if (field.startsWith("Yapım Yılı")) {
                    year = metaDataModel.getValue();
                    continue;
                } else if (field.startsWith("Süre")) {
                    duration = metaDataModel.getValue();
                    // Strips the unit and dots: "90 dk." becomes "90", and the title row later
                    // shows it as "90 dk.".
                    duration = duration.replace("dk", "");
                    duration = duration.replace(".", "");
                    duration = duration.trim();
                    continue;
                } else if (field.startsWith("Son Gösterim Tarihi")) {
                    screeningDateRaw = metaDataModel.getValue();
                    try {
                        // The date is parsed as UTC. On failure the stack trace is printed and
                        // screeningDate stays at the null set above, while screeningDateRaw keeps
                        // the raw text.
                        screeningDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC"), screeningDateRaw);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                } else if (field.startsWith("Oyuncular")) {
                    String actor = metaDataModel.getValue();
                    String[] arrActors = actor.split(",");
                    actors.addAll(Arrays.asList(arrActors));

                } else if (field.startsWith("Yönetmen")) {
                    String director = metaDataModel.getValue();
                    String[] arrDirectors = director.split(",");
                    directors.addAll(Arrays.asList(arrDirectors));
                }
                metaView = (ViewGroup) inflater.inflate(R.layout.item_product_metadata, metaDataLayout, false);
                TextView keyTextView = metaView.findViewById(R.id.tvKey);
                valueTextView = metaView.findViewById(R.id.tvValue);

                keyTextView.setText(field);
                valueTextView.setText(metaDataModel.getValue());
                valueTextView.setOnClickListener(new DispatchingClickListener(this, 1));
                metaDataLayout.addView(metaView);
            }


            // With no rows the block is hidden. Otherwise 1 dp dividers go at index 0 and at the
            // end; both share one LayoutParams object.
            if (metaDataLayout != null && metaDataLayout.getChildCount() == 0) {
                metaDataLayout.setVisibility(View.GONE);
            } else {
                // divider
                FrameLayout dividerTop = new FrameLayout(context);
                dividerParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.dpToPx(context, 1));
                int dividerColor = ContextCompat.getColor(context, R.color.line_color);
                dividerTop.setBackgroundColor(dividerColor);
                dividerTop.setLayoutParams(dividerParams);
                metaDataLayout.addView(dividerTop, 0);

                FrameLayout dividerBottom = new FrameLayout(context);
                dividerBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
                dividerBottom.setLayoutParams(dividerParams);
                metaDataLayout.addView(dividerBottom);
            }

            // The title row holds at most three icon items: year, the full genre string, and
            // duration (the last only when isTablet is false). Each item gets 8 dp of icon
            // padding, and every item after the first gets a 10 dp left margin. With only year and
            // genre, genre is the one with the margin.
            metadataTitleLayout.removeAllViews();
            ArrayList<TextView> items = new ArrayList<>();


            if (year != null) {
                TextView view = new TextView(context);
                view.setText(year);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_single_year);
                view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                items.add(view);
            }

            if (genre != null) {
                TextView view = new TextView(context);
                view.setText(genre);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_single_genre);
                view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                items.add(view);
            }

            if (!isTablet && duration != null) {
                TextView view = new TextView(context);
                view.setText(String.format("%s dk.", duration));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_single_duration);
                view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                items.add(view);
            }

            if (items.size() > 0) {
                metadataTitleLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < items.size(); i++) {
                    TextView item = items.get(i);
                    LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    item.setCompoundDrawablePadding(AppUtils.dpToPx(context, 8));
                    if (i != 0) {

                        itemLayoutParams.leftMargin = AppUtils.dpToPx(context, 10);
                    }
                    item.setTextAppearance(R.style.singleItem);
                    itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    item.setGravity(Gravity.CENTER_VERTICAL);
                    item.setLayoutParams(itemLayoutParams);
                    metadataTitleLayout.addView(item);
                }
            } else {
                metadataTitleLayout.setVisibility(View.GONE);
            }

            String titleOriginal = this.product.getTitleOriginal();
            String titleRegional = this.product.getTitleRegional();
            if (titleOriginal != null) {
                titleOriginal = titleOriginal.trim();
            }
            if (titleRegional != null) {
                titleRegional = titleRegional.trim();
            }
            // The original title is hidden when it is missing or equals the trimmed regional
            // title, so the same name is never shown twice.
            if (titleOriginal == null) {
                this.originalTitleView.setVisibility(View.GONE);
            } else if (titleRegional != null && titleRegional.equals(titleOriginal)) {
                this.originalTitleView.setVisibility(View.GONE);
            } else {
                this.originalTitleView.setText(titleOriginal);
                this.originalTitleView.setVisibility(View.VISIBLE);
            }
            if (titleRegional != null) {
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                SpannableString styledTitle = new SpannableString(titleRegional);
                styledTitle.setSpan(sizeSpan, titleRegional.length(), titleRegional.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledTitle.setSpan(boldSpan, 0, titleRegional.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.regionalTitleView.setText(styledTitle);
                this.productActivity.setTitle(styledTitle);
            }
            // These run after the branches above. The activity title set last wins, so it ends as
            // the plain original title, and the original title view receives its text whether or
            // not it is visible.
            this.originalTitle = titleOriginal;
            this.originalTitleView.setText(titleOriginal);
            this.productActivity.setTitle(titleOriginal);

            this.descriptionView.setOnClickListener(this);
            if (!AppUtils.isTablet(requireContext())) {
                // On phones the expand indicator appears only when there is a long description to
                // expand into.
                if (this.product.getLongDescription() != null) {
                    this.statusIndicator.setVisibility(View.VISIBLE);
                    this.statusIndicator.setOnClickListener(this);
                }
            }


            // Phones only, since descriptionLayout is null on tablets. The TaskRunnable4 is posted
            // one second later, and only while the layout has no LayoutTransition.
            if (this.descriptionLayout != null && this.descriptionLayout.getLayoutTransition() == null) {
                this.descriptionLayout.postDelayed(new TaskRunnable4(this, 11), 1000);
            }
            // Phones start with the short text, tablets with the full text; each call also sets
            // descriptionExpanded for onClick.
            if (!AppUtils.isTablet(requireContext())) {
                showShortDescription();
            } else {
                showLongDescription();
            }
            this.posterUrl = this.product.getPosterUrl();
            String posterLink = AnalyticsTracker.buildImageUrl(this.posterUrl);
            String backgroundUrl = AnalyticsTracker.buildImageUrl(this.product.getBackgroundPosterUrl());
            Uri poster = null;
            Uri background = null;
            // Uri.parse throws on a null string. Both URIs share one try, so a failure on the
            // poster leaves the background null too, and the exception is reported to analytics.
            try {
                poster = Uri.parse(posterLink);
                background = Uri.parse(backgroundUrl);
            } catch (Exception e) {
                AnalyticsManager.getInstance().trackException(this.context, e);
                e.printStackTrace();
            }

            // isTabletWithUri chooses between the background image, center-cropped, and the poster
            // with 10 px rounded corners in the same background view. With a null poster and the
            // check false, no image is loaded.
            if (AppUtils.isTabletWithUri(requireContext(), background)) {
                Glide.with(this).load(background).apply(new RequestOptions().placeholder(R.drawable.ic_action_content_picture).centerCrop()).listener(new GlideImageLoadListener(this)).into(this.backgroundPoster);
            } else if (poster != null) {
                Glide.with(this)
                        .load(poster)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_action_content_picture).centerCrop().transform(new RoundedCorners(10)))
                        .listener(new PlayerImageListener(this))
                        .into(this.backgroundPoster);
            }

            if (this.detailPoster != null) {
                // The separate detail poster uses 10 dp corners converted to pixels, unlike the 10
                // px used for the background view.
                Glide.with(this)
                        .load(poster)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_action_content_picture).centerCrop().transform(new RoundedCorners(AppUtils.dpToPx(this.context, 10))))
                        .listener(new PlayerImageListener(this))
                        .into(this.detailPoster);
            }

            // add smart signs icons, if product contains any
            int size = getResources().getDimensionPixelSize(R.dimen.smart_sign_size);
            final int margin = getResources().getDimensionPixelSize(R.dimen.smart_sign_margin_end);
            int iconTint = ContextCompat.getColor(this.context, R.color.smart_sign_icon_tint);

            // One LayoutParams is shared by every icon. Each icon is tinted and added only when
            // its URL builds and parses; Glide loads the image afterwards.
            FlexboxLayout.LayoutParams iconParams = new FlexboxLayout.LayoutParams(size, size);
            iconParams.rightMargin = margin;

            smartSignsLayout.removeAllViews();
            if (product.getSmartSigns() != null && product.getSmartSigns().size() > 0) {
                for (SmartSignModel smartSignModel : product.getSmartSigns()) {
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(iconParams);
                    imageView.setImageTintList(ColorStateList.valueOf(iconTint));

                    Uri iconUri = null;
                    try {
                        String url = AnalyticsTracker.buildImageUrl(smartSignModel.getImgUrl());
                        if (url != null) {
                            iconUri = Uri.parse(url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (iconUri != null) {
                        Glide.with(context).load(iconUri).into(imageView);
                        smartSignsLayout.addView(imageView);
                    }
                }
            }

            // The bar and the text both show the product's user rating, so they always agree.
            this.ratingBar.setRating(this.product.getUserRating());
            this.userRatingView.setText(String.valueOf(this.product.getUserRating()));

            // isTablet false hides the favorite button and detaches both the favorite and rating
            // taps, so onClick never sees them.
            if (!this.isTablet) {
                this.favoriteButton.setVisibility(View.GONE);
                this.favoriteButton.setOnClickListener(null);
                this.ratingWrapper.setOnClickListener(null);

            } else {

                this.favoriteButton.setVisibility(View.VISIBLE);
                this.favoriteButton.setOnClickListener(this);
                this.ratingWrapper.setOnClickListener(this);

            }

            String shareTitle;
            String regTitle = this.product.getTitleRegional();
            // When the titles differ the share title is "Regional - Original", for example "X -
            // Y"; otherwise it is just the regional title. The intent is kept in globalState for
            // later use.
            if (titleRegional != null && !(titleRegional.equals(this.product.getTitleOriginal()))) {
                shareTitle = CommonUtils.newBuilder(regTitle).append(" - ").append(this.product.getTitleOriginal()).toString();
            } else {
                shareTitle = regTitle;
            }

            Intent intent = AppUtils.buildShareIntent(this.context, shareTitle, posterUrl, this.product.getDeeplink());
            this.globalState.pendingIntent = intent;

            List<ProductSeasonModel> seasonList = this.product.getSeasonList();


            // Tabs are wired to the pager only when seasons exist; without the second argument set
            // to true, existing tabs are not auto-refreshed.
            if (seasonList != null && !seasonList.isEmpty()) {
                this.seasonsTabs.setTabMode(TabLayout.MODE_AUTO);
                this.seasonsTabs.setTabGravity(TabLayout.GRAVITY_START);
                this.seasonsTabs.setupWithViewPager(this.seasonsPager, false);
            }

            seasonList = this.product.getSeasonList();
            // With no season chosen, the id of the pager's current item is taken, so seasonId is
            // never empty past this point when seasons exist.
            if ((this.seasonId != null) && (this.seasonId.equals("")) && seasonList != null && !seasonList.isEmpty()) {
                this.seasonId = seasonList.get(this.seasonsPager.getCurrentItem()).getSeasonId();
            }

            if ((!(seasonList == null)) && (!seasonList.isEmpty())) {
                this.emptySeasonMessage.setVisibility(View.GONE);

                // On the first bind the index is set to the position whose id matches; if none
                // matches, the index stays as it was. Season details are fetched only when the
                // product's metadata has a last-screening field.
                if (this.seasonId != null && !this.seasonId.equals("") && !this.seasonLocked) {
                    if (this.firstLoad) {
                        this.firstLoad = false;
                        for (int i = 0; i < seasonList.size(); i++) {
                            if (this.seasonId.equals(seasonList.get(i).getSeasonId())) {
                                this.selectedSeasonIndex = i;
                            }
                        }
                    }
                    for (ProductMetaDataModel metaDataModel : this.product.getMetaData()) {
                        String field = metaDataModel.getField();
                        if (field.startsWith("Son Gösterim Tarihi")) {
                            loadSeasonDetails(seasonList.get(this.selectedSeasonIndex).getSeasonId());
                            break;
                        }
                    }
                }

                ArrayList<SeasonPagerAdapter.SeasonTab> seasonTabs = new ArrayList<>();

                for (int i = 0; i < seasonList.size(); i++) {
                    ProductSeasonModel season = seasonList.get(i);
                    String seasonId = season.getSeasonId();
                    String seasonTitle = season.getSeasonName();
                    String posterPath = null;
                    // The poster path for every season comes from the EXTRA_STREAM of the share
                    // intent built above.
                    Bundle pendingBundle = globalState.pendingIntent.getExtras();
                    if (pendingBundle != null) {
                        Object streamUri = pendingBundle.get(Intent.EXTRA_STREAM);
                        if (streamUri != null) {
                            posterPath = streamUri.toString();
                        }
                    }
                    this.seasonInfo = new SeasonInfo();
                    seasonInfo.setEpisodeCategoryId(this.categoryId);
                    seasonInfo.setEpisodeOrderField(this.product.getEpisodeOrderField());
                    seasonInfo.setEpisodeOrderMode(this.product.getEpisodeOrderMode());
                    seasonInfo.setEpisodeParentName(this.product.getTitleOriginal());
                    seasonInfo.setPosterDiskPath(posterPath);
                    seasonInfo.setSeasonId(seasonId);
                    seasonInfo.setSelectedProductId(productId);
                    seasonInfo.setEpisodeGenre(genre);
                    seasonInfo.setSeasonNo(season.getSeasonNo());
                    seasonTabs.add(new SeasonPagerAdapter.SeasonTab(seasonTitle, seasonInfo));
                }


                String productName = this.product.getTitleOriginal();
                // Keeps two pages on each side alive, restores the selected season, and replaces
                // any earlier page listener.
                SeasonPagerAdapter adapter = new SeasonPagerAdapter(getChildFragmentManager(), this.context, productName, this.product, seasonTabs, this.needPvr);
                this.seasonsPager.setAdapter(adapter);
                this.seasonsPager.setOffscreenPageLimit(2);
                this.seasonsPager.setCurrentItem(this.selectedSeasonIndex);
                if (this.seasonPageChangeListener != null) {
                    this.seasonsPager.removeOnPageChangeListener(this.seasonPageChangeListener);
                }
                this.seasonPageChangeListener = new SeasonPageChangeListener(this);
                this.seasonsPager.addOnPageChangeListener(this.seasonPageChangeListener);
            } else {
                this.emptySeasonMessage.setVisibility(View.VISIBLE);
            }

            // The spinner is shown before the entitlement request; this method does not hide it.
            this.actionsProgress.setVisibility(View.VISIBLE);


            String currentProductId = product.getProductId();
            ProductButtonsCallback entCb = new ProductButtonsCallback(this, currentProductId);
            Context entitlementContext = this.context;
            JSONObject entitlementBody = new JSONObject();
            try {
                entitlementBody.put("CmsContentId", currentProductId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String entitlementUrl = new ApiEndpoints<>().checkEntitlementPath;
            // Method code 1 is Volley's Request.Method.POST. The body is {"CmsContentId": id} and
            // uses the product's own id, while the favorite-status request below uses the
            // productId field.
            JsonRequest entitlementRequest = new JsonRequest<>(1, entitlementUrl, entitlementBody.toString(),
                    EntitlementDataModel.class,
                    new EntitlementListener(entitlementContext, entCb, currentProductId),
                    new ErrorResponseListener(entitlementContext, new ResponseCallback5(entCb, 0)));
            VolleyManager.getInstance(entitlementContext).addToRequestQueue(entitlementRequest);

            FavoritesStatusCallback favCb = new FavoritesStatusCallback(this);
            Context statusContext = this.context;
            String statusProductId = this.productId;
            JSONObject statusBody = new JSONObject();
            try {
                statusBody.put("CmsContentId", statusProductId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String statusUrl = new ApiEndpoints<>().checkFavoritesUserActionPath;
            JsonRequest statusRequest = new JsonRequest<>(Request.Method.POST, statusUrl, statusBody.toString(),
                    ProductFavouriteModel.class, new FavouriteStatusResponseListener(favCb), new FavouriteStatusErrorListener(favCb));
            VolleyManager.getInstance(statusContext).addToRequestQueue(statusRequest);

            if (this.originalTitle != null) {
                ArrayList<String> products = new ArrayList<>();
                products.add("Product/Series");
                products.add(this.originalTitle);
            }
        }
    }


    /**
     * Hides the empty-detail message first. With cachedLoad true, DataCacheManager is filled and
     * searched by id, and only a miss falls through to the network request.
     */
    public final void loadProduct(String productId, boolean cachedLoad) {
        this.emptyDetailMessage.setVisibility(View.GONE);
        // A cached load binds straight from DataCacheManager and returns. Only a missing entry,
        // or cachedLoad false, goes to the network.
        if (cachedLoad) {
            DataCacheManager repo = DataCacheManager.getInstance();
            repo.ensureData();
            // Refreshes the shared static map from the repository before the lookup.
            DataCacheManager.data.productDetails = repo.getProductDetails();
            this.product = DataCacheManager.data.productDetails.get(productId);
            if (this.product != null) {
                bindProductDetails();
                return;
            }
        }


        ProductDetailRequest productDetailRequest = new ProductDetailRequest();
        productDetailRequest.setCategoryIdFrom(categoryId);
        productDetailRequest.setProductId(productId);


        Single<ProductDetailModel> detailResponse = ApiClient.getService().getProductDetails(productDetailRequest).observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver detailObserver = new ApiResponseObserver<ProductDetailModel>(context) {
            @Override
            public void onResult(ProductDetailModel body, ErrorModel error) {
                super.onResult(body, error);
                // Responses can arrive after the fragment is detached; then they are dropped
                // without touching views.
                if (!ProductDetailFragment.this.isAdded()) {
                    return;
                }
                if (error != null) {
                    // Without a connection an OfflineFragment fills the offline container.
                    // commitAllowingStateLoss lets this run even after state is saved; onResume
                    // removes the fragment again.
                    if (!AppUtils.isNetworkConnected(ProductDetailFragment.this.context)) {
                        FragmentManager fragmentManager = getChildFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fl_offline_container, new OfflineFragment(), "OfflineFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        // With a connection the message is shown, the host activity is finished,
                        // and the error text goes to TextHelper.
                        ProductDetailFragment.this.emptyDetailMessage.setVisibility(View.VISIBLE);
                        if (ProductDetailFragment.this.getActivity() != null) {
                            ProductDetailFragment.this.getActivity().finish();
                        }
                        TextHelper.getInstance().addName(error.message);
                    }
                } else if (body != null) {
                    ProductDetailModel.ProductDetail productDetail = body.getProduct();

                    if (productDetail != null) {
                        ProductDetailFragment.this.product = productDetail;
                        // productId takes the server's id before binding, and the product is
                        // cached under that id, so the next cached load by the same id hits.
                        ProductDetailFragment.this.productId = ProductDetailFragment.this.product.getProductId();
                        ProductDetailFragment.this.bindProductDetails();
                        DataCacheManager.getInstance().getProductDetails().put(ProductDetailFragment.this.productId, productDetail);
                    }
                }
            }
        };
        // clear disposes any earlier pending observer, so only the newest request can bind; the
        // new observer is added after subscribing.
        this.detailRequest.clear();
        detailResponse.subscribe(detailObserver);
        this.detailRequest.add(detailObserver);
    }

    /**
     * Replaces the container after clearing it, so an earlier season request cannot update the
     * date or cast. The season id is sent as the product id of a normal detail request.
     */
    public final void loadSeasonDetails(String seasonId) {
        this.seasonRequest.clear();
        this.seasonRequest = new CompositeDisposable();

        ProductDetailRequest productDetailRequest = new ProductDetailRequest();
        productDetailRequest.setCategoryIdFrom(categoryId);
        productDetailRequest.setProductId(seasonId);

        Single<ProductDetailModel> seasonResponse = ApiClient.getService().getProductDetails(productDetailRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver seasonObserver = new ApiResponseObserver<ProductDetailModel>(context) {

            @Override
            public void onSuccess(ProductDetailModel model) {
                super.onSuccess(model);


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResult(ProductDetailModel body, ErrorModel error) {
                super.onResult(body, error);

                // Errors are dropped silently; the date and cast views keep their previous state.
                if (error != null) {
                    return;
                }
                if (body != null) {
                    ProductDetailModel.ProductDetail productDetail = body.getProduct();
                    if (productDetail != null) {
                        boolean castFound = false;
                        // Order matters. The first last-screening field that formats fills
                        // lastDateView and ends the loop, so cast fields after it are never read.
                        // Any other field hides the cast unless a cast was already found. For
                        // example, [Genre, Cast] hides then shows it, and [Date, Cast] leaves it
                        // untouched. If formatting throws, the same field still gets the cast
                        // check.
                        for (ProductMetaDataModel metaDataModel : productDetail.getMetaData()) {
                            String field = metaDataModel.getField();
                            if (field.startsWith("Son Gösterim Tarihi")) {
                                try {
                                    ProductDetailFragment.this.screeningDateText = "Son Gosterim: " + AppUtils.formatDateTurkish(metaDataModel.getValue());
                                    ProductDetailFragment.this.lastDateView.setText(ProductDetailFragment.this.screeningDateText);
                                    ProductDetailFragment.this.lastDateView.setVisibility(View.VISIBLE);
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (field.startsWith("Oyuncular")) {
                                castFound = true;
                                ProductDetailFragment.this.castLayout.setVisibility(View.VISIBLE);
                                ProductDetailFragment.this.castInfo.setText(metaDataModel.getValue());

                            } else if (!castFound) {
                                ProductDetailFragment.this.castLayout.setVisibility(View.GONE);
                                ProductDetailFragment.this.castInfo.setText("");

                            }
                        }
                    }
                }

            }
        };
        seasonResponse.subscribe(seasonObserver);
        this.seasonRequest.add(seasonObserver);
    }

    /**
     * Opens the card subscription screen with no extra data and records an Adjust event.
     */
    public final void openSubscribe() {

        startActivity(CardSubscribeActivity.createIntent(context, null));
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        Adjust.trackEvent(adjustEvent);

    }

    /**
     * Reached from the share button and from a granted permission with code 123. The regional
     * title is trimmed only for the comparison, so "X " and original "X" give just "X ".
     * AppUtils.shareImage shares the image in backgroundPoster, and the sub type it returns goes
     * to share analytics.
     */
    public final void shareProduct() {
        String shareTitle;
        String regTitle = this.product.getTitleRegional();
        if (regTitle != null && !(regTitle.trim().equals(this.product.getTitleOriginal()))) {
            shareTitle = CommonUtils.newBuilder(regTitle).append(" - ").append(this.product.getTitleOriginal()).toString();
        } else {
            shareTitle = regTitle;
        }

        String subType = AppUtils.shareImage(requireContext(), shareTitle, backgroundPoster, this.product.getDeeplink());

        AnalyticsTracker.trackShare(this.context, this.productId, this.product.getTitleOriginal(), subType);
    }

    public final void updateFavoriteButton(boolean status) {
        int resId;
        int linkTextRes;

        // Responses can arrive after detachment; without this check getting the drawable and the
        // views would act on a detached fragment.
        if (!isAdded()) {
            return;
        }

        if (status) {
            resId = R.drawable.ic_tick_active;
            linkTextRes = R.string.label_remove_from_favorites;

        } else {
            resId = R.drawable.ic_add_to_favorite;
            linkTextRes = R.string.label_add_to_favorites;

        }
        Drawable icon = ContextCompat.getDrawable(this.context, resId);
        if (icon != null) {

            // Matches onCreateView: on tablets favoriteButton is a Button that gets icon and
            // label, elsewhere an ImageButton that gets only the icon. A missing drawable leaves
            // the button unchanged.
            if (AppUtils.isTablet(this.context)) {
                Button btnFavorite = (Button) this.favoriteButton;
                btnFavorite.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                btnFavorite.setText(linkTextRes);
            } else {
                ImageButton ibFavorites = ((ImageButton) this.favoriteButton);
                ibFavorites.setImageDrawable(icon);
            }
        }
    }

    /**
     * Fetches page 1 of the season's episodes in the product's episode order. The success path has
     * no isAdded check, while the error toast appears only while attached.
     */
    public final void loadEpisodes(final String seasonId, final String targetProductId) {
        ContentRequests contentRequests = new ContentRequests();
        String episodeOrderField = product.getEpisodeOrderField();
        String episodeOrderMode = product.getEpisodeOrderMode();
        int page = 1;

        contentRequests.fetchSeasonEpisodes(new EpisodesCallback() {
            @Override
            public void onSuccess(List episodes, List categoryIds) {


                if (episodes != null && episodes.size() > 0) {
                    // With the filter on, every episode whose id equals targetProductId is
                    // tracked.
                    if (usesProductIdFilter) {
                        for (Products episode : (List<Products>) episodes) {
                            if (episode.getProductId().equals(targetProductId)) {
                                trackProductView(ProductDetailFragment.this, episode);
                            }
                        }

                    } else {
                        // play the episode with the lowest episode number
                        int[] episodeNumbers = new int[episodes.size()];
                        // Finds the lowest episode number, then tracks every episode that has it,
                        // so duplicates are tracked more than once. For example, numbers [3, 1, 2]
                        // give 1.
                        for (int i = 0; i <= episodes.size() - 1; i++) {
                            episodeNumbers[i] = ((Products) episodes.get(i)).getEpisodeNo();
                        }
                        int minEpNo = episodeNumbers[0];
                        for (int episodeNo : episodeNumbers) {
                            if (minEpNo > episodeNo) {
                                minEpNo = episodeNo;
                            }
                        }
                        for (Products episode : (List<Products>) episodes) {
                            if (minEpNo == episode.getEpisodeNo()) {
                                trackProductView(ProductDetailFragment.this, episode);
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (isAdded()) {
                    AppUtils.showToast(requireContext(), message);
                }
            }
        }, this.context, seasonId, episodeOrderField, episodeOrderMode, page);
    }

    /**
     * Builds the episode label from season and episode, for example season 2, episode 5, title "T"
     * gives "2.S:B5 - T". The referrer becomes the intent's referring_page only when the intent's
     * product_id matches the episode or the series. Any exception, such as a missing product_id
     * extra, keeps "content_detail".
     */
    public static void trackProductView(ProductDetailFragment fragment, Products episode) {

        String episodeTitle = episode.getSeasonNo() + ".S:B" + episode.getEpisodeNo() + " - " + episode.getTitleRegional();
        String referrer = "content_detail";
        try {
            String selectedProductId = fragment.requireActivity().getIntent().getStringExtra("product_id");
            if (selectedProductId.equals(episode.getProductId()) || selectedProductId.equals(fragment.product.getProductId())) {
                referrer = fragment.requireActivity().getIntent().getStringExtra("referring_page");

            }
        } catch (Exception e) {
            referrer = "content_detail";
        }
        // Metadata is cleared and then fetched again, so no field from an earlier playback carries
        // over.
        VideoAnalyticsReporter.getInstance().metadata = null;
        AnalyticsEvent2 metadata = VideoAnalyticsReporter.getInstance().getMetadata();
        metadata.title = fragment.product.getTitleOriginal() + " - " + episodeTitle;
        metadata.contentKind = ContentKind.EPISODES;
        metadata.contentType = ContentType2.VOD;
        metadata.live = false;
        metadata.originalTitle = fragment.product.getTitleOriginal();
        metadata.seasonNo = String.valueOf(episode.getSeasonNo());
        metadata.episodeNo = String.valueOf(episode.getEpisodeNo());
        metadata.regionalTitle = episode.getTitleRegional();
        metadata.genre = fragment.genre;
        metadata.productId = episode.getProductId();
        metadata.referringPage = referrer;
        metadata.pageName = PageMapping.getPageName(fragment.context, true);
        // elapsed is copied only when continue-watching data exists and is not equal to "0".
        if (fragment.entitlementData.getContinueWatching() != null && !fragment.entitlementData.getContinueWatching().equals("0")) {
            metadata.elapsed = fragment.entitlementData.getContinueWatching().getElapsed();
        }
        // The season name comes from the season whose id matches the continue-watching season; the
        // labeled break stops at the first match. Without continue-watching data, the first
        // season's name is used. With data but no match, seasonName is not set.
        scoped:
        if (fragment.product.getSeasonList() != null) {
            if (fragment.entitlementData.getContinueWatching() != null) {
                for (ProductSeasonModel season : fragment.product.getSeasonList()) {
                    if (season.getSeasonId().equals(fragment.entitlementData.getContinueWatching().getSeasonID())) {
                        metadata.seasonName = season.getSeasonName();
                        break scoped;
                    }
                }
            } else if (fragment.entitlementData.getContinueWatching() == null) {
                if (fragment.product.getSeasonList().size() > 0) {
                    metadata.seasonName = fragment.product.getSeasonList().get(0).getSeasonName();
                }
            }
        }
        // Playback is reported before entitlement is checked, and the entitlement request is then
        // queued for the episode's own id.
        VideoAnalyticsReporter.getInstance().reportPlaybackRequest(fragment.context);


        ProductEntitlementCallback entCb = new ProductEntitlementCallback(fragment, episode, episodeTitle);
        Context context = fragment.context;
        String episodeId = episode.getProductId();
        JSONObject body = new JSONObject();
        try {
            body.put("CmsContentId", episodeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String entitlementUrl = new ApiEndpoints<>().checkEntitlementPath;
        // Same entitlement POST as in bindProductDetails, but the result goes to a
        // ProductEntitlementCallback carrying the episode and its label.
        JsonRequest request = new JsonRequest<>(1, entitlementUrl, body.toString(), EntitlementDataModel.class,
                new EntitlementListener(context, entCb, episodeId),
                new ErrorResponseListener(context, new ResponseCallback5(entCb, 0)));
        VolleyManager.getInstance(context).addToRequestQueue(request);

    }

    @Override
    public final void onIndexedValue(int act, Object o) {
        // Casts the value to PvrRecordAction; any other type throws ClassCastException.
        PvrRecordAction result = (PvrRecordAction) o;
    }
}
