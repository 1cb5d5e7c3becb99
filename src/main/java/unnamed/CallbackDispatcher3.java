/*
 * Forwards callbacks from RxJava, media3 listener sets, the billing client, Volley, list adapters
 * and LiveData to one stored target object, and does the screen work for each directly in this
 * class. The only state is the final kind and target pair, set once in the constructor, so an
 * instance serves one purpose for its whole life and can be registered with any of the interfaces
 * it implements. The two network paths, the live-event CDN lookup in accept and the request in
 * loadLoginData, show a progress dialog first and then subscribe a handler object that observes
 * the result on the Android main thread.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import com.android.volley.Response;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterChannelListAdapter;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.contents.PurchasedAndRentListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite.FavoriteListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.LiveChannelsModel;
import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.iq.models.OfferBaseDataObject;
import com.cyneria.iq.models.SellingOfferData;
import com.cyneria.iq.models.richPlayer.TeamLineUps;
import com.cyneria.tod.mobil.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * One dispatcher stands in for many listener types. The kind chosen at construction decides which
 * branch accept, onItemClick, onChanged and invoke take, and how target is cast. A kind paired
 * with a target of the wrong type fails with ClassCastException on the first callback. The other
 * methods ignore kind and always cast target to one fixed type.
 */
public final class CallbackDispatcher3 implements ListenerSet.Event, io.reactivex.functions.Consumer<Object>, androidx.media3.common.util.Consumer<Object>, PurchasesResponseListener, Response.Listener, DisasterChannelListAdapter.ChannelClickListener, BaseListAdapter.OnItemClickListener, Observer<Object> {
    /**
     * Selects the branch in accept, onItemClick, onChanged and invoke. A number that no case
     * matches falls to that method's default branch, so an unlisted kind behaves exactly like the
     * default.
     */
    public final int kind;
    /**
     * Never reassigned. Because the reference is strong, an activity or fragment stored here stays
     * reachable for as long as this dispatcher is still registered somewhere.
     */
    public final Object target;

    @Override
    public final void accept(Object value) {
        // Kind 4 treats value as a DRM event dispatcher and reports the stored exception to it.
        // Every other kind treats target as the blackout dialog and ignores value entirely.
        switch (this.kind) {
            case 4:
                Exception exception = (Exception) this.target;
                ((DrmSessionEventListener.EventDispatcher) value).drmSessionManagerError(exception);
                return;
            default:
                BlackOutInfoDialog blackOutInfoDialog = (BlackOutInfoDialog) this.target;
                // The dialog's subscription is disposed before this branch opens a channel or
                // starts a new request. requireNonNull makes a missing subscription fail here with
                // NullPointerException rather than inside dispose.
                LambdaObserver subscription = blackOutInfoDialog.subscription;
                Objects.requireNonNull(subscription);
                DisposableHelper.dispose(subscription);
                Context activity = blackOutInfoDialog.activity;
                // A new helper is made on every call, bound to the dialog's context. The request
                // tag and progress dialog set below belong to this instance only.
                LiveBlackoutHelper liveBlackoutHelper = new LiveBlackoutHelper(activity);
                // The usage-spec id and the other event fields are static, shared by all dialog
                // instances rather than read from this one. When the id is set, the channel is
                // reached through a CDN lookup; when it is null, the channel is opened directly.
                String usageSpecId = BlackOutInfoDialog.usageSpecId;
                if (usageSpecId != null) {
                    String eventId = BlackOutInfoDialog.eventId;
                    String programName = BlackOutInfoDialog.programName;
                    String channelId = BlackOutInfoDialog.channelId;
                    String leagueName = BlackOutInfoDialog.leagueName;
                    String channelName = BlackOutInfoDialog.channelName;
                    String referringPage = BlackOutInfoDialog.referringPage;
                    // The tag is assigned first because the same field is then passed to
                    // showCancellableProgressDialog as the dialog's tag, so the order of these two
                    // lines matters.
                    liveBlackoutHelper.requestTag = "getLiveEventCdnUrl";
                    liveBlackoutHelper.progressDialog = AppUtils.showCancellableProgressDialog(activity, activity.getResources().getString(R.string.info_processing), liveBlackoutHelper.requestTag);
                    Context helperContext = liveBlackoutHelper.context;
                    // Carries the helper, the dialog and the static fields read above into the
                    // response path. The strings are positional, so swapping two of them, such as
                    // programName and leagueName, would still compile and pass them in the wrong
                    // slots.
                    LiveEventCdnCallback cdnCallback = new LiveEventCdnCallback(liveBlackoutHelper, blackOutInfoDialog, programName, leagueName, eventId, channelName, channelId, referringPage, usageSpecId);
                    // The lookup runs on the io scheduler and its result is observed on the main
                    // thread, so the observer subscribed below can update views.
                    Single<ContentCdnModel> cdnRequest = ApiClient.getService().getLiveEventCdn(eventId, usageSpecId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    FollowMeCdnResponseHandler cdnObserver = new FollowMeCdnResponseHandler(helperContext, cdnCallback, helperContext);
                    cdnRequest.subscribe(cdnObserver);
                    // A fresh set of disposables gets the same observer that was subscribed.
                    new OpenHashSet<>(16).add(cdnObserver);
                } else {
                    // Without a usage-spec id, no request is made and no progress dialog is shown.
                    // The channel opens at once with the dialog's host activity and fragment
                    // manager and its static fields, including the category name that the CDN path
                    // never reads.
                    liveBlackoutHelper.openChannel(blackOutInfoDialog.getActivity(), blackOutInfoDialog.getFragmentManager(), BlackOutInfoDialog.channelName, BlackOutInfoDialog.channelId, BlackOutInfoDialog.programName, BlackOutInfoDialog.channelCategoryName, BlackOutInfoDialog.referringPage);
                }
                return;
        }
    }

    /**
     * No check is made here. A null target passes every cast and fails with NullPointerException
     * only where a branch first dereferences it or calls requireNonNull on it.
     */
    public CallbackDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        GooglePlayBillingManager googlePlayBillingManager = (GooglePlayBillingManager) this.target;
        List<String> skuNames = GooglePlayBillingManager.catalogSkuNames;
        // A null target fails here, before the response code is even looked at.
        Objects.requireNonNull(googlePlayBillingManager);
        // Only a response code of 0 walks the list. Any other result returns silently, with no
        // retry and no error report from this method. A null list with code 0 throws at
        // iterator().
        if (billingResult.getResponseCode() == 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // Because of the isAcknowledged() test, no purchase reaches both the query branch
                // and the consume branch in one pass.
                if (!purchase.isAcknowledged() && purchase.getPurchaseState() != 0) {
                    // Unacknowledged purchases whose state is not 0 go to the manager for
                    // checking. Unacknowledged purchases with state 0 are skipped entirely.
                    googlePlayBillingManager.queryInAppPurchase(purchase);
                }
                if (purchase.isAcknowledged()) {
                    // Acknowledged purchases are consumed, which in the billing library makes the
                    // item purchasable again. The single shared handler instance receives every
                    // consume result.
                    ConsumeResponseHandler consumeResponseHandler = ConsumeResponseHandler.INSTANCE;
                    BillingClient billingClient = googlePlayBillingManager.billingClient;
                    String purchaseToken = purchase.getPurchaseToken();
                    // A null token throws out of the listener and ends the loop, so the purchases
                    // after it in the list are not processed.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), consumeResponseHandler);
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position, BaseItemModel baseItemModel) {
        // Kind 14 passes the clicked item to the menu fragment's featured-category handler. Any
        // other kind treats target as the offers screen and turns the item into a sale record.
        switch (this.kind) {
            case 14:
                MenuDetailFragment.onFeaturedCategoryClicked((MenuDetailFragment) this.target, (FeaturedCategoriesData) baseItemModel);
                return;
            default:
                OffersActivity offersActivity = (OffersActivity) this.target;
                OfferBaseDataObject offer = (OfferBaseDataObject) baseItemModel;
                int defaultFlag = OffersActivity.DEFAULT_FLAG;
                Objects.requireNonNull(offersActivity);
                // The sale record combines the offer with the screen's media. Verification
                // settings come from the screen's product offer model, and the name joins the
                // media name and the offer name with a slash. For example, media "Derby" and offer
                // "HD" give "Derby/HD".
                SellingOfferData sellingOfferData = new SellingOfferData(offer);
                sellingOfferData.setNeedVerification(offersActivity.productOfferModel.getVerificationRequired());
                sellingOfferData.setVerificationMessage(offersActivity.productOfferModel.getVerificationMessage());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(offersActivity.mediaName);
                stringBuilder.append("/");
                stringBuilder.append(offer.getName());
                sellingOfferData.setName(stringBuilder.toString());
                sellingOfferData.setItemId(offersActivity.mediaId);
                sellingOfferData.setItemName(offersActivity.mediaName);
                // The product type is set to Match here for every offer, whatever the offer itself
                // is.
                sellingOfferData.setProductType("Match");
                SellingOfferLauncher.launch(offersActivity, offersActivity, sellingOfferData);
                return;
        }
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // Kind 15 skips the switch and runs the category code after it. Kinds 16 to 23 each return
        // inside their own case, and any other kind runs the match-detail default. The type of
        // value depends on kind: ListAction for 15, 16, 17, 19 and the default; List for 18, 21
        // and 23; SearchState for 20; TeamLineUps for 22.
        if (kind != 15) {
            ListAction listAction;
            switch (kind) {
                case 16:
                    listAction = (ListAction) value;
                    PurchasedAndRentListFragment purchasedAndRentListFragment = (PurchasedAndRentListFragment) this.target;
                    int rentListIndex = PurchasedAndRentListFragment.DEFAULT_INDEX;
                    Objects.requireNonNull(purchasedAndRentListFragment);
                    // The order is clear, init, observe. The store is emptied before the view
                    // models are set up again, and observing comes last so that it attaches to the
                    // view models just set up. Every other action, and null, is ignored.
                    if (listAction != null && listAction == ListAction.REFRESH_OFFER_LIST) {
                        purchasedAndRentListFragment.getViewModelStore().clear();
                        purchasedAndRentListFragment.initViewModel();
                        purchasedAndRentListFragment.observeViewModel();
                        return;
                    }
                    return;
                case 17:
                    listAction = (ListAction) value;
                    DownloadsListActivity downloadsListActivity = (DownloadsListActivity) this.target;
                    int downloadsIndex = DownloadsListActivity.DEFAULT_INDEX;
                    Objects.requireNonNull(downloadsListActivity);
                    if (listAction != null) {
                        switch (listAction) {
                            // ENABLE_EDITABLE_LIST turns editing off here: editMode becomes false,
                            // the remove controls are hidden and their detail text emptied, and
                            // the edit button and show-all come back. notifyDataSetChanged makes
                            // the rows redraw in the new mode.
                            case ENABLE_EDITABLE_LIST:
                                downloadsListActivity.adapter.editMode = false;
                                downloadsListActivity.btnRemoveList.setVisibility(View.GONE);
                                downloadsListActivity.btnRemoveLayout.setVisibility(View.GONE);
                                downloadsListActivity.btnRemoveDetail.setText("");
                                downloadsListActivity.imageButtonEdit.setVisibility(View.VISIBLE);
                                downloadsListActivity.imageButtonCancel.setVisibility(View.GONE);
                                downloadsListActivity.showAll.setVisibility(View.VISIBLE);
                                downloadsListActivity.adapter.notifyDataSetChanged();
                                return;
                            case DISABLE_EDITABLE_LIST:
                                // DISABLE_EDITABLE_LIST turns editing on. The remove and cancel
                                // controls replace the edit button, and the rows are redrawn in
                                // edit mode.
                                downloadsListActivity.adapter.editMode = true;
                                downloadsListActivity.btnRemoveList.setVisibility(View.VISIBLE);
                                downloadsListActivity.btnRemoveLayout.setVisibility(View.VISIBLE);
                                downloadsListActivity.imageButtonEdit.setVisibility(View.GONE);
                                downloadsListActivity.imageButtonCancel.setVisibility(View.VISIBLE);
                                // Invisible rather than gone, so the "show all" control keeps its
                                // layout space while selecting.
                                downloadsListActivity.showAll.setVisibility(View.INVISIBLE);
                                downloadsListActivity.adapter.notifyDataSetChanged();
                                return;
                            case REFRESH_WATCHED_LIST:
                                // This branch only shows the busy wheel. Nothing in it hides the
                                // wheel again.
                                downloadsListActivity.busyWheel.setVisibility(View.VISIBLE);
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                case 18:
                    // The target is not null-checked in this case. A null list skips the adapter
                    // update and the polling, shows the empty-list message, and leaves the busy
                    // wheel as it was.
                    DownloadsListFragment downloadsListFragment = (DownloadsListFragment) this.target;
                    List list = (List) value;
                    if (list != null) {
                        downloadsListFragment.busyWheel.setVisibility(View.GONE);
                        downloadsListFragment.adapter.setItems(list);
                        // Polling starts after every non-null delivery, including an empty list,
                        // and the empty message is then set from the list's size.
                        downloadsListFragment.pollDownloadProgress();
                        if (list.isEmpty()) {
                            downloadsListFragment.tvListInfo.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            downloadsListFragment.tvListInfo.setVisibility(View.GONE);
                            return;
                        }
                    }
                    downloadsListFragment.tvListInfo.setVisibility(View.VISIBLE);
                    return;
                case 19:
                    listAction = (ListAction) value;
                    FavoriteListFragment favoriteListFragment = (FavoriteListFragment) this.target;
                    int favoritesPosition = FavoriteListFragment.DEFAULT_POSITION;
                    Objects.requireNonNull(favoriteListFragment);
                    if (listAction != null) {
                        switch (listAction) {
                            case ENABLE_EDITABLE_LIST:
                                // This case runs even while listEditable is true. It leaves
                                // selection mode, redraws the rows and hides the remove button.
                                FavoriteListAdapter enabledAdapter = favoriteListFragment.listViewModel;
                                enabledAdapter.selectionMode = false;
                                enabledAdapter.notifyDataSetChanged();
                                favoriteListFragment.btnRemoveList.setVisibility(View.GONE);
                                return;
                            case DISABLE_EDITABLE_LIST:
                                // Selection mode is refused while listEditable is true. Otherwise
                                // the removed-products collection is cleared and handed to the
                                // adapter as its selection. Adapter and fragment then share one
                                // collection, so a selection made in the adapter shows up in
                                // removedProducts.
                                if (!favoriteListFragment.listEditable) {
                                    favoriteListFragment.removedProducts.clear();
                                    FavoriteListAdapter disabledAdapter = favoriteListFragment.listViewModel;
                                    disabledAdapter.selectedProducts = favoriteListFragment.removedProducts;
                                    disabledAdapter.selectionMode = true;
                                    disabledAdapter.notifyDataSetChanged();
                                    favoriteListFragment.btnRemoveList.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            case REFRESH_FAVORITES_LIST:
                                if (!favoriteListFragment.listEditable) {
                                    favoriteListFragment.busyWheel.setVisibility(View.VISIBLE);
                                    // The data source is invalidated only when a paged list exists.
                                    // Otherwise only selection mode is reset.
                                    if (favoriteListFragment.listViewModel.dataSource.listData.getValue() != null) {
                                        favoriteListFragment.listViewModel.dataSource.listData.getValue().getDataSource().invalidate();
                                    }
                                    // The busy wheel is shown and hidden within this same call, so
                                    // it is not left visible while the invalidated source reloads.
                                    FavoriteListAdapter refreshedAdapter = favoriteListFragment.listViewModel;
                                    refreshedAdapter.selectionMode = false;
                                    refreshedAdapter.notifyDataSetChanged();
                                    favoriteListFragment.busyWheel.setVisibility(View.GONE);
                                    return;
                                }
                                return;
                            case REFRESH_LIST_PAGE_FAVORITES:
                                if (!favoriteListFragment.listEditable) {
                                    // The wheel is shown before the reload and nothing here hides
                                    // it. Like the other refreshes in this case, it does nothing
                                    // while listEditable is true.
                                    favoriteListFragment.busyWheel.setVisibility(View.VISIBLE);
                                    favoriteListFragment.listViewModel.reload();
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                case 20:
                    SearchState searchState = (SearchState) value;
                    ProductListFragment productListFragment = (ProductListFragment) this.target;
                    int searchOffset = ProductListFragment.DEFAULT_OFFSET;
                    Objects.requireNonNull(productListFragment);
                    // A null SearchState throws NullPointerException here, because a Java switch
                    // on an enum dereferences the value.
                    switch (searchState) {
                        case EMPTY:
                            // EMPTY hides the spinner but shows the empty layout and message only
                            // for a non-empty query. With an empty query, the list, the error text
                            // and the empty layout keep whatever visibility they had.
                            productListFragment.loadingWheel.setVisibility(View.GONE);
                            if (!productListFragment.searchQuery.isEmpty()) {
                                productListFragment.statusText.setText(productListFragment.getString(R.string.search_keyword_wrapper, productListFragment.searchQuery));
                                productListFragment.emptyLayout.setVisibility(View.VISIBLE);
                                productListFragment.errorText.setVisibility(View.GONE);
                            }
                            return;
                        case ERROR:
                            // Clearing the store discards the fragment's view models, so the next
                            // request for one creates it anew. The list's visibility is left
                            // unchanged.
                            productListFragment.getViewModelStore().clear();
                            productListFragment.loadingWheel.setVisibility(View.GONE);
                            productListFragment.errorText.setVisibility(View.VISIBLE);
                            productListFragment.errorText.setText(R.string.message_error_search_content);
                            return;
                        case LOADING:
                            // Invisible rather than gone, so the list keeps its size while
                            // loading.
                            productListFragment.productList.setVisibility(View.INVISIBLE);
                            productListFragment.loadingWheel.setVisibility(View.VISIBLE);
                            productListFragment.errorText.setVisibility(View.GONE);
                            productListFragment.emptyLayout.setVisibility(View.GONE);
                            return;
                        case LOADED:
                            // LOADED undoes every change LOADING made: the list becomes visible,
                            // and the spinner, the empty layout and the error text are hidden.
                            productListFragment.productList.setVisibility(View.VISIBLE);
                            productListFragment.loadingWheel.setVisibility(View.GONE);
                            productListFragment.emptyLayout.setVisibility(View.GONE);
                            productListFragment.errorText.setVisibility(View.GONE);
                            return;
                        default:
                            return;
                    }
                case 21:
                    List results = (List) value;
                    ProductSearchFragment productSearchFragment = (ProductSearchFragment) this.target;
                    // categories is overwritten before the callback check, even with a null list.
                    // The callback is cast to SearchFragment, so any other SearchCallback
                    // implementation fails here with ClassCastException. Non-empty results are
                    // shown, null or empty results show the empty state, and with no callback only
                    // the field changes.
                    productSearchFragment.categories = results;
                    SearchCallback searchCallback = productSearchFragment.searchCallback;
                    if (searchCallback != null && results != null && !results.isEmpty()) {
                        ((SearchFragment) searchCallback).showResults(results);
                        return;
                    } else if (searchCallback != null) {
                        ((SearchFragment) searchCallback).showEmptyResults();
                        return;
                    }
                    return;
                case 22:
                    TeamLineUpsFragment teamLineUpsFragment = (TeamLineUpsFragment) this.target;
                    TeamLineUps teamLineUps = (TeamLineUps) value;
                    int lineUpIndex = TeamLineUpsFragment.ZERO_INDEX;
                    Intrinsics.checkNotNullParameter(teamLineUpsFragment, "this$0");
                    // Each read of binding is checked on its own. A null binding throws
                    // UninitializedPropertyAccessException through Intrinsics, so the following
                    // throw null is never reached.
                    ScreenTeamsBinding loadingBinding = teamLineUpsFragment.binding;
                    if (loadingBinding == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ConstraintLayout loadingView = loadingBinding.loadingView.rootView;
                    Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView.root");
                    // The loading overlay fades out before the data is inspected, so it goes away
                    // for empty and full line-ups alike.
                    AnalyticsTracker.fadeOut(loadingView, 0, 0, false, null, 15);
                    Collection awayTeamLineUp;
                    if (teamLineUps != null) {
                        awayTeamLineUp = teamLineUps.getAwayTeamLineUp();
                    } else {
                        awayTeamLineUp = null;
                    }
                    // Line-ups are shown only when both the away list and the home list are
                    // non-empty. A null TeamLineUps, or either side null or empty, jumps to the
                    // empty-data handling after this block.
                    if (awayTeamLineUp != null && !awayTeamLineUp.isEmpty()) {
                        Collection homeTeamLineUp;
                        if (teamLineUps != null) {
                            homeTeamLineUp = teamLineUps.getHomeTeamLineUp();
                        } else {
                            homeTeamLineUp = null;
                        }
                        if (homeTeamLineUp != null && !homeTeamLineUp.isEmpty()) {
                            ScreenTeamsBinding messageBinding = teamLineUpsFragment.binding;
                            if (messageBinding == null) {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            View view = messageBinding.emptyDataMessage;
                            Intrinsics.checkNotNullExpressionValue(view, "binding.emptyDataMessage");
                            view.setVisibility(View.GONE);
                            ScreenTeamsBinding headerBinding = teamLineUpsFragment.binding;
                            if (headerBinding == null) {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            ConstraintLayout header = headerBinding.statisticsHeader;
                            Intrinsics.checkNotNullExpressionValue(header, "binding.statisticsHeader");
                            AnalyticsTracker.fadeIn(header, null, 7);
                            ScreenTeamsBinding teamsBinding = teamLineUpsFragment.binding;
                            if (teamsBinding == null) {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            RecyclerView recyclerView = teamsBinding.teamsRv;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.teamsRv");
                            AnalyticsTracker.fadeIn(recyclerView, null, 7);
                            ScreenTeamsBinding homeNameBinding = teamLineUpsFragment.binding;
                            if (homeNameBinding == null) {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            homeNameBinding.homeTeamName.setText(teamLineUps != null ? teamLineUps.getHomeTeamName() : null);
                            ScreenTeamsBinding awayNameBinding = teamLineUpsFragment.binding;
                            if (awayNameBinding == null) {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            awayNameBinding.awayTeamName.setText(teamLineUps != null ? teamLineUps.getAwayTeamName() : null);
                            // Logos load through Glide with the fragment's context. requireContext
                            // throws IllegalStateException if the fragment is no longer attached
                            // when the data arrives.
                            RequestBuilder<Drawable> homeLogoRequest = Glide.with(teamLineUpsFragment.requireContext()).load(teamLineUps != null ? teamLineUps.getHomeTeamLogo() : null);
                            ScreenTeamsBinding homeLogoBinding = teamLineUpsFragment.binding;
                            if (homeLogoBinding == null) {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            homeLogoRequest.into(homeLogoBinding.homeTeamLogo);
                            RequestBuilder<Drawable> awayLogoRequest = Glide.with(teamLineUpsFragment.requireContext()).load(teamLineUps != null ? teamLineUps.getAwayTeamLogo() : null);
                            ScreenTeamsBinding awayLogoBinding = teamLineUpsFragment.binding;
                            if (awayLogoBinding == null) {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            awayLogoRequest.into(awayLogoBinding.awayTeamLogo);
                            TeamLineUpsFragment.LineUpAdapter adapter = teamLineUpsFragment.adapter;
                            // The adapter is notified only when the new line-ups differ by equals
                            // from those it holds. An equal value still reruns the fades, names
                            // and logos above.
                            if (Intrinsics.areEqual(adapter.lineUps, teamLineUps)) {
                                return;
                            }
                            adapter.lineUps = teamLineUps;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    ScreenTeamsBinding emptyBinding = teamLineUpsFragment.binding;
                    if (emptyBinding == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    View emptyView = emptyBinding.emptyDataMessage;
                    Intrinsics.checkNotNullExpressionValue(emptyView, "binding.emptyDataMessage");
                    // For empty data the message is shown only if the adapter's lineUps is still null.
                    // Line-ups shown earlier stay up and the message stays hidden.
                    emptyView.setVisibility(teamLineUpsFragment.adapter.lineUps != null ? View.GONE : View.VISIBLE);
                    return;
                case 23:
                    List iconsResponse = (List) value;
                    ProfileAvatarFragment profileAvatarFragment = (ProfileAvatarFragment) this.target;
                    int avatarNone = ProfileAvatarFragment.NONE;
                    Intrinsics.checkNotNullParameter(profileAvatarFragment, "this$0");
                    ProfileAvatarBinding avatarBinding = profileAvatarFragment.binding;
                    // The progress bar fades out before the new list is compared. A null binding
                    // skips all of this and throws at the end of the case.
                    if (avatarBinding != null) {
                        ProgressBar progressBar = avatarBinding.progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "viewBiding.progressBar");
                        AnalyticsTracker.fadeOut(progressBar, 0, 0, false, null, 15);
                        AvatarsAdapter avatarAdapter = profileAvatarFragment.adapter;
                        // A null response list throws NullPointerException here, after the
                        // progress bar has already started fading.
                        Intrinsics.checkNotNullExpressionValue(iconsResponse, "iconsResponse");
                        Objects.requireNonNull(avatarAdapter);
                        // The list is submitted to the differ only when it is not equal to the
                        // stored items. Storing it in items as well means the next comparison is
                        // made against what the differ was last given.
                        if (!Intrinsics.areEqual(avatarAdapter.items, iconsResponse)) {
                            avatarAdapter.items = iconsResponse;
                            avatarAdapter.differ.submitList(iconsResponse);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedProperty("viewBiding");
                    throw null;
                default:
                    MatchDetailActivity matchDetailActivity = (MatchDetailActivity) this.target;
                    listAction = (ListAction) value;
                    int matchFlag = MatchDetailActivity.DEFAULT_FLAG;
                    Objects.requireNonNull(matchDetailActivity);
                    if (listAction != null) {
                        // LOGIN_COMPLETED opens the live event and then redraws the page, and does
                        // so only when a match item is loaded. BLACKOUT_AND_OFFERS_ACTIVATED opens
                        // the event even with a null item, passes no callback, and then finishes
                        // the activity. Any other action, and null, does nothing.
                        if (listAction == ListAction.LOGIN_COMPLETED) {
                            LiveSportsItem liveSportsItem = matchDetailActivity.liveSportsItem;
                            if (liveSportsItem != null) {
                                new LiveBlackoutHelper(matchDetailActivity).openLiveEvent(matchDetailActivity, liveSportsItem, new CallbackAdapter(matchDetailActivity, 1), "match_detail");
                                matchDetailActivity.populateMatch(matchDetailActivity.liveSportsItem);
                                return;
                            }
                            return;
                        } else if (listAction == ListAction.BLACKOUT_AND_OFFERS_ACTIVATED) {
                            new LiveBlackoutHelper(matchDetailActivity).openLiveEvent(matchDetailActivity, matchDetailActivity.liveSportsItem, null, "match_detail");
                            matchDetailActivity.finish();
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
            }
        }
        // Kind 15: REFRESH_FAVORITES_LIST only raises pendingRefresh on the category screen, and
        // no reload happens in this call. Other actions and null are ignored.
        ListAction categoryAction = (ListAction) value;
        CategoryDetailActivity categoryDetailActivity = (CategoryDetailActivity) this.target;
        int categoryIndex = CategoryDetailActivity.DEFAULT_INDEX;
        Objects.requireNonNull(categoryDetailActivity);
        if (categoryAction != null && categoryAction == ListAction.REFRESH_FAVORITES_LIST) {
            categoryDetailActivity.pendingRefresh = true;
        }
    }

    /**
     * Shows a progress dialog, then subscribes a handler that receives the context, the dialog and
     * the key. Only observeOn is applied, so the request runs on whatever scheduler the service's
     * Single uses, and results are handled on the main thread. The dialog is shown before
     * subscribing so it is already up when a response arrives.
     */
    public final void loadLoginData(TypedKey typedKey) {
        Context context = (Context) this.target;
        Gson gson = AppUtils.gson;
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.info_processing));
        progressDialog.setCancelable(true);
        // Back can cancel the dialog, but a touch outside it cannot.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Single<LoginDataModel> request = ApiClient.getService().logout().observeOn(AndroidSchedulers.mainThread());
        LoginResponseHandler loginResponseHandler = new LoginResponseHandler(context, context, progressDialog, typedKey);
        request.subscribe(loginResponseHandler);
        // A fresh set of disposables gets the same handler that was subscribed.
        new OpenHashSet<>(16).add(loginResponseHandler);
    }

    @Override
    public final void invoke(Object listener) {
        // A ListenerSet calls this once for each registered listener, passing the same target
        // every time. Kind 1 sends the stored audio attributes to a player listener. Any other
        // kind reports a DRM session release with the stored event time to an analytics listener.
        switch (this.kind) {
            case 1:
                ((Player.Listener) listener).onAudioAttributesChanged((AudioAttributes) this.target);
                return;
            default:
                ((AnalyticsListener) listener).onDrmSessionReleased((AnalyticsListener.EventTime) this.target);
                return;
        }
    }

    /**
     * This Volley success callback requires a LiveChannelsModel response and passes only its
     * channel list on to the client's callback. A null response or a null callback throws
     * NullPointerException.
     */
    @Override
    public final void onResponse(Object response) {
        ((TvApiClient) this.target).callback.onChannelsLoaded(((LiveChannelsModel) response).getChannelList());
    }
}
