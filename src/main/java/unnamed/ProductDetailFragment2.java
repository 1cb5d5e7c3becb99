/*
 * Shows one product's detail page and handles the page's actions. Each onResume calls
 * loadProductDetail, which fetches the product through an Rx call observed on the main thread. A
 * single title or a volume is rendered here: titles, metadata rows, description, posters, smart
 * signs and rating, followed by Volley requests for entitlement, favourite state, watch history
 * and recommendations. Any other product type opens a new ProductDetailActivity instead. onClick
 * and the description methods read the product field, so they depend on a finished load. The
 * similar products row pages through loadMoreProducts, and download state is checked by
 * refreshTask, which is posted on the window's root view and removed when the view is destroyed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.customViews.HorizontalListView;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioFavoritedEvent;
import com.cyneria.iq.models.EntitlementDataModel;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.ProductFavouriteModel;
import com.cyneria.iq.models.ProductMetaDataModel;
import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.SmartSignModel;
import com.cyneria.iq.models.User;
import com.cyneria.iq.models.product.ProductDetailRequest;
import com.cyneria.tod.mobil.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.fragment.app.FragmentTransaction;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * One instance acts as the rating dialog's listener through onEvent and as the click listener for
 * every view id handled in onClick's switch, including the views wired later while the detail is
 * rendered.
 */
public class ProductDetailFragment2 extends Fragment implements EventListener, View.OnClickListener {
    public static final int TYPE_DESCRIPTION_COLLAPSED = 0;

    /**
     * View references are filled in onCreateView and are not cleared after onDestroyView, so the
     * detail callback and updateFavoriteButton check isAdded before they touch them.
     */
    public TextView titleRegional;
    public TextView titleOriginal;
    public LinearLayout metaDataTitleLayout;
    public TextView description;
    public TextView productsListIndicator;
    public ImageView detailPoster;
    public ImageView posterBackground;
    public TextView statusIndicator;
    /**
     * Declared as a plain View because it is a Button on tablets and an ImageButton on phones;
     * updateFavoriteButton casts it according to AppUtils.isTablet, so the layouts must keep those
     * widget types.
     */
    public View addToFavoritesButton;
    public FrameLayout ratingWrapper;
    public Button downloadButton;
    public ProgressBar downloadProgress;
    public FrameLayout removeLayout;
    public FrameLayout resumeLayout;
    public TextView resumeText;
    public TextView downloadPercent;
    public LinearLayout downloadedLayout;
    public ProgressBar removingProgress;
    public ScaleRatingBar ratingBar;
    public TextView userRatingText;
    public HorizontalListView productsList;
    public FlexboxLayout smartSignsLayout;
    public LinearLayout metaDataLayout;
    /**
     * Looked up only on tablets and stays null on phones, which is why every use of it is
     * null-checked.
     */
    public LinearLayout metaDataTabletLayout;
    public TextView showLastDate;
    public ConstraintLayout remainingTimeLayout;
    public TextView remainingTime;
    public View watchedTimeView;
    public ConstraintLayout productsListContent;
    public LinearLayout actionsLayout;
    /**
     * Looked up only on phones and null on tablets; that null skips the delayed RefreshTask post
     * during rendering.
     */
    public ConstraintLayout descriptionContent;
    public NestedScrollView detailScrollView;
    public ProgressBar actionsProgress;
    public LinearLayout detailLayout;
    public TextView emptyDetailMessage;
    public ProgressBar productsListProgress;
    /**
     * Latest product from the server. It is null until the first successful load, and onClick,
     * shareProduct and both description methods dereference it without a check.
     */
    public ProductDetailModel.ProductDetail product;
    public EntitlementDataObject entitlement;
    public Context context;
    public AnalyticsManager errorReporter;
    public RatingDialogFragment ratingDialog;
    public BCObsalioFavoritedEvent favoritedEvent;
    public ProductDetailActivity activity;
    public GlobalState globalState;
    /**
     * Taken from saved state or arguments, with "0" when the key is missing. After a successful
     * load it is replaced by the id the server returns, and onSaveInstanceState stores that id.
     */
    public String productId;
    public String categoryId;
    public String posterUrl;
    public Boolean isExternalCall;
    /**
     * This same list object is handed to the ContentWrapAdapter, and its size is what
     * loadMoreProducts uses to work out the next page number.
     */
    public ArrayList<Products> products;
    /**
     * Detail request observers are added here; clear in onDestroy disposes them so late results
     * are dropped.
     */
    public CompositeDisposable requestManager;
    public ProductsAdapters.ContentWrapAdapter dialogListener;
    public boolean isLoggedIn = false;
    /**
     * Written only when a logged-in user's type resolves; otherwise it keeps its previous value,
     * false from the start.
     */
    public boolean isOtt;
    /**
     * Toggled by showCollapsedDescription and showExpandedDescription; onClick reads it to switch
     * to the other state.
     */
    public boolean descriptionCollapsed = false;
    /**
     * When true, onListEndReached returns at once and no further page is requested.
     */
    public boolean endReached = false;
    /**
     * Cleared by loadMoreProducts so repeated end-of-list events do not start another page until
     * it is true again.
     */
    public boolean hasMore = true;
    public int pageCount;
    public boolean ratingEnabled;
    /**
     * The first successful detail load of a product whose type string is not "3" only sets this
     * flag; later loads show the download button and refresh its state.
     */
    public boolean firstLoadDone = false;
    public String lineSeparator = System.lineSeparator();
    /**
     * Raw lists filled from comma-split metadata values and cleared each time a product is
     * rendered.
     */
    public ArrayList genres = new ArrayList<>();
    public ArrayList actors = new ArrayList<>();
    public ArrayList directors = new ArrayList<>();
    public String contentType = "";
    public String lastShowDateText = "";
    /**
     * Parsed in UTC from a yyyy-MM-dd'T'HH:mm:ss value; set to null at the start of every render
     * and left that way if parsing fails.
     */
    public Date lastShowDate = new Date();
    public int topOffset;
    /**
     * Set to 0 in onCreate and again each time a product is rendered.
     */
    public int requestCount = 0;
    public String genreText = null;
    /**
     * The downloaded item whose contentId equals the product id. While it is non-null,
     * postRefreshTask schedules refreshTask.
     */
    public DownloadItem currentUserDownload = null;

    /**
     * A single shared instance, so removeCallbacks in postRefreshTask and onDestroyView matches
     * the same object that postDelayed queued.
     */
    @SuppressLint("SetTextI18n")
    public final RefreshTask refreshTask = new RefreshTask(this, 0);

    public ProductDetailFragment2() {
        Gson gson = AppUtils.gson;
    }

    /**
     * Works out the next page from the products already held, at 20 per page: the number of full
     * pages, plus one for a partial page, plus one more for the next page. With 40 products: 40 /
     * 20 = 2, remainder 0, then 3. With 45: 2, the remainder 5 adds one for 3, then 4. The method
     * is static and takes the fragment, so callers pass the instance, as onListEndReached does.
     */
    public static void loadMoreProducts(ProductDetailFragment2 fragment) {
        fragment.pageCount = fragment.products.size() / 20;

        if (fragment.products.size() % 20 > 0) {
            fragment.pageCount++;
        }

        fragment.pageCount++;
        // Cleared before the request is sent, so another end-of-list event during the load does
        // not queue the same page again.
        fragment.hasMore = false;
        fragment.productsListProgress.setVisibility(View.VISIBLE);

        // Shows the indicator with the other-products label while the page loads; onCreateView
        // hides it until this point.
        if (fragment.productsListIndicator != null) {
            fragment.productsListIndicator.setVisibility(View.VISIBLE);
            fragment.productsListIndicator.setText(fragment.context.getResources().getString(R.string.OtherProductsIndicatorName));
        }

        ContentRequests contentRequests = new ContentRequests();
        PagedListCallback listener = new PagedListCallback(fragment);

        // The computed page number and the category id go to fetchCategoryProducts, and
        // PagedListCallback receives the result for this fragment.
        contentRequests.fetchCategoryProducts(listener, fragment.context, fragment.categoryId, fragment.pageCount);
    }

    @Override
    public final void onEvent(BaseDialogFragment event) {
        // Dialog results can arrive after the fragment is detached; in that case nothing is
        // reloaded.
        if (!isAdded()) {
            return;
        }

        // Only the dialog this fragment opened is handled, and the product is reloaded only when
        // the user rated it in the dialog.
        if (event == ratingDialog) {
            if (ratingDialog.isUserRatedProduct) {
                loadProductDetail(product.getProductId());
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Every click is passed to the instrumentation tracker before any handling.
        ViewInstrumentation.onClick(v);
        // Only the share and description cases set a name; the analytics call at the end runs only
        // for a non-null name.
        String actionName = null;

        switch (v.getId()) {
            case R.id.b_download_product:
                List<DownloadItem> downloadedList = OfflineDownloadManager.getSharedInstance().getDownloadedItems();

                // On API 24 and above, the click stops here when a downloaded item is matched by
                // ProductIdPredicate. Below API 24 the stream check is skipped, so the download
                // flow always starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && downloadedList.stream().anyMatch(new ProductIdPredicate(this))) {
                    break;
                }

                // The same progress dialog is passed to both DownloadErrorCallback and
                // DownloadSuccessCallback, and product.toProduct() is called once for each of the
                // two product arguments.
                ProgressDialog dialog = AppUtils.showProgressDialog(getActivity(), getContext().getString(R.string.info_processing));
                DownloadFlow.create(requireContext(), getActivity().getSupportFragmentManager(), product.toProduct(), product.toProduct(), new DownloadErrorCallback(this, dialog), new DownloadSuccessCallback(this, dialog, 0));
                break;

            case R.id.b_share_product:
                // Share is wired on a Button, so its visible label becomes the analytics action
                // name.
                Button shareButton = (Button) v;
                actionName = shareButton.getText().toString();

                shareProduct();
                break;

            case R.id.frRatingWrapper:
                // Without a fragment manager no dialog can be shown, and the method returns before
                // the analytics step.
                FragmentManager manager = getFragmentManager();

                if (manager == null) {
                    return;
                }

                ratingDialog = RatingDialogFragment.newInstance(product, ratingEnabled);
                // The tag is the dialog's hash code, so each shown instance gets its own tag;
                // onViewCreated finds the dialog again by type, not by tag.
                String tag = String.valueOf(ratingDialog.hashCode());
                // Registering this fragment lets onEvent react when the user rates in the dialog.
                ratingDialog.setRatingListener(this);
                ratingDialog.show(manager, tag);
                break;

            case R.id.ib_addToFavorites:
                // The icon changes before the request is sent, the button is disabled to block
                // repeat taps, and an info dialog is shown. Adding goes through sendProductRequest
                // with FavouriteAddedCallback; removing goes through fetchProductDetails with
                // FavouriteResultCallback.
                if (!product.IsFavorite()) {
                    updateFavoriteButton(true);

                    FavoriteRatingSuccessDialog infoDialog = FavoriteRatingSuccessDialog.newInstance(R.drawable.ic_success_favorite, R.string.info_adding_to_wishlist);
                    infoDialog.show(getChildFragmentManager(), "FavoriteAndRatingSuccesDialog");

                    addToFavoritesButton.setEnabled(false);

                    ContentRequests favoritesRequest = new ContentRequests();
                    FavouriteAddedCallback favouriteCallback = new FavouriteAddedCallback(this);

                    favoritesRequest.sendProductRequest(context, favouriteCallback, productId);
                } else {
                    updateFavoriteButton(false);

                    FavoriteRatingSuccessDialog infoDialog = FavoriteRatingSuccessDialog.newInstance(R.drawable.ic_success_favorite, R.string.info_deleting_from_wishlist);
                    infoDialog.show(getChildFragmentManager(), "FavoriteAndRatingSuccesDialog");

                    addToFavoritesButton.setEnabled(false);

                    ContentRequests favoritesRequest = new ContentRequests();
                    FavouriteResultCallback favouriteCallback = new FavouriteResultCallback(this);

                    favoritesRequest.fetchProductDetails(context, favouriteCallback, productId);
                }

                // onCreate turns a missing category into an empty string, and that takes the first
                // branch. Only the FAVORITES category name leads to REFRESH_LIST_PAGE_FAVORITES.
                if (categoryId != null && !categoryId.equals(MyListsCategory.FAVORITES.name())) {
                    TextHelper.getInstance().addListener(ListAction.REFRESH_FAVORITES_LIST);
                } else {
                    TextHelper.getInstance().addListener(ListAction.REFRESH_LIST_PAGE_FAVORITES);
                }
                break;

            case R.id.ib_detail_status_indicator:
            case R.id.tv_product_description:
                // The action name reflects the state before the toggle: a collapsed description
                // reports "Devamını Oku" and an expanded one "Detayı Gizle". On tablets the text
                // stays expanded and only the analytics event is sent.
                actionName = descriptionCollapsed ? "Devamını Oku" : "Detayı Gizle";

                if (!AppUtils.isTablet(requireContext())) {
                    if (descriptionCollapsed) {
                        showExpandedDescription();
                    } else {
                        showCollapsedDescription();
                    }
                }

                break;

            case R.id.tv_empty_detail_message:
                // Tapping the empty-detail message retries the load with the current productId.
                loadProductDetail(productId);
                break;
        }

        if (actionName != null) {
            AnalyticsTracker.trackButtonClick(context, null, actionName, null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        globalState = GlobalState.getInstance();
        context = requireContext();
        favoritedEvent = new BCObsalioFavoritedEvent();
        ratingEnabled = false;
        requestCount = 0;

        // Restore from the saved state only when it still holds the product id
        Bundle source = savedInstanceState;

        // With no saved state, or saved state without the id, the fragment arguments are read
        // instead.
        if (source == null || !source.containsKey("com.cyneria.iq.extra_selected_productid")) {
            source = getArguments();
        }

        // Falls back to "0" when the bundle has no product id.
        productId = source.getString("com.cyneria.iq.extra_selected_productid", "0");
        categoryId = source.getString("com.cyneria.iq.extra_selected_product_categoryid");
        // Defaults to false when the caller did not pass the flag.
        isExternalCall = source.getBoolean("com.cyneria.iq.is_external_call", false);
        products = new ArrayList<>();
        requestManager = new CompositeDisposable();
        errorReporter = AnalyticsManager.getInstance();

        // An empty string instead of null gives the request setters and the favorites comparison
        // in onClick a non-null value.
        if (this.categoryId == null) {
            categoryId = "";
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_single_product_detail_new, container, false);
        titleRegional = rootView.findViewById(R.id.tv_title_regional);
        titleOriginal = rootView.findViewById(R.id.tv_title_original);
        metaDataTitleLayout = rootView.findViewById(R.id.ll_metadata_title);
        description = rootView.findViewById(R.id.tv_product_description);
        productsListIndicator = rootView.findViewById(R.id.tv_products_list_indicator);
        // Hidden until loadMoreProducts shows it with its label.
        productsListIndicator.setVisibility(View.GONE);
        emptyDetailMessage = rootView.findViewById(R.id.tv_empty_detail_message);
        showLastDate = rootView.findViewById(R.id.tv_show_last_date);
        remainingTimeLayout = rootView.findViewById(R.id.cl_remaining_time);
        remainingTime = rootView.findViewById(R.id.tv_remaining_time);
        watchedTimeView = rootView.findViewById(R.id.view_watched_time);
        detailPoster = rootView.findViewById(R.id.iv_detail_poster);
        posterBackground = rootView.findViewById(R.id.iv_poster_background);
        statusIndicator = rootView.findViewById(R.id.ib_detail_status_indicator);
        // On tablets the favourite button is part of the fragment layout. On phones it is looked
        // up in the host activity, which is cast to ProductDetailActivity and so must be that
        // type.
        addToFavoritesButton = AppUtils.isTablet(context) ? rootView.findViewById(R.id.ib_addToFavorites) : ((ProductDetailActivity) getActivity()).findViewById(R.id.ib_addToFavorites);
        ratingWrapper = rootView.findViewById(R.id.frRatingWrapper);
        downloadButton = rootView.findViewById(R.id.b_download_product);
        downloadProgress = rootView.findViewById(R.id.d_progress);
        removeLayout = rootView.findViewById(R.id.d_remove);
        resumeLayout = rootView.findViewById(R.id.d_resume);
        resumeText = rootView.findViewById(R.id.d_resume_text);
        downloadPercent = rootView.findViewById(R.id.d_percent);
        downloadedLayout = rootView.findViewById(R.id.d_downloaded);
        removingProgress = rootView.findViewById(R.id.d_removing_progress);
        ratingBar = rootView.findViewById(R.id.rb_product);
        userRatingText = rootView.findViewById(R.id.tvUserRating);
        productsListProgress = rootView.findViewById(R.id.pb_products_list);
        productsList = rootView.findViewById(R.id.hlw_products_list);
        // The similar products row shows products, which the page loads add to.
        dialogListener = new ProductsAdapters().new ContentWrapAdapter(requireContext(), products);
        productsList.setAdapter(dialogListener);
        smartSignsLayout = rootView.findViewById(R.id.fl_smart_signs);
        metaDataLayout = rootView.findViewById(R.id.ll_product_meta_data);

        // The tablet metadata container exists only in the tablet layout.
        if (AppUtils.isTablet(requireContext())) {
            metaDataTabletLayout = rootView.findViewById(R.id.ll_product_meta_data_tablet);
        }

        productsListContent = rootView.findViewById(R.id.cl_products_list_content);
        detailLayout = rootView.findViewById(R.id.cl_product_detail);
        actionsLayout = rootView.findViewById(R.id.ll_product_actions);

        // The collapsible description container is only looked up on phones.
        if (!AppUtils.isTablet(requireContext())) {
            descriptionContent = rootView.findViewById(R.id.cl_description_content);
        }

        detailScrollView = rootView.findViewById(R.id.sv_product_detail);
        actionsProgress = rootView.findViewById(R.id.pb_product_actions);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // refreshTask is posted on the activity window's root view, not on the fragment view, so
        // it has to be removed here or it could still run after the fragment's views are gone.
        Activity hostActivity = getActivity();

        if (hostActivity != null) {
            hostActivity.getWindow().getDecorView().getRootView().removeCallbacks(refreshTask);
        }
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled here. On grant the share runs again; otherwise a short
        // toast says permission is required. Other codes go to the superclass.
        if (requestCode == 123) {
            // An empty grantResults array, as delivered for a cancelled request, counts as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareProduct();
            } else {
                Toast.makeText(requireContext(), "Paylaşabilmek için izin vermelisiniz", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Drop a previously shown offline screen before reloading
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The tag matches the one used when the detail callback shows OfflineFragment on a failed
        // request without network.
        Fragment offlineFragment = childFragmentManager.findFragmentByTag("OfflineFragment");

        if (offlineFragment != null) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.remove(offlineFragment);
            transaction.commit();
        }

        // Login state is read again on every resume because the render uses it to wire the
        // favourite, rating and download clicks and to decide whether the duration chip appears.
        isLoggedIn = AppUtils.isLoggedIn(context);

        if (isLoggedIn) {
            User user = AppUtils.getCurrentUser(requireContext());
            // UserType.get receives null when no current user is found.
            UserType userType = UserType.get(user != null ? user.getUserType() : null);

            if (userType != null) {
                isOtt = userType.equals(UserType.OTT);
            }
        }

        // Every resume starts a fresh detail request, including the first resume after creation.
        loadProductDetail(productId);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys match the ones onCreate reads, so the server-returned productId survives
        // recreation.
        outState.putString("com.cyneria.iq.extra_selected_productid", productId);
        outState.putString("com.cyneria.iq.extra_selected_product_categoryid", categoryId);
        super.onSaveInstanceState(outState);
    }

    @Override
    @SuppressLint("LongLogTag")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = requireActivity();

        if (activity instanceof ProductDetailActivity) {
            this.activity = (ProductDetailActivity) activity;

            // The top padding adds the detail margin, the status bar and the action bar: for
            // example 16 + 24 + 56 = 96 px, so the content starts below the bars.
            int padding = getResources().getDimensionPixelSize(R.dimen.product_detail_margin);

            padding += AppUtils.getStatusBarHeight(this.activity) + AppUtils.getActionBarHeight(this.activity);

            detailLayout.setPadding(0, padding, 0, 0);
            // topOffset holds only the action bar height, without the status bar or margin.
            this.topOffset = AppUtils.getActionBarHeight(activity);
            // The scroll listener is attached only when the host is a ProductDetailActivity; other
            // hosts get neither padding nor listener.
            detailScrollView.getViewTreeObserver().addOnScrollChangedListener(new DetailScrollListener(this));
        }

        emptyDetailMessage.setOnClickListener(this);
        view.findViewById(R.id.b_share_product).setOnClickListener(this);
        // Paging starts from the end of the horizontal list; reaching its start does nothing.
        productsList.setHorizontalListviewListener(new HorizontalListView.HorizontalListviewListener() {
            @Override
            public final void onListEndReached() {
                // endReached stops paging for good, and a false hasMore skips the event while a
                // page is in flight.
                if (endReached) {
                    return;
                }

                if (hasMore) {
                    pageCount++;
                    loadMoreProducts(ProductDetailFragment2.this);
                }
            }

            @Override
            public final void onListStartReached() {
            }
        });

        productsList.setOnItemClickListener(new ProductClickListener(this));

        if (AppUtils.isTablet(context)) {
            if (detailPoster != null) {
                // On tablets the poster gets the transition name "poster", which shared-element
                // transitions match by name.
                detailPoster.setTransitionName("poster");
            }
        }

        FragmentManager manager = getFragmentManager();

        if (manager != null) {
            // A RatingDialogFragment still held by the fragment manager, for example one restored
            // with the activity, gets this fragment set as its listener again so onEvent keeps
            // working. If several are found, the last one is kept.
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof RatingDialogFragment) {
                    ratingDialog = (RatingDialogFragment) fragment;
                }
            }

            if (ratingDialog != null) {
                ratingDialog.setRatingListener(this);
            }
        }
    }

    /**
     * With throttleFirst, taps at 0 ms, 400 ms and 1200 ms produce two events: the first opens a
     * one-second window that swallows the 400 ms tap, and the 1200 ms tap starts a new window.
     */
    public final void throttleButtonClicks(Button button) {
        ActionRouter mapper = new ActionRouter(this, button, 7);
        MultiplexedCallback consumer = new MultiplexedCallback(this, button, 7);
        // Subscribes the consumer to the mapped click stream, throttled to the first click per
        // second; errors are ignored.
        RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS).map(mapper).subscribe(consumer, throwable -> { });
    }

    /**
     * Only the first line separator is removed, and replaceFirst treats the separator as a regular
     * expression, which for "\n" matches a newline. For example "A\nB\nC" becomes "AB\nC".
     */
    public final void showCollapsedDescription() {
        String text = product.getShortDescription();

        if (text != null) {
            text = text.replaceFirst(lineSeparator, "");
        }

        // A null short description becomes empty text in the TextView.
        description.setText(text);

        // Only phones show the expand icon; on tablets the description is never collapsed.
        if (!AppUtils.isTablet(requireContext())) {
            statusIndicator.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(statusIndicator.getContext(), R.drawable.ic_show_detail), null);
        }

        descriptionCollapsed = true;
    }

    public final void showExpandedDescription() {
        String shortDetailText = this.product.getShortDescription();
        String longDetailText = this.product.getLongDescription();

        // A null short description becomes "", so in that case the expanded text starts with the
        // separator.
        shortDetailText = shortDetailText != null ? shortDetailText.replaceFirst(lineSeparator, "") : "";

        // Without a long description, only the short text is shown.
        if (longDetailText != null) {
            longDetailText = longDetailText.replaceFirst(lineSeparator, "");

            StringBuilder collapsedDescription = CommonUtils.newBuilder(shortDetailText);

            // The short-text builder, the separator and the long text are passed to
            // SharedUtils.appendTwo, and its result becomes the shown text.
            shortDetailText = SharedUtils.appendTwo(collapsedDescription, lineSeparator, longDetailText);
        }

        description.setText(shortDetailText);

        if (!AppUtils.isTablet(requireContext())) {
            statusIndicator.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(statusIndicator.getContext(), R.drawable.ic_hide_detail), null);
        }

        descriptionCollapsed = false;
    }

    public final void refreshDownloadStatus() {
        List<DownloadItem> items = OfflineDownloadManager.getSharedInstance().getDownloadedItems();

        // Every downloaded item is checked and the last one matching the product id is kept.
        for (DownloadItem item : items) {
            if (item.contentId.equals(this.product.toProduct().getProductId())) {
                currentUserDownload = item;
            }
        }

        // When a download is known, the download button is made INVISIBLE, so it keeps its space,
        // the removing progress is shown, and the resume, resume text and remove views get click
        // handlers bound to the download's contentId.
        if (currentUserDownload != null) {
            downloadButton.setVisibility(View.INVISIBLE);
            removingProgress.setVisibility(View.VISIBLE);

            String contentId = currentUserDownload.contentId;

            resumeLayout.setOnClickListener(new ClickRouter(this, contentId, 3));
            resumeText.setOnClickListener(new TaggedClickListener(contentId, 3));
            removeLayout.setOnClickListener(new ActionClickListener(this, contentId, 2));
        }

        // Called in every case; postRefreshTask itself posts only when currentUserDownload is set.
        this.postRefreshTask();
    }

    public final void removeDownload(ContentDetails details, Activity activity) {
        // The dialog is shown on the given activity, while its text comes from the fragment's own
        // activity. The removal is keyed by the item's downloadId, and ProgressDialogCallback
        // receives both the activity and the dialog.
        ProgressDialog progressDialog = AppUtils.showProgressDialog(activity, requireActivity().getString(R.string.info_processing));
        OfflineDownloadManager.getSharedInstance().removeDownload(details.downloadId, new ProgressDialogCallback(activity, progressDialog));
    }

    public final void loadProductDetail(String requestedProductId) {
        // The message is hidden for the new attempt; the error branch shows it again.
        this.emptyDetailMessage.setVisibility(View.GONE);

        ProductDetailRequest detailRequest = new ProductDetailRequest();

        // The request carries the category the product was opened from along with the requested
        // id.
        detailRequest.setCategoryIdFrom(categoryId);
        detailRequest.setProductId(requestedProductId);

        // Observing on the main thread lets onResult update views directly.
        Single<ProductDetailModel> productDetailObservable = ApiClient.getService().getProductDetails(detailRequest).observeOn(AndroidSchedulers.mainThread());

        ApiResponseObserver<ProductDetailModel> detailObserver = new ApiResponseObserver<ProductDetailModel>(context) {
            @SuppressLint("LongLogTag")
            @Override
            public void onResult(ProductDetailModel result, ErrorModel error) {
                // The base handling runs first; only after that does the isAdded guard stop view
                // work for a detached fragment.
                super.onResult(result, error);

                if (!isAdded()) {
                    return;
                }

                if (error != null) {
                    // Without a network, OfflineFragment fills the offline container under the tag
                    // that onResume removes before the next load. commitAllowingStateLoss is used
                    // because the result can arrive after the state has been saved.
                    if (!AppUtils.isNetworkConnected(context)) {
                        FragmentManager manager = getChildFragmentManager();

                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(R.id.fl_offline_container, new OfflineFragment(), "OfflineFragment");
                        transaction.commitAllowingStateLoss();
                    } else {
                        // With a network but a failed call, the message is shown, the host
                        // activity is finished, and the error text is passed to
                        // TextHelper.addName.
                        emptyDetailMessage.setVisibility(View.VISIBLE);

                        if (getActivity() != null) {
                            getActivity().finish();
                        }

                        TextHelper.getInstance().addName(error.message);
                    }
                } else if (result != null) {
                    // Any errCode other than "OK" goes to onError with the server message as a
                    // Throwable.
                    if (!result.getErrCode().equals("OK")) {
                        onError(new Throwable(result.getMessage()));
                    } else {
                        ProductDetailModel.ProductDetail productDetail = result.getProduct();

                        if (productDetail != null) {
                            // Both the product and productId now come from the server response;
                            // later requests and the cache key use this id.
                            product = productDetail;

                            ProductDetailFragment2.this.productId = productDetail.getProductId();

                            // Starts the recommendation request for the similar products row,
                            // using the productId just assigned.
                            ProductDetailFragment2.this.setRecommended(productDetail.getTitleRegional());
                            productDetail.getSeasonNo();

                            // The analytics user id stays null when there is no current user.
                            String userId = null;

                            Context currentContext = requireContext();

                            if (currentContext != null) {
                                User user = AppUtils.getCurrentUser(currentContext);

                                if (user != null) {
                                    userId = user.getAnalyticsId();
                                }
                            }

                            // This local still holds "movie" when the analytics event is logged,
                            // because the type mapping below runs after the log call.
                            String contentType = "movie";
                            String contentTitle = null;

                            if (product != null) {
                                contentTitle = product.getTitleRegional();
                            }

                            String contentId = ProductDetailFragment2.this.productId;

                            Bundle bundle = MediaPlaybackHelper.bundleOf(
                                    "pagetype", "ContentDetail",
                                    "contentType", contentType
                            );

                            bundle.putString("contentId", contentId);
                            bundle.putString("contentTitle", contentTitle);
                            bundle.putString("isBehindPaywall", "yes");
                            bundle.putString("custom_screen_name", "Film Detayı");
                            bundle.putString("userID", userId);

                            // Logs a custom_screen_view event with the page type, content type,
                            // id, title, paywall flag, screen name and user id set above.
                            FirebaseAnalytics.getInstance(requireContext()).logEvent("custom_screen_view", bundle);

                            String productType = product.getProductType();
                            // Mapping: SERIESPARENT gives "series", SINGLE gives "movie", VOLUME
                            // gives "volume", and any other type gives an empty string; the result
                            // is kept in the contentType field.
                            ProductType productTypeEnum = ProductType.get(productType);

                            if (productTypeEnum.equals(ProductType.SERIESPARENT)) {
                                contentType = "series";
                            } else if (productTypeEnum.equals(ProductType.SINGLE)) {
                                contentType = "movie";
                            } else if (productTypeEnum.equals(ProductType.VOLUME)) {
                                contentType = "volume";
                            } else {
                                contentType = "";
                            }

                            ProductDetailFragment2.this.contentType = contentType;

                            // SINGLE and VOLUME are rendered on this page. Every other type,
                            // SERIESPARENT included, goes to the default case, which starts a new
                            // ProductDetailActivity with the product's id, category, raw type
                            // string and needPvr flag and leaves this page as it was.
                            switch (productTypeEnum) {
                                case SINGLE:
                                case VOLUME:
                                    // Without a regional title nothing is rendered, but the
                                    // download-state and last-show-date steps after the switch
                                    // still run.
                                    if (product.getTitleRegional() != null) {
                                        // The favourite state starts as false and is shown that
                                        // way until the favourite request queued below reports
                                        // back.
                                        product.setIsFavorite(false);

                                        updateFavoriteButton(false);

                                        // Old text, rating, smart signs and metadata rows are
                                        // cleared so a reload does not show values from the
                                        // previous product.
                                        description.setText(null);
                                        titleRegional.setText(null);
                                        titleOriginal.setText(null);
                                        ratingBar.setRating(0);
                                        smartSignsLayout.removeAllViews();

                                        if (metaDataLayout != null) {
                                            metaDataLayout.removeAllViews();
                                        }

                                        if (metaDataTabletLayout != null) {
                                            metaDataTabletLayout.removeAllViews();
                                        }

                                        String year = null;
                                        String duration = null;

                                        // genreText and the three lists are reset so values from
                                        // an earlier render are not mixed in.
                                        genreText = null;
                                        ProductDetailFragment2.this.genres.clear();
                                        ProductDetailFragment2.this.actors.clear();
                                        ProductDetailFragment2.this.directors.clear();
                                        ProductDetailFragment2.this.lastShowDateText = "";
                                        ProductDetailFragment2.this.lastShowDate = null;

                                        // The metadata container is cleared again and made
                                        // visible; if no rows are added below, it is hidden.
                                        if (metaDataLayout != null) {
                                            metaDataLayout.setVisibility(View.VISIBLE);
                                            metaDataLayout.removeAllViews();
                                        }

                                        if (AppUtils.isTablet(requireContext())) {
                                            if (metaDataTabletLayout != null) {
                                                metaDataTabletLayout.setVisibility(View.VISIBLE);
                                                metaDataTabletLayout.removeAllViews();
                                            }
                                        }

                                        LayoutInflater inflater = LayoutInflater.from(context);

                                        // Each field is matched by prefix in a fixed order. Fields
                                        // starting with "Tür", "Yapım Yılı", "Süre" or "Son
                                        // Gösterim Tarihi" feed the title row or the date fields
                                        // and get no row of their own. Every other field,
                                        // including "Oyuncular" and "Yönetmen", becomes a
                                        // key/value row.
                                        for (ProductMetaDataModel metaData : product.getMetaData()) {
                                            String key = metaData.getField();

                                            if (key.startsWith("Tür")) {
                                                genreText = metaData.getValue();
                                                // Splitting on commas keeps the spaces, so "Dram,
                                                // Komedi" gives "Dram" and " Komedi".
                                                String[] genreArray = genreText.split(",");
                                                ProductDetailFragment2.this.genres.addAll(Arrays.asList(genreArray));
                                            } else if (key.startsWith("Yapım Yılı")) {
                                                year = metaData.getValue();
                                            } else if (key.startsWith("Süre")) {
                                                // For example, a value of "120 dk." becomes "120"
                                                // after the replacements below.
                                                duration = metaData.getValue();

                                                // Strip the minute suffix and dots
                                                duration = duration.replace("dk", "").replace(".", "").trim();
                                            } else if (key.startsWith("Son Gösterim Tarihi")) {
                                                lastShowDateText = metaData.getValue();

                                                // A parse failure is printed and the loop goes on,
                                                // leaving lastShowDate at the null set above.
                                                try {
                                                    String format = "yyyy-MM-dd'T'HH:mm:ss";
                                                    TimeZone utc = TimeZone.getTimeZone("UTC");

                                                    lastShowDate = AppUtils.parseDate(format, utc, lastShowDateText);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                if (key.startsWith("Oyuncular")) {
                                                    String[] actors = metaData.getValue().split(",");
                                                    ProductDetailFragment2.this.actors.addAll(Arrays.asList(actors));
                                                } else if (key.startsWith("Yönetmen")) {
                                                    String[] directors = metaData.getValue().split(",");
                                                    ProductDetailFragment2.this.directors.addAll(Arrays.asList(directors));
                                                }

                                                // Rows are inflated against metaDataLayout so they
                                                // get its layout params, with attachToRoot false,
                                                // and are then added explicitly.
                                                ViewGroup parent = metaDataLayout;

                                                View rowView = inflater.inflate(R.layout.item_product_metadata, parent, false);
                                                TextView tvKey = rowView.findViewById(R.id.tvKey);
                                                TextView tvValue = rowView.findViewById(R.id.tvValue);

                                                tvKey.setText(key);
                                                tvValue.setText(metaData.getValue());
                                                tvValue.setOnClickListener(new ClickDispatcher(ProductDetailFragment2.this, 1));
                                                metaDataLayout.addView(rowView);
                                            }
                                        }

                                        // With no rows the container is hidden. Otherwise, on
                                        // phones, a 1 dp divider is inserted at index 0 and
                                        // another appended at the end; both share the same
                                        // lineParams object.
                                        if (metaDataLayout != null && metaDataLayout.getChildCount() == 0) {
                                            metaDataLayout.setVisibility(View.GONE);
                                        } else {
                                            if (!AppUtils.isTablet(context)) {
                                                FrameLayout lineUp = new FrameLayout(context);

                                                int lineHeight = AppUtils.dpToPx(context, 1.0F);
                                                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);

                                                lineUp.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
                                                lineUp.setLayoutParams(lineParams);

                                                metaDataLayout.addView(lineUp, 0);

                                                FrameLayout lineDown = new FrameLayout(context);

                                                lineDown.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
                                                lineDown.setLayoutParams(lineParams);

                                                metaDataLayout.addView(lineDown);
                                            }
                                        }

                                        metaDataTitleLayout.removeAllViews();

                                        List<TextView> titles = new ArrayList<>();

                                        // Title-row chips are built in the order year, genre,
                                        // duration; the duration chip appears only for a
                                        // logged-out user.
                                        if (year != null) {
                                            TextView yearTxt = new TextView(context);
                                            yearTxt.setText(year);
                                            yearTxt.setCompoundDrawablesWithIntrinsicBounds(
                                                    ContextCompat.getDrawable(context, R.drawable.ic_single_year),
                                                    null,
                                                    null,
                                                    null);

                                            titles.add(yearTxt);
                                        }

                                        if (genreText != null) {
                                            TextView genreTxt = new TextView(context);
                                            genreTxt.setText(genreText);
                                            genreTxt.setCompoundDrawablesWithIntrinsicBounds(
                                                    ContextCompat.getDrawable(context, R.drawable.ic_single_genre),
                                                    null,
                                                    null,
                                                    null);

                                            titles.add(genreTxt);
                                        }

                                        if (!isLoggedIn && duration != null) {
                                            TextView durationTxt = new TextView(context);
                                            // "120" is shown as "120 dk.".
                                            durationTxt.setText(String.format("%s dk.", duration));
                                            durationTxt.setCompoundDrawablesWithIntrinsicBounds(
                                                    ContextCompat.getDrawable(context, R.drawable.ic_single_duration),
                                                    null,
                                                    null,
                                                    null);

                                            titles.add(durationTxt);
                                        }

                                        if (titles.size() > 0) {
                                            metaDataTitleLayout.setVisibility(View.VISIBLE);

                                            // Each chip gets 8 dp of icon padding and vertical
                                            // centring, and every chip after the first gets a 10
                                            // dp left margin. With three chips the margins are 0,
                                            // 10 dp and 10 dp.
                                            for (int i = 0; i < titles.size(); i++) {
                                                TextView tw = titles.get(i);

                                                LinearLayout.LayoutParams twParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                int iconPadding = AppUtils.dpToPx(context, 8.0F);
                                                tw.setCompoundDrawablePadding(iconPadding);
                                                int margin;
                                                if (i != 0) {
                                                    margin = AppUtils.dpToPx(context, 10.0F);
                                                    twParams.leftMargin = margin;
                                                }

                                                tw.setTextAppearance(R.style.singleItem);
                                                twParams.gravity = Gravity.CENTER_VERTICAL;
                                                tw.setGravity(Gravity.CENTER_VERTICAL);
                                                tw.setLayoutParams(twParams);
                                                metaDataTitleLayout.addView(tw);
                                            }
                                        } else {
                                            metaDataTitleLayout.setVisibility(View.GONE);
                                        }

                                        String titleOriginalText = product.getTitleOriginal();
                                        String titleRegionalText = product.getTitleRegional();

                                        if (titleOriginalText != null) {
                                            titleOriginalText = titleOriginalText.trim();
                                        }

                                        if (titleRegionalText != null) {
                                            titleRegionalText = titleRegionalText.trim();
                                        }

                                        // The original title is shown only when it is non-null and
                                        // differs from the regional title after both are trimmed;
                                        // "Yol" and "Yol " hide it.
                                        if (titleOriginalText == null) {
                                            titleOriginal.setVisibility(View.GONE);
                                        } else if (titleRegionalText != null && titleRegionalText.equals(titleOriginalText)) {
                                            titleOriginal.setVisibility(View.GONE);
                                        } else {
                                            titleOriginal.setText(titleOriginalText);
                                            titleOriginal.setVisibility(View.VISIBLE);
                                        }

                                        if (titleRegionalText != null) {
                                            // The bold span covers the whole regional title, and
                                            // the same spannable becomes the activity title. The
                                            // activity field is set in onViewCreated only when the
                                            // host is a ProductDetailActivity.
                                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.60f);
                                            SpannableString spannableString = new SpannableString(titleRegionalText);
                                            spannableString.setSpan(relativeSizeSpan, titleRegionalText.length(), titleRegionalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableString.setSpan(boldSpan, 0, titleRegionalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            titleRegional.setText(spannableString);

                                            activity.setTitle(spannableString);
                                        }

                                        description.setOnClickListener(ProductDetailFragment2.this);

                                        // The expand indicator appears only on phones and only
                                        // when a long description exists.
                                        if (!AppUtils.isTablet(requireContext()) && product.getLongDescription() != null) {
                                            statusIndicator.setVisibility(View.VISIBLE);
                                            statusIndicator.setOnClickListener(ProductDetailFragment2.this);
                                        }

                                        // descriptionContent is null on tablets. On phones a
                                        // RefreshTask built with the value 1 is posted for one
                                        // second later, as long as the container has no
                                        // LayoutTransition yet.
                                        if (ProductDetailFragment2.this.descriptionContent != null && ProductDetailFragment2.this.descriptionContent.getLayoutTransition() == null) {
                                            ProductDetailFragment2.this.descriptionContent.postDelayed(new RefreshTask(ProductDetailFragment2.this, 1), 1000);
                                        }

                                        // Phones start with the collapsed description and tablets
                                        // with the full text.
                                        if (!AppUtils.isTablet(requireContext())) {
                                            showCollapsedDescription();
                                        } else {
                                            showExpandedDescription();
                                        }

                                        // posterUrl is kept for the share intent built further
                                        // down.
                                        posterUrl = product.getPosterUrl();

                                        String posterImageUrl = AnalyticsTracker.buildImageUrl(posterUrl);
                                        String backgroundPosterUrl = AnalyticsTracker.buildImageUrl(product.getBackgroundPosterUrl());

                                        Uri posterUri = null;
                                        Uri backgroundUri = null;

                                        // A null URL makes Uri.parse throw; that is reported
                                        // through errorReporter, and both URIs stay null.
                                        try {
                                            posterUri = Uri.parse(posterImageUrl);
                                            backgroundUri = Uri.parse(backgroundPosterUrl);
                                        } catch (Exception e) {
                                            errorReporter.trackException(context, e);
                                            e.printStackTrace();
                                        }

                                        // AppUtils.isTabletWithUri picks the path. If it is true,
                                        // the background URI is loaded into posterBackground with
                                        // a placeholder and centre crop. Otherwise the poster URI
                                        // is cross-faded over 300 ms into a
                                        // BackgroundPosterListener target.
                                        if (AppUtils.isTabletWithUri(requireContext(), backgroundUri)) {
                                            RequestBuilder<Drawable> tabletRequest = Glide.with(ProductDetailFragment2.this)
                                                    .load(backgroundUri)
                                                    .apply(new RequestOptions()
                                                            .placeholder(R.drawable.ic_action_content_picture)
                                                            .centerCrop());

                                            tabletRequest.listener(new PosterImageListener(ProductDetailFragment2.this)).into(posterBackground);
                                        } else if (posterUri != null) {
                                            RequestBuilder<Drawable> mobileRequest = Glide.with(ProductDetailFragment2.this)
                                                    .load(posterUri);

                                            RequestBuilder requestBuilder = mobileRequest.transition(DrawableTransitionOptions.withCrossFade(300));

                                            requestBuilder.into(new BackgroundPosterListener(ProductDetailFragment2.this));
                                        }

                                        // The foreground poster uses the poster URI with a
                                        // placeholder, centre crop and 10 dp rounded corners.
                                        if (detailPoster != null) {
                                            RequestBuilder<Drawable> posterRequest = Glide.with(ProductDetailFragment2.this)
                                                    .load(posterUri)
                                                    .apply(new RequestOptions()
                                                            .placeholder(R.drawable.ic_action_content_picture)
                                                            .centerCrop()
                                                            .transform(new RoundedCorners(AppUtils.dpToPx(context, 10.0F))));

                                            posterRequest.listener(new PosterImageListener(ProductDetailFragment2.this)).into(detailPoster);
                                        }

                                        Resources resources = getResources();

                                        // Icon size and end margin come from dimensions, and one
                                        // LayoutParams object is shared by every smart-sign icon.
                                        int iconSize = resources.getDimensionPixelSize(R.dimen.smart_sign_size);
                                        int rightMargin = resources.getDimensionPixelSize(R.dimen.smart_sign_margin_end);

                                        int tintColor = ContextCompat.getColor(ProductDetailFragment2.this.context, R.color.smart_sign_icon_tint);

                                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(iconSize, iconSize);
                                        layoutParams.rightMargin = rightMargin;

                                        smartSignsLayout.removeAllViews();

                                        List<SmartSignModel> smartSigns = product.getSmartSigns();

                                        if (smartSigns != null && smartSigns.size() > 0) {
                                            for (SmartSignModel smartSign : product.getSmartSigns()) {
                                                ImageView tagImage = new ImageView(context);

                                                tagImage.setLayoutParams(layoutParams);
                                                // Every icon gets the same tint colour.
                                                tagImage.setImageTintList(ColorStateList.valueOf(tintColor));

                                                Uri smartSignUrl = null;

                                                try {
                                                    String url = smartSign.getImgUrl();
                                                    String imageUrl = AnalyticsTracker.buildImageUrl(url);

                                                    if (imageUrl != null) {
                                                        smartSignUrl = Uri.parse(imageUrl);
                                                    }
                                                } catch (Exception e) {
                                                    errorReporter.trackException(context, e);
                                                    e.printStackTrace();
                                                }

                                                // An icon is added to the layout only when its URL
                                                // was built and parsed.
                                                if (smartSignUrl != null) {
                                                    RequestBuilder<Drawable> smartSignsRequest = Glide.with(context).load(smartSignUrl);

                                                    smartSignsRequest.into(tagImage);

                                                    smartSignsLayout.addView(tagImage);
                                                }
                                            }
                                        }

                                        // The rating bar and the text both show the product's user
                                        // rating; the text is the number converted with
                                        // String.valueOf.
                                        ratingBar.setRating(product.getUserRating());

                                        String rating = String.valueOf(product.getUserRating());

                                        userRatingText.setText(rating);

                                        // Logged out: the favourite button is hidden and the
                                        // favourite and rating clicks are removed. Logged in:
                                        // favourite, rating and download clicks go to onClick.
                                        if (!isLoggedIn) {
                                            addToFavoritesButton.setVisibility(View.GONE);
                                            addToFavoritesButton.setOnClickListener(null);
                                            ratingWrapper.setOnClickListener(null);
                                        } else {
                                            addToFavoritesButton.setVisibility(View.VISIBLE);
                                            addToFavoritesButton.setOnClickListener(ProductDetailFragment2.this);
                                            ratingWrapper.setOnClickListener(ProductDetailFragment2.this);
                                            downloadButton.setOnClickListener(ProductDetailFragment2.this);
                                        }

                                        String titleText = product.getTitleRegional();

                                        // The share title is "Regional - Original" unless the
                                        // trimmed regional title equals the original as returned.
                                        // For example "Yol " and "Yol" give just the regional
                                        // title.
                                        if (!product.getTitleRegional().trim().equals(product.getTitleOriginal())) {
                                            titleText = CommonUtils.newBuilder(titleText).append(" - ").append(product.getTitleOriginal()).toString();
                                        }

                                        Intent intent = AppUtils.buildShareIntent(context, titleText, posterUrl, product.getDeeplink());

                                        // The share intent is kept in the global state as
                                        // pendingIntent.
                                        globalState.pendingIntent = intent;

                                        // The actions progress is shown before the entitlement
                                        // request is queued.
                                        actionsProgress.setVisibility(View.VISIBLE);

                                        // Entitlement of the product
                                        String entitlementProductId = product.getProductId();
                                        // The entitlement request posts {"CmsContentId": id} to
                                        // checkEntitlementPath; EntitlementListener handles
                                        // success, and ErrorResponseListener with
                                        // ResponseCallback5 handles failure, both tied to the same
                                        // EntitlementCallback3.
                                        EntitlementCallback3 entitlementCallback = new EntitlementCallback3(ProductDetailFragment2.this, entitlementProductId);
                                        Context entitlementContext = context;
                                        JSONObject entitlementBody = new JSONObject();

                                        try {
                                            entitlementBody.put("CmsContentId", entitlementProductId);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        String entitlementUrl = new ApiEndpoints<>().checkEntitlementPath;
                                        JsonRequest entitlementRequest = new JsonRequest<>(1, entitlementUrl, entitlementBody.toString(), EntitlementDataModel.class,
                                                new EntitlementListener(entitlementContext, entitlementCallback, entitlementProductId),
                                                new ErrorResponseListener(entitlementContext, new ResponseCallback5(entitlementCallback, 0)));
                                        VolleyManager.getInstance(entitlementContext).addToRequestQueue(entitlementRequest);

                                        // Favourite state of the product
                                        FavouriteCallback favouriteCallback = new FavouriteCallback(ProductDetailFragment2.this);
                                        // The body uses the fragment's productId, which equals the
                                        // product's id since it was assigned above, and the POST
                                        // goes to checkFavoritesUserActionPath.
                                        Context favouriteContext = context;
                                        String favouriteProductId = ProductDetailFragment2.this.productId;
                                        JSONObject favouriteBody = new JSONObject();

                                        try {
                                            favouriteBody.put("CmsContentId", favouriteProductId);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        String favouriteUrl = new ApiEndpoints<>().checkFavoritesUserActionPath;
                                        JsonRequest favouriteRequest = new JsonRequest<>(Request.Method.POST, favouriteUrl, favouriteBody.toString(), ProductFavouriteModel.class,
                                                new FavouriteStatusResponseListener(favouriteCallback), new FavouriteStatusErrorListener(favouriteCallback));
                                        VolleyManager.getInstance(favouriteContext).addToRequestQueue(favouriteRequest);

                                        // The counter is set back to 0 here, after the entitlement
                                        // and favourite requests are queued and before the
                                        // watch-history request.
                                        requestCount = 0;

                                        // Watch progress of the product
                                        List episodeIds = Collections.singletonList(product.getProductId());
                                        // The watch-history body is {"ProductEpisodeIds": [id]},
                                        // holding only this product's id; FollowMeHolder receives
                                        // the success and error results.
                                        Context followMeContext = context;
                                        FollowMeHolder followMeCallback = new FollowMeHolder(ProductDetailFragment2.this);
                                        String followMeUrl = new ApiEndpoints<>().getFollowMeHistoryByEpisodeIdsPath;
                                        JSONArray episodeIdArray = new JSONArray(episodeIds);
                                        JSONObject followMeBody = new JSONObject();

                                        try {
                                            followMeBody.put("ProductEpisodeIds", episodeIdArray);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        JsonRequest followMeRequest = new JsonRequest<>(Request.Method.POST, followMeUrl, followMeBody.toString(), FollowMeListDataModel.class,
                                                new FollowMeListener(followMeCallback), new ErrorResponseListener(followMeContext, new ErrorListenerAdapter(followMeCallback, 2)));
                                        VolleyManager.getInstance(followMeContext).addToRequestQueue(followMeRequest);
                                    }
                                    break;
                                default:
                                    // The new activity gets the same extra keys this fragment
                                    // reads in onCreate, plus the raw product type and the needPvr
                                    // flag.
                                    Intent intent = new Intent(context, ProductDetailActivity.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("com.cyneria.iq.extra_selected_productid", product.getProductId());
                                    extras.putString("com.cyneria.iq.extra_selected_product_categoryid", categoryId);
                                    extras.putString("com.cyneria.iq.extra_selected_producttype", productType);
                                    extras.putBoolean("com.cyneria.iq.extra_need_pvr", product.getNeedPvr());
                                    intent.putExtras(extras);
                                    context.startActivity(intent);
                                    break;
                            }

                            // Runs for every product type once a product is loaded. Types other
                            // than "3" show the download button and refresh its state, but only
                            // from the second load onward.
                            if (!product.getProductType().equals("3")) {
                                if (!firstLoadDone) {
                                    firstLoadDone = true;
                                } else {
                                    downloadButton.setVisibility(View.VISIBLE);

                                    refreshDownloadStatus();
                                }
                            }

                            boolean lastDateShown = false;

                            // The first field starting with "Son Gösterim Tarihi" whose value
                            // formats without an exception sets the text. Failing entries are
                            // skipped, and the flag decides whether the view is shown.
                            for (ProductMetaDataModel metaData : product.getMetaData()) {
                                String field = metaData.getField();

                                if (!field.startsWith("Son Gösterim Tarihi")) {
                                    continue;
                                }

                                try {
                                    String value = metaData.getValue();
                                    String formattedDate = AppUtils.formatDateTurkish(value);
                                    String lastShowDate = "Son Gosterim: " + formattedDate;
                                    showLastDate.setText(lastShowDate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }

                                lastDateShown = true;
                                break;
                            }

                            showLastDate.setVisibility(lastDateShown ? View.VISIBLE : View.GONE);

                            // The detail is cached under the server-returned productId.
                            DataCacheManager.getInstance().getProductDetails().put(ProductDetailFragment2.this.productId, productDetail);
                        }
                    }
                }
            }
        };

        // The observer is added to requestManager after subscribing, so clear in onDestroy
        // disposes a pending result.
        productDetailObservable.subscribe(detailObserver);
        requestManager.add(detailObserver);
    }

    private void setRecommended(String name) {
        // The row's progress is shown as soon as the recommendation request starts.
        productsListProgress.setVisibility(View.VISIBLE);
        ContentRequests contentRequests = new ContentRequests();
        PagedListCallback response = new PagedListCallback(this);
        Context requestContext = context;
        String contentId = productId;

        // The context is set on ContentRequests so that VolleyManager.getInstance below uses it.
        contentRequests.context = requestContext;

        JSONObject body = new JSONObject();

        try {
            // The body sends the current productId as contentId.
            body.put("contentId", contentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ArrayList<>();
        String url = new ApiEndpoints<>().getRecommendationByContentPath;
        // POSTs to getRecommendationByContentPath. ProductResponseHandler handles success and
        // CallbackDispatcher4 handles errors, and both are given the same PagedListCallback.
        JsonRequest request = new JsonRequest<>(Request.Method.POST, url, body.toString(), ProductModelNew.class,
                new ProductResponseHandler(contentRequests, response, contentId, requestContext),
                new ErrorResponseListener(requestContext, new CallbackDispatcher4(response, 16)));
        VolleyManager.getInstance(contentRequests.context).addToRequestQueue(request);
    }

    public final void postRefreshTask() {
        // Runs only while the fragment is attached, because requireActivity would throw otherwise.
        if (isAdded()) {
            View rootView = requireActivity().getWindow().getDecorView().getRootView();

            if (rootView == null) {
                return;
            }

            // Removing before posting keeps at most one pending run: two calls half a second apart
            // leave one callback due one second after the second call. Nothing is posted when no
            // download is known.
            requireActivity().getWindow().getDecorView().getRootView().removeCallbacks(refreshTask);

            if (currentUserDownload != null) {
                requireActivity().getWindow().getDecorView().getRootView().postDelayed(refreshTask, 1000L);
            }
        }
    }

    public final void shareProduct() {
        // Throws a NullPointerException when no GlobalState instance exists.
        Objects.requireNonNull(GlobalState.getInstance());

        String title = product.getTitleRegional();

        // Same title rule as the share intent built in the detail render.
        if (!product.getTitleRegional().trim().equals(product.getTitleOriginal())) {
            title = CommonUtils.newBuilder(title).append(" - ").append(product.getTitleOriginal()).toString();
        }

        // The share uses the image in posterBackground and the product deeplink, and the returned
        // string is passed to trackShare with the id and original title.
        String sharedImage = AppUtils.shareImage(requireContext(), title, posterBackground, product.getDeeplink());

        AnalyticsTracker.trackShare(context, productId, product.getTitleOriginal(), sharedImage);
    }

    public final void updateFavoriteButton(boolean isFavourite) {
        // Favourite callbacks can finish after the fragment is detached; no views are changed
        // then.
        if (!isAdded()) {
            return;
        }

        // true gives the tick icon and the remove label, false gives the add icon and the add
        // label. The label is used only on tablets, where the button is a Button.
        int iconDrawable = !isFavourite ? R.drawable.ic_add_to_favorite : R.drawable.ic_tick_active;
        int textId = isFavourite ? R.string.label_remove_from_favorites : R.string.label_add_to_favorites;

        Drawable icon = ContextCompat.getDrawable(context, iconDrawable);

        // If the drawable cannot be loaded, the button is left unchanged.
        if (icon != null) {
            if (AppUtils.isTablet(context)) {
                Button button = (Button) addToFavoritesButton;
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                button.setText(textId);
            } else {
                ImageButton button = (ImageButton) addToFavoritesButton;
                button.setImageDrawable(icon);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Disposes every detail observer added in loadProductDetail before the fragment goes away.
        requestManager.clear();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
