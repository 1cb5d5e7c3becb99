/*
 * One callback object stands in for many listener interfaces. The constructor stores a target and
 * an integer kind. Each callback method casts the target to the type that kind's branch expects,
 * then updates views, starts screens, forwards data or sends requests. Methods with a switch pick
 * their branch by kind and send every unmatched kind to default; methods without a switch read the
 * target as one type whatever the kind. Nothing checks that kind and target fit together, so a
 * wrong pairing shows up as a ClassCastException only when the callback fires.
 */
package unnamed;

import androidx.paging.PagedList;
import com.android.volley.Response;
import androidx.lifecycle.Observer;
import androidx.activity.result.ActivityResultCallback;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.volley.VolleyError;
import com.cyneria.iq.mobil.ForgotPasswordActivity;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.TvGuideDailyProgramListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.detail.fragments.PackageDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.ListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.contents.PurchasedAndRentListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.FavoritesViewHolder;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.continuewatch.ContinueWatchingFragment;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.LandingPageModel;
import com.cyneria.iq.models.LiveChannelsModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.iq.models.User;
import com.cyneria.iq.models.setrating.RatingValueRequest;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obsalio.ObsalioError;
import com.obsalio.ObsalioInbox;
import com.willy.ratingbar.BaseRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class CallbackDispatcher implements ListenerSet.Event<Player.Listener>,
        ActivityResultCallback<ActivityResult>, Observer<Object>, BaseRatingBar.OnRatingChangeListener, Response.Listener,
        Response.ErrorListener, ErrorResponseListener.Callback,
        PurchaseFlowHandler.ConnectionCallback, ProductDetailsResponseListener,
        ObsalioInbox.ObsalioInboxFetchCallback, EditableList.SelectionCountListener,
        ProductViewHolder.ItemClickListener, BaseListAdapter.OnItemClickListener {

    /**
     * Chooses the branch inside each switching method, and the same number can mean different
     * things in different methods: 22 is a package-category click in onItemClick but a data-loaded
     * forward in onStateChanged.
     */
    public final int kind;
    /**
     * The object every callback acts on; its runtime type must match the cast made by the branch
     * the kind reaches, or the callback throws ClassCastException.
     */
    public final Object target;

    @Override
    public void onFetchInbox(ObsalioInbox obsalioInbox, ObsalioError obsalioError) {
        // The cast and the inbox count both run before the try, so only failures from the text
        // view itself are swallowed.
        AccountFragment accountFragment = (AccountFragment) target;

        // A null text view is caught as NullPointerException and only logged, so a late callback
        // changes nothing. obsalioError is not read.
        int notifyCount = obsalioInbox.countForStatus(2);
        try {
            // Example: three entries with status 2 show the badge with "3"; none hides it with
            // GONE so it takes no layout space.
            if (notifyCount > 0) {
                accountFragment.textNotifyCount.setVisibility(View.VISIBLE);
                accountFragment.textNotifyCount.setText(String.valueOf(notifyCount));
            } else {
                accountFragment.textNotifyCount.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameters come in the order target, then kind; both fields are final, so an instance keeps
     * a single pairing for its lifetime.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // Kind 25 drives the downloads screen's remove bar; every other kind treats the target as
        // a WatchedListFragment and only toggles its remove button.
        switch (kind) {
            case 25:
                DownloadsListActivity downloadsActivity = (DownloadsListActivity) target;
                if (count > 0) {
                    // Here listId and listType hold the running totals of megabytes and item
                    // count; they are reset before the loop so each call reflects only the current
                    // selection.
                    downloadsActivity.listId = 0L;
                    downloadsActivity.listType = 0;
                    downloadsActivity.btnRemoveList.setVisibility(View.VISIBLE);
                    downloadsActivity.btnRemoveLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps showAll's space in the layout while the remove bar is up.
                    downloadsActivity.showAll.setVisibility(View.INVISIBLE);
                    // Example: two selected contents with 2 and 3 download entries, sized 300 and
                    // 900 MB, give listType 5 and listId 1200; 1200 is above 1024, so it goes
                    // through toGigabytes.
                    for (DownloadContent content : (ArrayList<DownloadContent>) downloadsActivity.adapter.selectedContents) {
                        downloadsActivity.listType += content.getDownloadDataList().size();
                        downloadsActivity.listId += content.getSize();
                    }
                    // Sizes are kept in megabytes; above 1024 they are shown in gigabytes.
                    String size = downloadsActivity.listId > 1024L
                            ? AddressUtils.toGigabytes(Long.valueOf(downloadsActivity.listId)) + " GB"
                            : downloadsActivity.listId + " MB";
                    downloadsActivity.btnRemoveDetail.setText(downloadsActivity.listType + " \u0130\u00e7erik, " + size);
                } else {
                    // A count of zero or less hides both remove views and brings showAll back.
                    downloadsActivity.btnRemoveList.setVisibility(View.GONE);
                    downloadsActivity.btnRemoveLayout.setVisibility(View.GONE);
                    downloadsActivity.showAll.setVisibility(View.VISIBLE);
                }
                break;
            default:
                WatchedListFragment watchedListFragment = (WatchedListFragment) target;
                if (count > 0) {
                    watchedListFragment.btnRemoveList.setVisibility(View.VISIBLE);
                } else {
                    watchedListFragment.btnRemoveList.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        // The target is cast before the result code is checked, so even a non-OK result needs an
        // SmsVerificationActivity target.
        SmsVerificationActivity activity = (SmsVerificationActivity) target;

        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            // The key is the SMS message extra of Google Play services' phone auth API.
            String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            // The first run of four or more digits wins and is taken whole: in "code 123456 ref
            // 99887" the match is "123456". A message holding only 12 and 345 matches nothing and
            // leaves the field as it is.
            Pattern pattern = Pattern.compile("(\\d{4,})");
            Matcher matcher = pattern.matcher(message);
            String code = matcher.find() ? matcher.group(0) : null;

            if (code != null) {
                activity.editTextSmsCode.setText(code);
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Kind 9 belongs to the forgot-password screen; its progress dialog is dismissed before
        // the error dialog is built, so the spinner goes away before the error appears.
        switch (kind) {
            case 9:
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) target;
                AppUtils.dismissProgressDialog(forgotPasswordActivity.progressDialog);
                AppUtils.buildErrorDialog(forgotPasswordActivity.activity, errorMessage).show();
                break;
            default:
                // Any other kind hands the message on to the purchase flow's result callback.
                PurchaseFlowHandler.ResultCallback resultCallback = (PurchaseFlowHandler.ResultCallback) target;
                resultCallback.error(errorMessage);
                break;
        }
    }

    @Override
    public void onClick(Products product, int position) {
        // Clicks change the selection only while the check mark is visible; otherwise the click is
        // ignored here.
        FavoritesViewHolder favoritesViewHolder = (FavoritesViewHolder) target;
        if (favoritesViewHolder.ivChecked.getVisibility() == View.VISIBLE) {
            FavoritesViewHolder.FavoriteListener listener = favoritesViewHolder.selectionListener;
            boolean wasSelected = !favoritesViewHolder.unselected;
            // The holder's listener is taken to be an ActionRouter whose owner is the
            // FavoriteListAdapter and whose arg is the bound product; that product, not the
            // clicked one passed in, is the one added or removed.
            ActionRouter actionRouter = (ActionRouter) listener;
            FavoriteListAdapter tracker = (FavoriteListAdapter) actionRouter.owner;
            Products product2 = (Products) actionRouter.arg;
            // The product is added or removed before the holder flips its own mark. The
            // listener sees the new set size before the row redraws.
            if (!wasSelected) {
                // Example: with two products selected and this row unselected, the product is
                // added, the listener receives 3, and only then is the holder marked selected.
                tracker.selectedProducts.add(product2);
            } else {
                tracker.selectedProducts.remove(product2);
            }
            EditableList.SelectionCountListener selectionListener = tracker.selectionListener;
            if (selectionListener != null) {
                selectionListener.onSelectionCountChanged(tracker.selectedProducts.size());
            }
            favoritesViewHolder.setUnselected(!favoritesViewHolder.unselected);
        }
    }

    @Override
    public void onBillingReady() {
        // Both purchase queries and the product fetch start together; the billing library delivers
        // query results asynchronously, so their listeners can run in any order.
        GooglePlayBillingManager manager = (GooglePlayBillingManager) target;

        // Query subscriptions
        BillingClient billingClient = manager.billingClient;
        // "subs" and "inapp" are the billing library's product type strings for subscriptions and
        // one-time products.
        QueryPurchasesParams param2 = QueryPurchasesParams.newBuilder().setProductType("subs").build();
        billingClient.queryPurchasesAsync(param2, new SubscriptionQueryListener(manager));

        // Query in-app products
        BillingClient billingClient2 = manager.billingClient;
        QueryPurchasesParams param4 = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        billingClient2.queryPurchasesAsync(param4, new CallbackDispatcher3(manager, 10));

        manager.fetchInAppProducts();
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> purchases) {
        GooglePlayBillingManager.PurchaseListener listener = (GooglePlayBillingManager.PurchaseListener) target;
        // 0 is the billing library's OK response code; any other code drops the details. Each
        // successful response appends to the owner's list without clearing it first.
        if (result.getResponseCode() == 0) {
            listener.owner.productDetailsList.addAll(purchases);
        }
    }

    @Override
    public void invoke(Player.Listener listener) {
        // Kind 1 reads the metadata from the player each time a listener is invoked, so each
        // listener sees the player's current value; any other kind passes the target itself on as
        // the DeviceInfo.
        switch (kind) {
            case 1:
                listener.onMediaMetadataChanged(((Player) target).getMediaMetadata());
                break;
            default:
                DeviceInfo deviceInfo = (DeviceInfo) target;
                listener.onDeviceInfoChanged(deviceInfo);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Kind 6 handles the landing-page response; every other kind treats the response as live
        // channels and forwards its channel list to the client's callback.
        switch (kind) {
            case 6:
                MainScreenFragment mainScreenFragment = (MainScreenFragment) target;
                LandingPageModel model = (LandingPageModel) response;
                // The landing page opens only with a context, a model and a non-empty headline
                // list; otherwise nothing opens and the global shown flag keeps its value.
                if (mainScreenFragment.ctx != null && model != null
                        && (model.getHeadLines() != null && !model.getHeadLines().isEmpty())) {
                    mainScreenFragment.startActivity(new Intent(mainScreenFragment.ctx, LandingPageActivity.class));
                    // The flag is set after startActivity and only on this path.
                    GlobalState.landingPageShown = true;
                }
                break;
            default:
                TvApiClient tvApiClient = (TvApiClient) target;
                LiveChannelsModel channelsModel = (LiveChannelsModel) response;
                tvApiClient.callback.onChannelsLoaded(channelsModel.getChannelList());
                break;
        }
    }

    @Override
    public void onItemClick(int visibleIndex, BaseItemModel item) {
        // Kind 20 handles a TV guide programme, kind 22 a featured category inside a package, and
        // every other kind a row in the downloads list.
        switch (kind) {
            case 20:
                TvGuideDailyProgramListFragment fragment = (TvGuideDailyProgramListFragment) target;
                TvProgrammeObject model = (TvProgrammeObject) item;
                model.getProgramName();
                // Start and end are read as UTC timestamps with milliseconds and a literal Z
                // suffix.
                Date startDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), model.getUtcStartDateTime());
                Date endDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), model.getUtcEndDateTime());
                Date currentDate = AppUtils.normalizeDate(new Date());

                // A user who is not logged in is sent to LoginActivity with TURN_BACK set, and the
                // click is tracked with the login web screen and the LOGIN page id rather than the
                // player.
                if (!AppUtils.isLoggedIn(fragment.getContext())) {
                    Intent loginIntent = new Intent(fragment.getContext(), LoginActivity.class);
                    loginIntent.putExtra("TURN_BACK", true);
                    fragment.startActivity(loginIntent);
                    fragment.trackProgramClick(model, visibleIndex, LoginWebActivity.class);
                    // The tracked label joins the EPG programme id and the programme name with " \
                    // ".
                    AnalyticsTracker.trackItemListClick(fragment.getContext(), visibleIndex, model.getEpgProgramId() + " \\ " + model.getProgramName(), PageMapping.LOGIN.id);
                } else {
                    long timeDiff = currentDate.getTime() - startDate.getTime();
                    // Playable once started and until 12 hours after it ended.
                    if (timeDiff >= 0 && currentDate.getTime() - endDate.getTime() <= 12 * 60 * 60 * 1000L) {
                        LiveBlackoutHelper helper = new LiveBlackoutHelper(fragment.getContext());
                        currentDate.getTime();
                        startDate.getTime();
                        helper.openTvProgramme(fragment.getActivity(), fragment.getParentFragmentManager(),
                                model, fragment.channelName, fragment.channelId, fragment.channelCategoryName);
                        fragment.trackProgramClick(model, visibleIndex, BasePlayerActivity.class);
                        AnalyticsTracker.trackItemListClick(fragment.getContext(), visibleIndex, model.getEpgProgramId() + " \\ " + model.getProgramName(), PageMapping.PLAYER_LIVE.id);
                    } else {
                        // Back and outside touches cannot close the dialog; its single positive
                        // button is the way out.
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.MyDialogTheme);
                        builder.setMessage(fragment.getResources().getString(R.string.info_pvr_duration_limit))
                                .setTitle(fragment.getContext().getResources().getString(R.string.info_warning))
                                .setCancelable(false)
                                .setPositiveButton(fragment.getString(R.string.btn_close), DialogClickListener.DISMISS);
                        builder.show();
                        AnalyticsTracker.trackDialogDisplay(fragment.getContext(), "Info", fragment.getString(R.string.info_pvr_duration_limit));
                    }
                }
                break;
            case 22:
                PackageDetailFragment packageFragment = (PackageDetailFragment) target;
                FeaturedCategoriesData categoriesData = (FeaturedCategoriesData) item;
                // The category with this exact id never opens a detail screen; clicking it does
                // nothing here.
                if (!"HaftaninMaclari".equals(categoriesData.getFeaturedCategoryId())) {
                    Intent categoryIntent = new Intent(packageFragment.getContext(), CategoryDetailActivity.class);
                    categoryIntent.putExtra("TAG_EXTRA_CATEGORY_ID", categoriesData.getFeaturedCategoryId());
                    categoryIntent.putExtra("TAG_EXTRA_SUB_CATEGORY_NAME", categoriesData.getFeaturedCategoryName());
                    // The outer category name comes from the fragment's menu item title, and the
                    // sub-category name from the clicked item.
                    categoryIntent.putExtra("TAG_EXTRA_CATEGORY_NAME", packageFragment.menuItem.getTitle());
                    categoryIntent.putExtra("TAG_EXTRA_PACKAGE_NAME", packageFragment.packageName);
                    packageFragment.startActivity(categoryIntent);
                }
                break;
            default:
                DownloadsAdapter adapter = (DownloadsAdapter) target;
                DownloadContent content = (DownloadContent) item;

                // Toggles the content in or out of the selection, reports the new size, then
                // redraws only the clicked row, using visibleIndex as the adapter position.
                if (!adapter.isSelected(content)) {
                    adapter.selectedContents.add(content);
                } else {
                    adapter.selectedContents.remove(content);
                }

                EditableList.SelectionCountListener listener = adapter.listener;
                if (listener != null) {
                    listener.onSelectionCountChanged(adapter.selectedContents.size());
                }

                adapter.notifyItemChanged(visibleIndex);
                break;
        }
    }

    /**
     * Each LiveData value goes to onStateChanged.
     */
    @Override
    public final void onChanged(Object value) {
        onStateChanged(value);
    }

    /**
     * The type of state depends on kind: PagedList for 7, 24 and default, String for 17, Integer
     * for 18 and 19, ListAction for 23, and any object for 22.
     */
    public void onStateChanged(Object state) {
        switch (kind) {
            case 7:
                LiveChannelSearchDialog.showChannels((LiveChannelSearchDialog) target, (PagedList) state);
                break;
            case 17:
                HomeActivity activity = (HomeActivity) target;
                String message = (String) state;
                AppUtils.showInfoMessage(message, activity);
                break;
            case 18:
                CategoryDetailActivity detailActivity = (CategoryDetailActivity) target;
                // Only the value 2 switches the screen to the no-content message; any other value
                // leaves it unchanged.
                if (((Integer) state).equals(2)) {
                    detailActivity.textViewMessage.setVisibility(View.VISIBLE);
                    detailActivity.recyclerViewCategoryList.setVisibility(View.GONE);
                    detailActivity.textViewTypeName.setVisibility(View.GONE);
                    detailActivity.recyclerViewCategoryList.setVisibility(View.GONE);
                    detailActivity.textViewMessage.setText(detailActivity.contentNoMessage);
                    detailActivity.textViewSort.setVisibility(View.GONE);
                }
                break;
            case 19:
                NotifyCallbackHolder holder = (NotifyCallbackHolder) target;
                Integer count = (Integer) state;
                // The count is passed on as text, e.g. 5 becomes "5".
                holder.listener.onStatusChanged(count.toString());
                break;
            case 22:
                ((NotifyCallbackHolder) target).listener.onDataLoaded(state);
                break;
            case 23:
                ListFragment fragment = (ListFragment) target;
                ListAction action = (ListAction) state;
                // A null action is ignored. Enable and refresh both show the edit button and hide
                // cancel. The disable action hides edit, sets isEditing and wires the cancel
                // button to a ClickDispatcher with kind 11. Other actions change nothing.
                if (action != null) {
                    switch (action) {
                        case ENABLE_EDITABLE_LIST:
                        case REFRESH_FAVORITES_LIST:
                            fragment.showEditButton();
                            fragment.hideCancelButton();
                            break;
                        case DISABLE_EDITABLE_LIST:
                            fragment.hideEditButton();
                            fragment.isEditing = true;
                            fragment.imageButtonCancel.setVisibility(View.VISIBLE);
                            fragment.imageButtonCancel.setOnClickListener(new ClickDispatcher(fragment, 11));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 24:
                PurchasedAndRentListFragment rentListFragment = (PurchasedAndRentListFragment) target;
                // The busy wheel is hidden once any list arrives, an empty one included.
                rentListFragment.adapter.submitList((PagedList) state);
                rentListFragment.busyWheel.setVisibility(View.GONE);
                break;
            default:
                // Any unlisted kind expects a holder whose fragment is a ContinueWatchingFragment.
                WatchingFragmentHolder watchingHolder = (WatchingFragmentHolder) target;
                ContinueWatchingFragment watchingFragment = (ContinueWatchingFragment) watchingHolder.fragment;
                watchingFragment.adapter.submitList((PagedList) state);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kind 10 is a failed native login; every other kind tells a BasicResponseCallback that it
        // has finished, without passing the error on.
        switch (kind) {
            case 10:
                LoginActivity loginActivity = (LoginActivity) target;
                // The failure is sent as an analytics event before any UI change, carrying the
                // Volley error message, the login method label and the source login_native.
                LoginAnalyticsEvent loginEvent = new LoginAnalyticsEvent();
                loginEvent.setSuccess(false);
                loginEvent.matchBegins = loginActivity.matchBegins;
                User user = (User) AppUtils.getUserSegment(loginActivity);
                // The segment falls back to the standard key when there is no stored user or the
                // user has no type; otherwise the stored type is mapped through UserType.
                String userSegment = user == null ? UserType.STANDARD.getKey() :
                        (user.getUserType() == null ? UserType.STANDARD.getKey() : UserType.get(user.getUserType()).getKey());
                loginEvent.userType = userSegment;
                loginEvent.errorMessage = error.getMessage();
                loginEvent.loginMethod = AppUtils.getLoginFieldLabel(loginActivity.username);
                loginEvent.source = "login_native";
                loginEvent.send(loginActivity);
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(loginActivity);
                analytics.setUserProperty("isLoggedIn", "no");
                // Passing null to setUserProperty clears that user property in Firebase Analytics.
                analytics.setUserProperty("isSignedUp", null);
                AppUtils.dismissProgressDialog(loginActivity.progressDialog);
                // The progress dialog is dismissed and the session logged out before the error
                // dialog is shown.
                AppUtils.logout(loginActivity.activity);
                AppUtils.buildErrorDialog(loginActivity.activity, "Hata :115 Lütfen daha sonra tekrar deneyiniz").show();
                break;
            default:
                ((BasicResponseCallback) target).onFinished();
                break;
        }
    }

    /**
     * Kind 8: the score the user picks on RatingDialogFragment's bar is sent with setrating; the bar
     * stays disabled until RatingResponseCallback reports a failure.
     */
    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // The target is cast before fromUser is checked; changes not made by the user return at
        // once and send nothing.
        RatingDialogFragment fragment = (RatingDialogFragment) target;
        if (!fromUser) return;
        ratingBar.setEnabled(false);
        // The cast drops the fraction: 3.5 becomes 3 and 0.5 becomes 0.
        short score = (short) rating;
        String contentId = fragment.productDetail.getProductId();
        RatingValueRequest request = new RatingValueRequest();
        request.setContentId(contentId);
        request.setRating(score);
        // The request runs on the io scheduler and its result is handled on the main thread; the
        // progress dialog opened here is handed to RatingResponseCallback together with the score
        // and content id.
        ApiClient.getService().setRating(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RatingResponseCallback(fragment, fragment.getContext(),
                        AppUtils.showProgressDialog(fragment.getContext(), fragment.getString(R.string.info_processing)), score, contentId));
    }
}
