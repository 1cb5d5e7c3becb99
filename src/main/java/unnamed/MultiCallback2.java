/*
 * Routes callbacks from Google Play Billing, LiveData observers, RxJava, Media3 listener sets,
 * Volley responses and list item clicks through one object. Methods that switch on kind use it to
 * pick a branch, and each branch casts target to the type it needs. Other methods, such as accept,
 * onClick, onPurchasesUpdated and playTrailer, ignore kind and cast target to one fixed type.
 * Billing callbacks feed GooglePlayBillingManager, onChanged pushes observed values into fragments
 * and adapters, invoke hands player state to Media3 listeners, and onResponse finishes the
 * forgot-password, login and add-to-basket requests. Both fields are final, so each instance keeps
 * one kind and one target for its whole life.
 */
package unnamed;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.cyneria.iq.mobil.ForgotPasswordActivity;
import com.cyneria.iq.mobil.ForgotPasswordWithActivationMessageActivity;
import com.cyneria.iq.mobil.ForgotPasswordWithSmsValidationActivity;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.network.model.response.AddToBasketResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.DailyProgramListAdapter;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.continuewatch.ContinueWatchingFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite.FavoriteListFragment;
import com.cyneria.iq.models.EntitlementDataModel;
import com.cyneria.iq.models.ForgotPasswordModel;
import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.Trailer;
import androidx.paging.PagedList;
import com.cyneria.luigiPlayer.player.PlayerActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;

/* Shared callback whose behaviour is selected by kind; target holds the object it acts on. */
public final class MultiCallback2 implements PurchasesUpdatedListener, ProductDetailsResponseListener, Observer<Object>, ListenerSet.Event, ListenerSet.IterationFinishedEvent<Player.Listener>, io.reactivex.functions.Consumer<Object>, ErrorResponseListener.Callback, DailyProgramListAdapter.Listener, ProductViewHolder.ItemClickListener, com.android.volley.Response.Listener {
    /**
     * Selects the branch in onError, onChanged, invoke and onResponse. Any value that no case
     * matches takes that method's default branch.
     */
    public final int kind;
    /**
     * Each method and branch casts this to a different type, so a kind paired with the wrong
     * target fails with a ClassCastException at that cast.
     */
    public final Object target;

    /**
     * The emitted value is ignored: each emission only invalidates the data source that the
     * adapter's factory currently publishes.
     */
    @Override
    public final void accept(Object obj) {
        ProductsDataSourceFactory2 dataSourceFactory = ((FeaturedCategoryListAdapter) this.target).imageProvider.dataSourceFactory;
        // The subject holds no value until a data source has been created, so this check skips
        // invalidation before the first load.
        if (dataSourceFactory.getSubject().getValue() != null) {
            dataSourceFactory.getSubject().getValue().invalidate();
        }
    }

    /**
     * Acts only on a zero response code with a non-null list. Each purchase that is not
     * acknowledged and whose state is nonzero is queried and the progress dialog is shown.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        GooglePlayBillingManager googlePlayBillingManager = (GooglePlayBillingManager) this.target;
        // The catalog list is read but not used in this method.
        List<String> skuNames = GooglePlayBillingManager.catalogSkuNames;
        Objects.requireNonNull(googlePlayBillingManager);
        // In the Play Billing library, response code 0 is BillingResponseCode.OK, so a failed
        // update or a null list does nothing.
        if (result.getResponseCode() == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (!purchase.isAcknowledged() && purchase.getPurchaseState() != 0) {
                    googlePlayBillingManager.queryInAppPurchase(purchase);
                    // Any exception from showing the dialog is swallowed, so the loop still goes
                    // on to the remaining purchases.
                    try {
                        googlePlayBillingManager.progressDialog.show();
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }

    @Override
    public final void onError(String message) {
        // Kind 18 forwards the message to a plain ErrorResponseListener.Callback target, and every
        // other kind treats the target as an EpisodesCallback.
        switch (this.kind) {
            case 18:
                ((ErrorResponseListener.Callback) this.target).onError(message);
                return;
            default:
                ((EpisodesCallback) this.target).onError(message);
                return;
        }
    }

    @Override
    public final void onClick(Products products, int i) {
        // Runs when a continue-watching item is tapped: it shows the busy wheel and sends an
        // entitlement check for that product, and the reply comes back to a
        // ContinueWatchingEntitlementCallback built for it.
        JsonRequest request;
        ContinueWatchingFragment continueWatchingFragment = (ContinueWatchingFragment) this.target;
        continueWatchingFragment.busyWheel.setVisibility(0);
        ContinueWatchingEntitlementCallback entitlementCallback = new ContinueWatchingEntitlementCallback(continueWatchingFragment, products);
        Context context = continueWatchingFragment.getContext();
        String productId = products.getProductId();
        // The request body is a JSON object with the single key CmsContentId set to the product
        // id.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("CmsContentId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success goes to EntitlementListener and failure to ErrorResponseListener through a
        // ResponseCallback5 of kind 0, and both wrap the same entitlementCallback, so either
        // outcome reaches the fragment.
        request = new JsonRequest<>(1, new ApiEndpoints().checkEntitlementPath, jSONObject.toString(), EntitlementDataModel.class, new EntitlementListener(context, entitlementCallback, productId), new ErrorResponseListener(context, new ResponseCallback5(entitlementCallback, 0)));
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        GooglePlayBillingManager billingManager = (GooglePlayBillingManager) this.target;
        Objects.requireNonNull(billingManager);
        // Details are appended to productDetailsList rather than replacing it, so repeated
        // successful responses add to what is already there; a failed response leaves the list
        // unchanged.
        if (result.getResponseCode() == 0) {
            billingManager.productDetailsList.addAll(list);
        }
    }

    /**
     * The caller pairs kind with a target of the matching type; the constructor does not check the
     * pairing.
     */
    public MultiCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reports the trailer click and play event, fills the video analytics metadata for a VOD
     * trailer, and then opens PlayerActivity with the trailer's CMS content id and asset id.
     */
    public final void playTrailer(Trailer trailer) {
        SeasonEpisodesFragment detailFragment = (SeasonEpisodesFragment) this.target;
        AnalyticsTracker.trackButtonClick(detailFragment.getContext(), null, "Sezon Fragmanı İzle", PageMapping.PLAYER_TRAILER.id);
        AnalyticsTracker.buildPlayEvent(detailFragment.seasonInfo.getEpisodeParentName(), null, detailFragment.seasonTitle, String.valueOf(detailFragment.seasonInfo.getEpisodeParentName()), null, trailer.getTrailerCmsContentId(), "vod_trailer", null, null, "play", null, "content_detail");
        // The metadata is cleared before getMetadata is called and filled. The playback request is
        // reported only after every field is set.
        VideoAnalyticsReporter.getInstance().metadata = null;
        AnalyticsEvent2 session = VideoAnalyticsReporter.getInstance().getMetadata();
        session.title = detailFragment.productDetail.getTitleRegional();
        session.contentKind = ContentKind.TRAILER;
        session.contentType = ContentType2.VOD;
        session.live = false;
        session.genre = detailFragment.seasonInfo.getEpisodeGenre();
        session.contentId = trailer.getTrailerAssetsId();
        session.pageName = PageMapping.getPageName(detailFragment.getContext(), true);
        VideoAnalyticsReporter.getInstance().reportPlaybackRequest(detailFragment.getContext());
        PlayerParams params = new PlayerParams();
        params.setContentId(trailer.getTrailerCmsContentId());
        params.setParentName(detailFragment.seasonInfo.getEpisodeParentName());
        params.setTitle(detailFragment.seasonTitle);
        params.contentId = trailer.getTrailerCmsContentId();
        params.assetId = trailer.getTrailerAssetsId();
        detailFragment.seasonInfo.getEpisodeParentName();
        detailFragment.seasonInfo.getSeasonNo();
        detailFragment.seasonInfo.getEpisodeGenre();
        PlayerActivity.start(detailFragment.requireContext(), params);
    }

    @Override
    public final void invoke(Player.Listener listener, FlagSet flagSet) {
        Player player = (Player) this.target;
        listener.onEvents(player, new Player.Events(flagSet));
    }

    @Override
    public final void onChanged(Object obj) {
        int listEmpty = 1;
        // Each case casts obj to the type published by the LiveData that this kind observes.
        switch (this.kind) {
            case 10:
                ProductDetailFragment productDetailFragment = (ProductDetailFragment) this.target;
                MutableInt mutableInt = (MutableInt) obj;
                Objects.requireNonNull(productDetailFragment);
                Objects.requireNonNull(mutableInt);
                // Only the null checks use the observed value; every change simply clears
                // seasonId.
                productDetailFragment.seasonId = null;
                return;
            case 12:
                LiveChannelSearchDialog.onLoginState((LiveChannelSearchDialog) this.target, (ListAction) obj);
                return;
            case 20:
                ColdStartFragment coldStartFragment = (ColdStartFragment) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(coldStartFragment, "this$0");
                ProductsAdapter productsAdapter = coldStartFragment.adapter;
                // The list is submitted only when it differs by equals from the one the differ
                // already holds, so a repeated emission of an equal list does not redraw.
                if (!Intrinsics.areEqual(productsAdapter.differ.getCurrentList(), list)) {
                    productsAdapter.differ.submitList(list);
                    productsAdapter.notifyDataSetChanged();
                }
                // listEmpty stays 1 for a null or empty list, so the loading indicator stays
                // visible until items arrive.
                if (list != null && !list.isEmpty()) {
                    listEmpty = 0;
                }
                if (listEmpty == 0) {
                    ColdStartFragmentBinding binding = coldStartFragment.binding;
                    if (binding != null) {
                        View view = binding.loadingProgress;
                        Intrinsics.checkNotNullExpressionValue(view, "binding.loadingProgress");
                        view.setVisibility(View.GONE);
                        return;
                    }
                    // A null binding means the view is not set up yet, and
                    // throwUninitializedProperty throws before the throw null line is reached.
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                return;
            case 21:
                CategoryDetailActivity categoryDetailActivity = (CategoryDetailActivity) this.target;
                PagedList pagedList = (PagedList) obj;
                // Continue-watching screens use pagedAdapter and other categories use
                // categoryAdapter, and the busy wheel is hidden in both cases.
                if (categoryDetailActivity.isContinueWatching()) {
                    categoryDetailActivity.pagedAdapter.submitList(pagedList);
                } else {
                    categoryDetailActivity.categoryAdapter.submitList(pagedList);
                }
                categoryDetailActivity.busyWheel.setVisibility(View.GONE);
                return;
            case 22:
                ((PagedResultObserver) this.target).results.setValue((PagedList) obj);
                return;
            case 24:
                DownloadsListFragment downloadsListFragment = (DownloadsListFragment) this.target;
                ListAction listAction = (ListAction) obj;
                Objects.requireNonNull(downloadsListFragment);
                // A null action is ignored.
                if (listAction != null) {
                    switch (listAction) {
                        // As the code stands, ENABLE_EDITABLE_LIST turns edit mode off and hides
                        // the remove controls, and DISABLE_EDITABLE_LIST turns it on.
                        case ENABLE_EDITABLE_LIST:
                            downloadsListFragment.adapter.editMode = false;
                            downloadsListFragment.btnRemoveList.setVisibility(View.GONE);
                            downloadsListFragment.btnRemoveLayout.setVisibility(View.GONE);
                            downloadsListFragment.btnRemoveDetail.setText("");
                            downloadsListFragment.adapter.notifyDataSetChanged();
                            break;
                        case DISABLE_EDITABLE_LIST:
                            downloadsListFragment.adapter.editMode = true;
                            // The remove controls are shown only when there is at least one
                            // download to remove.
                            if (downloadsListFragment.adapter.items.size() > 0) {
                                downloadsListFragment.btnRemoveList.setVisibility(View.VISIBLE);
                                downloadsListFragment.btnRemoveLayout.setVisibility(View.VISIBLE);
                            }
                            downloadsListFragment.adapter.notifyDataSetChanged();
                            break;
                        // This branch only shows the busy wheel and does not reload anything
                        // itself.
                        case REFRESH_WATCHED_LIST:
                            downloadsListFragment.busyWheel.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                return;
            case 25:
                WatchedListFragment watchedListFragment = (WatchedListFragment) this.target;
                ListAction listAction2 = (ListAction) obj;
                Objects.requireNonNull(watchedListFragment);
                if (listAction2 != null) {
                    switch (listAction2) {
                        case ENABLE_EDITABLE_LIST:
                            WatchedListAdapter watchedListAdapter2 = watchedListFragment.adapter;
                            watchedListAdapter2.selectionMode = false;
                            watchedListAdapter2.notifyDataSetChanged();
                            watchedListFragment.btnRemoveList.setVisibility(View.GONE);
                            break;
                        case DISABLE_EDITABLE_LIST:
                            // Selection mode starts only when the list has items, and an empty
                            // list leaves the screen unchanged.
                            if (!watchedListFragment.adapter.items.isEmpty()) {
                                watchedListFragment.products.clear();
                                WatchedListAdapter watchedListAdapter = watchedListFragment.adapter;
                                // The adapter gets the same list object as the fragment, so
                                // selections made in the adapter show up directly in
                                // fragment.products.
                                watchedListAdapter.selectedItems = watchedListFragment.products;
                                watchedListAdapter.selectionMode = true;
                                watchedListAdapter.notifyDataSetChanged();
                                watchedListFragment.btnRemoveList.setVisibility(View.VISIBLE);
                            }
                            break;
                        case REFRESH_WATCHED_LIST:
                            // The refresh resets edit mode only when there are watched items.
                            if (!watchedListFragment.adapter.items.isEmpty()) {
                                watchedListFragment.busyWheel.setVisibility(View.VISIBLE);
                                watchedListFragment.resetEditMode();
                            }
                            break;
                        default:
                            break;
                    }
                }
                return;
            case 28:
                FavoriteListFragment favoriteListFragment = (FavoriteListFragment) this.target;
                PagedList favorites = (PagedList) obj;
                // Each new page list ends edit mode and hides the info text before it is
                // submitted.
                favoriteListFragment.listEditable = false;
                favoriteListFragment.tvListInfo.setVisibility(View.GONE);
                favoriteListFragment.listViewModel.submitList(favorites);
                favoriteListFragment.busyWheel.setVisibility(View.GONE);
                return;
            default:
                ((ProductListFragment) this.target).adapter.submitList((PagedList) obj);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 2:
                Player player = (Player) this.target;
                Player.Listener listener = (Player.Listener) obj;
                // The suppression reason is read from the player when each listener is called, not
                // captured when the event was queued.
                listener.onPlaybackSuppressionReasonChanged(player.getPlaybackSuppressionReason());
                return;
            case 3:
                MediaMetadata metadata = (MediaMetadata) this.target;
                Player.Listener listener2 = (Player.Listener) obj;
                listener2.onMediaMetadataChanged(metadata);
                return;
            case 4:
                ((Player.Listener) obj).onCues((List<Cue>) this.target);
                return;
            case 5:
                ((Player.Listener) obj).onCues((CueGroup) this.target);
                return;
            default:
                ((Player.Listener) obj).onVideoSizeChanged((VideoSize) this.target);
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.kind) {
            case 13: {
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) this.target;
                ForgotPasswordModel forgotPasswordModel = (ForgotPasswordModel) obj;
                AppUtils.dismissSafely(forgotPasswordActivity.progressDialog);
                // The server reply counts as a success only when errCode is exactly OK; anything
                // else shows the server message in an error dialog and keeps the activity open.
                if (!forgotPasswordModel.getErrCode().equals("OK")) {
                    AppUtils.buildErrorDialog(forgotPasswordActivity.activity, forgotPasswordModel.getMessage()).show();
                } else {
                    // An "@" means the user entered an e-mail address, otherwise a GSM number
                    if (forgotPasswordActivity.userName.contains("@")) {
                        String email = forgotPasswordActivity.userName;
                        boolean referringPage = forgotPasswordActivity.referringPage;
                        boolean matchBegins = forgotPasswordActivity.matchBegins;
                        Intent intent = new Intent(forgotPasswordActivity, ForgotPasswordWithActivationMessageActivity.class);
                        intent.putExtra("EXTRA_MATCH_BEGINS", matchBegins);
                        intent.putExtra("EXTRA_REFERRING_PAGE", referringPage);
                        intent.putExtra("EXTRA_EMAIL", email);
                        // Only the e-mail path sets this flag.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Either path ends in finish, so the user cannot go back to the request
                        // screen.
                        forgotPasswordActivity.startActivity(intent);
                    } else {
                        boolean matchBegins = forgotPasswordActivity.matchBegins;
                        boolean referringPage = forgotPasswordActivity.referringPage;
                        String gsmNumber = forgotPasswordActivity.userName;
                        Intent intent = new Intent(forgotPasswordActivity, ForgotPasswordWithSmsValidationActivity.class);
                        intent.putExtra("EXTRA_MATCH_BEGINS", matchBegins);
                        intent.putExtra("EXTRA_GSM_NUMBER", gsmNumber);
                        intent.putExtra("EXTRA_REFERRING_PAGE", referringPage);
                        forgotPasswordActivity.startActivity(intent);
                    }
                    forgotPasswordActivity.finish();
                }
                return;
            }
            case 14: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                LoginDataModel loginDataModel = (LoginDataModel) obj;
                Objects.requireNonNull(loginActivity);
                // The session key is saved before errCode is checked, so a key returned with a
                // failed login is stored too.
                if (loginDataModel != null && loginDataModel.getUser() != null && loginDataModel.getUser().getSessionKey() != null) {
                    AppUtils.saveLoginSessionKey(loginDataModel.getUser().getSessionKey(), loginActivity);
                }
                if (!loginDataModel.getErrCode().equals("OK")) {
                    LoginAnalyticsEvent loginEvent = new LoginAnalyticsEvent();
                    loginEvent.setSuccess(false);
                    loginEvent.errorMessage = loginDataModel.getErrorMessage();
                    loginEvent.userType = "";
                    loginEvent.matchBegins = loginActivity.matchBegins;
                    loginEvent.loginMethod = AppUtils.getLoginFieldLabel(loginActivity.username);
                    loginEvent.send(loginActivity);
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(loginActivity);
                    firebaseAnalytics.setUserProperty("isLoggedIn", "no");
                    firebaseAnalytics.setUserProperty("isSignedUp", null);
                    AppUtils.dismissProgressDialog(loginActivity.progressDialog);
                    // The dialog is skipped while the activity is finishing, which avoids showing
                    // a window for an activity that is going away.
                    if (!loginActivity.isFinishing()) {
                        if (loginDataModel.getErrorMessage() != null && !loginDataModel.getErrorMessage().isEmpty()
                                && loginDataModel.getErrorMessage().equals("FW_INVALID_USER_DEVICE_ID")) {
                            AppUtils.showSecureDeviceDialog(false, null);
                        } else {
                            AppUtils.buildErrorDialog(loginActivity.activity, loginDataModel.getMessage()).show();
                        }
                    }
                } else {
                    loginDataModel.getUser().getOttUser();
                    LoginAnalyticsEvent loginEvent = new LoginAnalyticsEvent();
                    loginEvent.setSuccess(true);
                    loginEvent.analyticsId = loginDataModel.getUser().getAnalyticsId();
                    loginEvent.matchBegins = loginActivity.matchBegins;
                    loginEvent.userType = loginDataModel.getUser().getUserType();
                    loginEvent.loginMethod = AppUtils.getLoginFieldLabel(loginActivity.username);
                    loginEvent.source = "login_native";
                    loginEvent.send(loginActivity);
                    String analyticsId = loginDataModel.getUser().getAnalyticsId();
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(loginActivity);
                    if (analyticsId != null) {
                        firebaseAnalytics.setUserId(analyticsId);
                        firebaseAnalytics.setUserProperty("userId", analyticsId);
                    }
                    firebaseAnalytics.setUserProperty("isLoggedIn", "yes");
                    firebaseAnalytics.setUserProperty("isSignedUp", null);
                    AppUtils.putPrefString(loginActivity, "dtislogin", "true");
                    AppUtils.putPrefString(loginActivity, "com.cyneria.iq.usermail", loginDataModel.getUser().getUserName());
                    AppUtils.putPrefString(loginActivity, "com.cyneria.iq.userid", loginDataModel.getUser().getPartyRoleId());
                    AppUtils.putPrefString(loginActivity, "com.cyneria.iq.analyticsId", loginDataModel.getUser().getAnalyticsId());
                    AppUtils.putPrefString(loginActivity, "com.cyneria.iq.nielsenid", loginDataModel.getUser().getNielsenId());
                    AppUtils.putPrefString(loginActivity, "com.cyneria.iq.user_segment_data", new Gson().toJson(loginDataModel.getUser().getUserSegment()));
                    AppUtils.saveUserSegment(loginActivity, loginDataModel.getUser());
                    AppUtils.putPrefString(loginActivity, "user_match_beginning", loginDataModel.getUser().getSessionKey());
                    // Taken together, the checks register the device only when its id is non-null,
                    // non-empty and equal to the value stored for this username. For example,
                    // stored abc and returned abc registers, while a returned null never does.
                    if ((AppUtils.getSecureDeviceValue(loginActivity, loginActivity.username) != null && AppUtils.getSecureDeviceValue(loginActivity, loginActivity.username).equals(loginDataModel.getUserDeviceId())
                            || loginDataModel.getUserDeviceId() == null) && loginDataModel.getUserDeviceId() != null
                            && !loginDataModel.getUserDeviceId().isEmpty()) {
                        AppUtils.registerSecureDevice(loginActivity.activity, loginDataModel.getUser(), loginDataModel.getUserDeviceId());
                    }
                    GlobalState.getInstance().isGuestSession = false;
                    GlobalState.getInstance().isLoggedIn = true;
                    LocalBroadcastManager.getInstance(loginActivity).sendBroadcast(new Intent("RefreshMenu"));
                    String attributionUserId = loginDataModel.getUser().getAnalyticsId();
                    AnalyticsManager.getInstance().setUserId(attributionUserId);
                    // The empty default means no push token has been stored yet, and in that case
                    // backend registration is skipped.
                    String pushToken = loginActivity.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE)
                            .getString("com.cyneria.iq.gcm_reg_id", "");
                    if (!pushToken.equals("")) {
                        GlobalState.getInstance().startBackendRegistration(loginActivity, pushToken);
                    }
                    AppUtils.syncDownloads(loginActivity.activity);
                    // Restart downloads that were suspended before this login
                    for (DownloadItem2 download : OfflineDownloadManager.requireSharedInstance().getAllDownloads()) {
                        // Clearing the stop reason of a stopped download restarts it.
                        if (download.getStatus() == DownloadItem2.DownloadStatus.Stopped) {
                            OfflineDownloadManager.requireSharedInstance().setStopReason(download.getId(), 0);
                        }
                    }
                    // The device-verification flow takes precedence: a password-change prompt is
                    // set only when no secure-device dialog is needed.
                    if (loginDataModel.shouldShowSecureDeviceDialog()) {
                        loginActivity.loginData = loginDataModel;
                        GlobalState.getInstance().showSecureDeviceDialog = true;
                        String nextAction = loginDataModel.getNextAction();
                        LoginDataModel.NextAction action = LoginDataModel.NextAction.INFORM_USER_FOR_DEVICE_VERIFICATION;
                        // Any nextAction string other than the one for
                        // INFORM_USER_FOR_DEVICE_VERIFICATION falls back to VERIFY_USER_DEVICE.
                        if (nextAction.equals(action.action)) {
                            loginActivity.nextAction = action;
                        } else {
                            loginActivity.nextAction = LoginDataModel.NextAction.VERIFY_USER_DEVICE;
                        }
                    } else if (loginDataModel.shouldShowPasswordChangeDialog()) {
                        GlobalState.getInstance().showPasswordChangeDialog = true;
                        loginActivity.nextAction = LoginDataModel.NextAction.INFORM_USER_FOR_PASSWORD_CHANGE;
                    }
                    GlobalState.getInstance().loginCompleted = true;
                    if (loginDataModel.isColdStart()) {
                        GlobalState.getInstance().showColdStart = true;
                    }
                    // HomeActivity is opened only when login was not started from a match, a
                    // referring page or a turn-back flow; otherwise the activity just finishes and
                    // returns to its caller.
                    if (!loginActivity.matchBegins && !loginActivity.referringPage && !loginActivity.turnBack) {
                        loginActivity.startActivity(new Intent(loginActivity, HomeActivity.class));
                        TextHelper.getInstance().addListener(ListAction.LOGIN_COMPLETED);
                        loginActivity.finish();
                    } else {
                        loginActivity.finish();
                    }
                }
                return;
            }
            default: {
                // The target must be an AddToBasketCallback or the cast below throws.
                AddToBasketResponse response = (AddToBasketResponse) obj;
                AddToBasketCallback basketCallback = (AddToBasketCallback) this.target;
                Objects.requireNonNull(basketCallback);
                if (!response.getErrCode().equals("OK")) {
                    basketCallback.manager.progressDialog.dismiss();
                    AppUtils.buildErrorDialogWithListener(basketCallback.manager.context, response.getMessage(), NegativeClickListener.INSTANCE).show();
                } else if (response.getData().getOrderId() != null) {
                    GooglePlayBillingManager manager = basketCallback.manager;
                    String sku = basketCallback.sku;
                    String orderId = response.getData().getOrderId();
                    Objects.requireNonNull(manager);
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add(sku);
                    manager.queryProductsThen(skuList, "inapp", new CallbackDispatcher2(manager, orderId, skuList, 3));
                    // Stores the content id under the SKU as the preference key, so a later step
                    // can map the purchased SKU back to its content.
                    AppUtils.putPrefString(basketCallback.manager.context, basketCallback.sku, basketCallback.contentId);
                } else if (response.getData().getOrderId() == null) {
                    // An OK reply without an order id is treated like an error: the dialog is
                    // dismissed and the server message is shown.
                    basketCallback.manager.progressDialog.dismiss();
                    AppUtils.buildErrorDialogWithListener(basketCallback.manager.context, response.getMessage(), NegativeClickListener.INSTANCE).show();
                } else {
                    basketCallback.manager.progressDialog.dismiss();
                    basketCallback.listener.error(response.getErrorMessage());
                }
                return;
            }
        }
    }
}
