/*
 * Adapts one object to many callback interfaces by storing a target and a kind number, then
 * casting the target in each callback to whatever that kind or method expects. The methods invoke,
 * onError, onResponse, onItemClick, onResult and registerPushToken switch on kind. The methods
 * accept, onClick, onErrorResponse, onIndexedValue and onSelectionCountChanged ignore kind and
 * assume a single target type. Callers must pair each kind with the matching target type and use
 * the instance only through the matching interface, since a mismatch fails with ClassCastException
 * when the callback fires. Nothing here changes after construction, so one instance always
 * dispatches the same way.
 */
package unnamed;

import androidx.lifecycle.Observer;
import com.android.volley.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.ProductDetails;
import com.android.volley.VolleyError;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.MainActivityNew;
import com.cyneria.iq.mobil.PreferencesActivity;
import com.cyneria.iq.mobil.fcm.BackendRegistrationService;
import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.detail.fragments.PackageDetailHomeFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.contents.PurchasedAndRentListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.InAppProductsModel;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.TvGuideModel;
import com.cyneria.tod.mobil.R;
import com.obsalio.Obsalio;

import com.google.common.collect.ImmutableList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CallbackDispatcher4 implements ListenerSet.Event, Consumer<Object>, Observer<Object>, IndexedCallback, PushTokenListener, Response.ErrorListener, Response.Listener, ErrorResponseListener.Callback, ProductViewHolder.ItemClickListener, BaseListAdapter.OnItemClickListener, EditableList.SelectionCountListener {
    /**
     * Owner of the work each callback does; its runtime type must match the cast made by whichever
     * method and kind branch runs.
     */
    public final Object target;
    /**
     * Branch selector read only by the switching methods; any value not listed in a switch falls
     * to that switch's default branch.
     */
    public final int kind;

    public CallbackDispatcher4(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Target must be an ImmutableList.Builder, so using this as a Consumer collects every accepted
     * value into the builder in arrival order.
     */
    @Override
    public final void accept(final Object o) {
        ((ImmutableList.Builder<Object>)this.target).add(o);
    }

    @Override
    public final void invoke(final Object o) {
        // Kinds 0, 1 and 2 are listener notifications. Every other kind falls to the
        // player-released branch, so it needs an AnalyticsListener.EventTime target.
        switch (this.kind) {
            case 0: {
                // For kind 0 the target is the already-changed TrackSelectionParameters, and each
                // listener receives that same instance.
                final TrackSelectionParameters trackParameters = (TrackSelectionParameters)this.target;
                ((Player.Listener) o).onTrackSelectionParametersChanged(trackParameters);
                return;
            }
            case 1: {
                // Commands are read from the player when each listener is notified, not when this
                // object was built, so listeners see the player's current command set.
                final Player player = (Player)this.target;
                ((Player.Listener) o).onAvailableCommandsChanged(player.getAvailableCommands());
                return;
            }
            case 2: {
                // For kind 2 the same Metadata instance goes to every listener notified through
                // this event.
                final Metadata metadata = (Metadata)this.target;
                ((Player.Listener) o).onMetadata(metadata);
                return;
            }
            default: {
                final AnalyticsListener.EventTime eventInfo = (AnalyticsListener.EventTime)this.target;
                ((AnalyticsListener) o).onPlayerReleased(eventInfo);
                return;
            }
        }
    }

    @Override
    public final void onClick(Products products, int position) {
        // Target is always a CategoryDetailActivity here, and the position argument is not used.
        final CategoryDetailActivity categoryDetailActivity = (CategoryDetailActivity)this.target;
        // The busy wheel is shown before the request starts; nothing in this method hides it
        // again.
        categoryDetailActivity.busyWheel.setVisibility(View.VISIBLE);
        // Product details are requested according to the clicked product's type, with a callback
        // holding both the activity and the clicked product.
        ProductHelper.requestProductByType(new CategoryProductCallback(categoryDetailActivity, products), products, categoryDetailActivity);
    }

    @Override
    public final void onError(final String s) {
        final int kind = this.kind;
        // Kind 14 forwards the message to an AsyncLoader and kind 16 to an EpisodesCallback; any
        // other kind only calls onFinished, and the message is dropped.
        if (kind != 14) {
            if (kind != 16) {
                ((BasicResponseCallback)this.target).onFinished();
                return;
            }
            ((EpisodesCallback)this.target).onError(s);
        }
        else {
            ((AsyncLoader)this.target).onError(s);
        }
    }

    @Override
    public final void onResponse(final Object o) {
        switch (this.kind) {
            default: {
                // Default kind: the response must be an InitialDataModel. A non-null initial
                // response is delivered through onResult, while a null one calls onStart instead.
                final ValueCallback2 valueCallback2 = (ValueCallback2)this.target;
                final InitialDataModel initialDataModel = (InitialDataModel)o;
                if (initialDataModel.getInitialResponse() != null) {
                    valueCallback2.onResult(initialDataModel);
                    return;
                }
                valueCallback2.onStart();
                break;
            }
            case 12: {
                // Kind 12 handles the in-app product id list for the billing manager that owns
                // this purchase listener.
                final GooglePlayBillingManager.PurchaseListener purchaseListener = (GooglePlayBillingManager.PurchaseListener)this.target;
                final InAppProductsModel inAppProductsModel = (InAppProductsModel)o;
                // The owner's cached product details are emptied before the new id list is
                // processed.
                purchaseListener.owner.productDetailsList.clear();
                final ArrayList<String> list = new ArrayList<String>();
                // A null id list from the model leaves list empty, so no query is made below.
                if (inAppProductsModel.getInAppProductIdList() != null) {
                    list.addAll(inAppProductsModel.getInAppProductIdList());
                }

                final ArrayList<String> list2 = new ArrayList<String>();

                // Keeps only the ids that have no entry in the owner's productDetailsList,
                // preserving their order.
                for (String productId : list) {
                    boolean found = false;
                    for (ProductDetails details : purchaseListener.owner.productDetailsList) {
                        if (details.getProductId().equals(productId)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        list2.add(productId);
                    }
                }
                if (!list2.isEmpty()) {
                    // The same ids are queried twice, once as in-app products and once as
                    // subscriptions, and both results report to a kind-13 dispatcher on the same
                    // listener; this happens only when at least one id is left.
                    purchaseListener.owner.queryProductsThen(list2, "inapp", new CallbackDispatcher(purchaseListener, 13));
                    purchaseListener.owner.queryProductsThen(list2, "subs", new CallbackDispatcher(purchaseListener, 13));
                }
                break;
            }
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        // Target is always a PreferencesActivity. The progress dialog is dismissed before the info
        // dialog appears, so both are never shown together.
        final PreferencesActivity preferencesActivity = (PreferencesActivity)this.target;
        preferencesActivity.dismissProgressDialog();
        // The login error string is formatted with the fixed argument 125.
        preferencesActivity.showInfoDialog(preferencesActivity.getResources().getString(R.string.msg_login_error, new Object[] { 125 }));
    }

    @Override
    public final void onIndexedValue(final int index, final Object o) {
        // The value must be Parcelable or the cast throws before any state changes.
        final ItemSelectDialogFragment itemSelectDialogFragment = (ItemSelectDialogFragment)this.target;
        final Parcelable parcelable = (Parcelable)o;
        // The chosen index is stored on the dialog fragment even when no selection listener is
        // set, and only then passed on.
        itemSelectDialogFragment.selectedIndex = index;
        final IndexedCallback selectionListener = itemSelectDialogFragment.selectionListener;
        if (selectionListener != null) {
            selectionListener.onIndexedValue(index, parcelable);
        }
    }

    @Override
    public final void onItemClick(final int position, final BaseItemModel o) {
        switch (this.kind) {
            case 23: {
                // Kind 23: a featured category click opens the category screen with the category
                // id and name as extras.
                final PackageDetailHomeFragment packageDetailHomeFragment = (PackageDetailHomeFragment)this.target;
                final FeaturedCategoriesData featuredCategoriesData = (FeaturedCategoriesData)o;
                // The literal comes first, so a null category id does not throw; it opens the
                // screen with a null id extra. Only the exact id HaftaninMaclari does nothing.
                if (!"HaftaninMaclari".equals(featuredCategoriesData.getFeaturedCategoryId())) {
                    final Intent intent = new Intent(packageDetailHomeFragment.getContext(), CategoryDetailActivity.class);
                    intent.putExtra("TAG_EXTRA_CATEGORY_ID", featuredCategoriesData.getFeaturedCategoryId());
                    intent.putExtra("TAG_EXTRA_SUB_CATEGORY_NAME", featuredCategoriesData.getFeaturedCategoryName());
                    packageDetailHomeFragment.startActivity(intent);
                    return;
                }
                break;
            }
            case 26: {
                // Kind 26 toggles one download in the adapter's selection. For example, with two
                // items selected, clicking a third reports 3, and clicking one of the selected two
                // reports 1.
                final DownloadsAdapter downloadsAdapter = (DownloadsAdapter)this.target;
                final DownloadContent e = (DownloadContent)o;
                if (!downloadsAdapter.isSelected(e)) {
                    downloadsAdapter.selectedContents.add(e);
                }
                else {
                    downloadsAdapter.selectedContents.remove(e);
                }
                // The listener receives the count after the toggle, and the clicked row alone is
                // rebound so its selected look updates.
                final EditableList.SelectionCountListener listener = downloadsAdapter.listener;
                if (listener != null) {
                    listener.onSelectionCountChanged(downloadsAdapter.selectedContents.size());
                }
                downloadsAdapter.notifyItemChanged(position);
                break;
            }
            default: {
                // Default kind toggles a watched product in the same way, using contains on
                // selectedItems, then reports the new count and rebinds the row.
                final WatchedListAdapter watchedListAdapter = (WatchedListAdapter)this.target;
                final Products product = (Products)o;
                if (!watchedListAdapter.selectedItems.contains(product)) {
                    watchedListAdapter.selectedItems.add(product);
                }
                else {
                    watchedListAdapter.selectedItems.remove(product);
                }
                final EditableList.SelectionCountListener itemListener = watchedListAdapter.itemListener;
                if (itemListener != null) {
                    itemListener.onSelectionCountChanged(watchedListAdapter.selectedItems.size());
                }
                watchedListAdapter.notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Each LiveData value goes to onResult.
     */
    @Override
    public final void onChanged(Object value) {
        onResult(value);
    }

    public final void onResult(final Object o) {
        switch (this.kind) {
            case 25: {
                // Kind 25 rebuilds the downloads screen from the full download list and keeps only
                // the entries whose title equals the product_title extra; a null list changes
                // nothing.
                final DownloadsListActivity downloadsListActivity = (DownloadsListActivity)this.target;
                final List list = (List)o;
                if (list != null) {
                    downloadsListActivity.busyWheel.setVisibility(View.GONE);
                    // A fresh list is built on each emission, so earlier matches never carry over.
                    downloadsListActivity.downloadContents = new ArrayList<DownloadContent>();
                    for (final DownloadContent downloadContent : (List<DownloadContent>) list) {
                        if (downloadContent.title.equals(downloadsListActivity.getIntent().getStringExtra("product_title"))) {
                            downloadsListActivity.downloadContents.add(downloadContent);
                        }
                    }
                    Collections.sort(downloadsListActivity.downloadContents, DownloadContentComparators.DEFAULT_ORDER);
                    // finish() does not return from this method, so the empty list is still set on
                    // the adapter and refresh scheduling still runs afterwards.
                    if (downloadsListActivity.downloadContents.isEmpty()) {
                        TextHelper.getInstance().addListener(ListAction.ENABLE_EDITABLE_LIST);
                        downloadsListActivity.finish();
                    }
                    downloadsListActivity.adapter.setItems((List)downloadsListActivity.downloadContents);
                    downloadsListActivity.scheduleRefreshIfDownloading();
                    return;
                }
                break;
            }
            case 24: {
                final PurchasedAndRentListFragment purchasedAndRentListFragment = (PurchasedAndRentListFragment)this.target;
                // Kind 24 reacts only to state 2, and only while the fragment is added. Any other
                // value, including null, leaves the info text as it is.
                final Integer n = (Integer)o;
                if (n != null && n == 2 && purchasedAndRentListFragment.isAdded()) {
                    purchasedAndRentListFragment.tvListInfo.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            case 21: {
                final NotifyCallbackHolder notifyCallbackHolder = (NotifyCallbackHolder)this.target;
                final TvGuideModel obj = (TvGuideModel)o;
                // Kind 21: a null guide is ignored. A guide with no programmes reports an empty
                // status string instead of delivering data.
                if (obj != null) {
                    if (obj.getProgrammes().isEmpty()) {
                        notifyCallbackHolder.listener.onStatusChanged("");
                        return;
                    }
                    notifyCallbackHolder.listener.onDataLoaded(obj);
                    return;
                }
                break;
            }
            case 19: {
                // Kind 19 hands the list action to a static handler on MenuDetailFragment along
                // with the fragment.
                MenuDetailFragment.onFavoritesRefreshRequested((MenuDetailFragment)this.target, (ListAction)o);
                break;
            }
            case 22: {
                final AccountFragment accountFragment = (AccountFragment)this.target;
                final ListAction listAction = (ListAction)o;
                // Kind 22 acts only on REFRESH_OFFER_LIST, switching the host activity, which must
                // be a HomeActivity, to the main page.
                if (listAction == ListAction.REFRESH_OFFER_LIST) {
                    ((HomeActivity)accountFragment.getActivity()).showPage(HomeActivity.HomePage.MAIN_PAGE, true);
                    return;
                }
                break;
            }
            case 13: {
                final LandingPageActivity landingPageActivity = (LandingPageActivity)this.target;
                final ListAction listAction = (ListAction)o;
                // Null must be filtered out first, because switching on a null enum throws
                // NullPointerException.
                if (listAction == null) {
                    break;
                }
                switch (listAction) {
                    case LOGIN_COMPLETED: {
                        // After login, downloads are synced. Then each active download flagged drm
                        // has the flag cleared and its record refreshed before it is resumed. The
                        // landing screen then gives way to home.
                        AppUtils.syncDownloads(landingPageActivity);
                        for (final DownloadItem2 downloadItem2 : (ArrayList<DownloadItem2>) OfflineDownloadManager.getSharedInstance().getActiveDownloads()) {
                            if (downloadItem2.item.isDrm) {
                                downloadItem2.item.isDrm = false;
                                OfflineDownloadManager.getSharedInstance().refreshDownloadItem(downloadItem2.item);
                                OfflineDownloadManager.getSharedInstance().resumeDownload(downloadItem2.item.downloadId);
                            }
                        }
                        landingPageActivity.finish();
                        landingPageActivity.startActivity(new Intent(landingPageActivity, HomeActivity.class));
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 8: {
                // Kind 8 passes the integer state to a static handler on LiveChannelSearchDialog
                // with the dialog.
                LiveChannelSearchDialog.onSearchState((LiveChannelSearchDialog)this.target, (Integer)o);
                break;
            }
            default: {
                // Every remaining kind expects a WatchingFragmentHolder. State 2 only checks that
                // its fragment is non-null and throws NullPointerException if not; there is no
                // other effect.
                final WatchingFragmentHolder watchingFragmentHolder = (WatchingFragmentHolder)this.target;
                final Integer state = (Integer)o;
                if (state != null && state == 2) {
                    Objects.requireNonNull(watchingFragmentHolder.fragment);
                }
            }
        }
    }

    @Override
    public final void onSelectionCountChanged(final int selectedCount) {
        // Target is always a DownloadsListFragment. Its listId and listType fields are reused as
        // running totals of selected size and selected download entries.
        final DownloadsListFragment downloadsListFragment = (DownloadsListFragment)this.target;
        if (selectedCount > 0) {
            // Totals are reset on every call, so repeated notifications recompute them rather than
            // accumulate.
            downloadsListFragment.listId = 0L;
            downloadsListFragment.listType = 0;
            downloadsListFragment.btnRemoveList.setVisibility(View.VISIBLE);
            downloadsListFragment.btnRemoveLayout.setVisibility(View.VISIBLE);
            for (final DownloadContent downloadContent : (ArrayList<DownloadContent>) downloadsListFragment.adapter.selectedContents) {
                // Each selected content adds its count of download data entries to listType and
                // its size to listId.
                downloadsListFragment.listType += downloadContent.getDownloadDataList().size();
                downloadsListFragment.listId += downloadContent.getSize();
            }
            String s;
            // The size total is treated as megabytes. Above 1024 it is formatted as gigabytes, so
            // 1500 becomes the formatted value plus GB, while exactly 1024 stays as 1024 MB.
            if (downloadsListFragment.listId > 1024L) {
                s = AddressUtils.formatGigabytes(downloadsListFragment.listId) + " GB";
            }
            else {
                final StringBuilder sb = new StringBuilder();
                sb.append(downloadsListFragment.listId);
                sb.append(" MB");
                s = sb.toString();
            }
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(downloadsListFragment.listType);
            // The button text is the entry count, a fixed label, a comma and the size text.
            sb2.append(" \u0130\u00e7erik, ");
            sb2.append(s);
            downloadsListFragment.btnRemoveDetail.setText(sb2.toString());
            return;
        }
        // A count of zero or less hides both remove controls and leaves the previous totals
        // untouched.
        downloadsListFragment.btnRemoveList.setVisibility(View.GONE);
        downloadsListFragment.btnRemoveLayout.setVisibility(View.GONE);
    }

    public final void registerPushToken(final String token) {
        // Kind 10 starts the backend registration service with the token as an extra. Every other
        // kind treats the target as HomeActivity. A null token does nothing in either branch.
        switch (this.kind) {
            default: {
                final HomeActivity homeActivity = (HomeActivity)this.target;
                if (token != null) {
                    final String storedRegId = homeActivity.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getString("com.cyneria.iq.gcm_reg_id", "");
                    String knownRegId;
                    // The stored id counts only when it is non-empty and the stored app version
                    // code equals the current one. After an update, or with no stored version
                    // (default Integer.MIN_VALUE), the known id becomes empty, so any token
                    // re-registers.
                    if (!storedRegId.isEmpty() && homeActivity.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getInt("com.cyneria.iq.app_version_code", Integer.MIN_VALUE) == AppUtils.getVersionCode(homeActivity)) {
                        knownRegId = storedRegId;
                    }
                    else {
                        knownRegId = "";
                    }
                    // Adjust receives every non-null token, whether or not backend registration
                    // follows.
                    Adjust.setPushToken(token, homeActivity.getApplicationContext());
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                    Boolean stampStale;
                    try {
                        // The current time is round-tripped through the same pattern so it has
                        // second precision and compares like the stored stamp.
                        final Date now = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                        // A missing stamp defaults to an empty string, which fails to parse, so
                        // the catch marks the stamp stale and registration runs.
                        final Date stampTime = simpleDateFormat.parse(homeActivity.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getString("com.cyneria.iq.gcm_reg_id_time_stamp", ""));
                        if (stampTime != null && now != null) {
                            // Stale means seven or more whole days apart. For example, 6 days 23
                            // hours gives toDays 6, which is not stale, while exactly 7 days is
                            // stale.
                            stampStale = (TimeUnit.MILLISECONDS.toDays(now.getTime() - stampTime.getTime()) >= 7L);
                        }
                        else {
                            stampStale = false;
                        }
                    }
                    catch (ParseException ex) {
                        ex.printStackTrace();
                        stampStale = true;
                    }
                    // Registration runs when the token differs from the stored one or the stamp is
                    // stale. A new token within seven days is registered as well.
                    if (!token.equals(knownRegId) || (stampStale != null && stampStale)) {
                        // Registration also hands the token to Obsalio; the method returns without
                        // further work.
                        GlobalState.getInstance().startBackendRegistration(homeActivity, token);
                        Obsalio.onObsalioNewToken(token);
                        return;
                    }
                    break;
                }
                break;
            }
            case 10: {
                final MainActivityNew mainActivityNew = (MainActivityNew)this.target;
                if (token != null) {
                    final Intent intent = new Intent(mainActivityNew, BackendRegistrationService.class);
                    intent.putExtra("com.cyneria.iq.extra_token", token);
                    mainActivityNew.startService(intent);
                }
                break;
            }
        }
    }
}
