/*
 * Routes many unrelated callbacks through one class: each instance keeps an owner, an argument and
 * a kind, and the interface method the caller invokes decides what happens. That method casts
 * owner and arg to the types it expects, and where one method serves several uses it switches on
 * kind first. The three fields are final and set only in the constructor, so one instance always
 * runs the same branch. The caller has to pair each kind with owner and arg objects of the
 * matching types, or the casts throw ClassCastException when the callback fires.
 */
package unnamed;

import androidx.lifecycle.Observer;
import com.android.volley.Response;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.paging.PageKeyedDataSource;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.volley.VolleyError;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.fcm.BackendRegistrationService;
import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedItemViewHolder;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.FavoritesViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.adapter.ModuleCategoryListAdapter;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.iq.models.ContinueWatching;
import com.cyneria.iq.models.DailySportResponseData;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.SmartCardListObject;
import com.cyneria.iq.models.SmsDataObject;
import com.cyneria.luigiPlayer.player.PlayerActivity;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.obsalio.PushManager;
import com.obsalio.TokenResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionRouter implements ListenerSet.Event<AnalyticsListener>, ProgrammeLookup.Callback, io.reactivex.functions.Consumer<Object>, io.reactivex.functions.Function<Object, Object>,
        Response.Listener, ProductDetailsResponseListener, FavoritesViewHolder.FavoriteListener,
        Observer<Object>, Response.ErrorListener, SlidingMenu.OnOpenListener, TokenResult, BaseListAdapter.OnItemClickListener {
    /**
     * Picks the branch in methods that switch. The handled values are 6 in accept, 10 in
     * onProductDetailsResponse, 0 to 2 in invoke, 14 in onItemClick, and 12 and 9 in onResponse.
     * Any other value falls to that method's default branch.
     */
    public final int kind;
    /**
     * The object the callback acts on, such as a fragment, adapter, billing manager or Context.
     * Its runtime type must match what the invoked method and kind cast it to.
     */
    public final Object owner;
    /**
     * Second captured value, such as a view, a callback, a purchase or a string. Like owner, its
     * type is fixed by the method and kind that will run.
     */
    public final Object arg;

    public ActionRouter(Object owner, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * The owner is a LiveChannelsFragment and the argument is the string passed on to
     * openLiveChannel. Each call builds a fresh LiveBlackoutHelper from the fragment's static
     * activity and stores it on the fragment, replacing any earlier helper, before opening the
     * channel.
     */
    @Override
    public final void onProgrammeReady(LiveChannelsObject liveChannelsObject) {
        LiveChannelsFragment liveChannelsFragment = (LiveChannelsFragment) this.owner;
        String string = (String) this.arg;
        Context context = LiveChannelsFragment.activity;
        Objects.requireNonNull(liveChannelsFragment);
        (liveChannelsFragment.blackoutHelper = new LiveBlackoutHelper(LiveChannelsFragment.activity)).openLiveChannel(
                liveChannelsFragment.getActivity(), liveChannelsFragment.getParentFragmentManager(), liveChannelsObject, string);
    }

    /**
     * The owner must be a non-null Boolean, because it is unboxed in the condition.
     */
    @Override
    public final void onOpen() {
        Boolean companionOpen = (Boolean) this.owner;
        ArrayList arrayList = new ArrayList<>();
        arrayList.add("CompanionRemote");
        arrayList.add("Open");
        if (companionOpen) {
            Gson gson = AppUtils.gson;
        }
    }

    /**
     * Hands the token and extra info to PushManager's static handler, with the owner as the
     * manager and the argument as the Context.
     */
    @Override
    public final void onTokenReceived(String token, String info) {
        PushManager.onPushTokenReceived((PushManager) this.owner, (Context) this.arg, token, info);
    }

    /**
     * Serves as an Rx mapping step. The incoming object is ignored, and the result depends only on
     * the captured button's tag.
     */
    @Override
    public final Object apply(Object object) {
        // Maps a button's type tag to a ContentType and returns null when the button has no tag.
        ProductDetailFragment2 fragment = (ProductDetailFragment2) this.owner;
        View button = (Button) this.arg;
        int initialPage = ProductDetailFragment2.TYPE_DESCRIPTION_COLLAPSED;
        Objects.requireNonNull(fragment);
        // The tag is read under a resource-id key, so a tag set with the plain setTag(Object) is
        // not seen here.
        Object tag = button.getTag(com.cyneria.tod.mobil.R.string.tag_button_type);
        return tag == null ? null : ContentType.get(tag.toString());
    }

    /**
     * Kind 6 handles a ContentType emitted for a button on ProductDetailFragment. Every other kind
     * handles the initial page response for DailySportsDataSource.
     */
    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 6: {
                ProductDetailFragment fragment = (ProductDetailFragment) this.owner;
                TextView textView = (Button) this.arg;
                ContentType contentType = (ContentType) object;
                int defaultInt = ProductDetailFragment.defaultInt;
                Objects.requireNonNull(fragment);
                String pageId;
                // Each case leaves pageId as an analytics page id or null. After the switch, the
                // button click is tracked once with that id.
                switch (contentType) {
                    // Posts a season record order (Volley method 1 is POST) with the product id as
                    // SeriesParentId and the record type's code. RecordOrderCallback gets the
                    // outcome, through BasicResponseListener on success and CallbackDispatcher on
                    // error.
                    case RECORD_ORDER: {
                        PvrRecordType recordType = PvrRecordType.SEASON;
                        RecordOrderCallback callback = new RecordOrderCallback(fragment);
                        Context context = fragment.context;
                        String productId = fragment.product.getProductId();
                        JSONObject body = new JSONObject();
                        String path = new ApiEndpoints<>().createPvrOrderPath;
                        // If building the JSON body fails, the request is never queued, but the
                        // switch still continues and the click is still tracked.
                        try {
                            body.put("SeriesParentId", productId);
                            body.put("RecordType", recordType.getCode());
                            JsonRequest jsonRequest = new JsonRequest<>(1, path, body.toString(), BasicResponseModel.class,
                                    new BasicResponseListener(callback), new CallbackDispatcher(callback, 16));
                            VolleyManager.getInstance(context).addToRequestQueue(jsonRequest);
                        } catch (JSONException jSONException) {
                            jSONException.printStackTrace();
                        }
                        // Both branches leave pageId null, so record orders are tracked without a
                        // page id.
                        if (recordType.equals(PvrRecordType.SEASON)) {
                            fragment.product.getTitleOriginal();
                            Gson gson = AppUtils.gson;
                            pageId = null;
                            break;
                        }
                        fragment.product.getTitleOriginal();
                        Gson gson = AppUtils.gson;
                        pageId = null;
                        break;
                    }
                    // Sends the same kind of POST to the delete path, but takes the id from
                    // fragment.productId instead of from product.getProductId().
                    case CANCEL_RECORD_ORDER: {
                        RecordOrderCallback callback = new RecordOrderCallback(fragment);
                        Context context = fragment.context;
                        String productId = fragment.productId;
                        JSONObject body = new JSONObject();
                        String path = new ApiEndpoints<>().deletePvrOrderPath;
                        try {
                            body.put("SeriesParentId", productId);
                            JsonRequest jsonRequest = new JsonRequest<>(1, path, body.toString(), BasicResponseModel.class,
                                    new BasicResponseListener(callback), new CallbackDispatcher(callback, 16));
                            VolleyManager.getInstance(context).addToRequestQueue(jsonRequest);
                        } catch (JSONException jSONException) {
                            jSONException.printStackTrace();
                        }
                        fragment.product.getTitleOriginal();
                        Gson gson = AppUtils.gson;
                        pageId = null;
                        break;
                    }
                    // With needPvr set, it fetches page 1 of up to 40 PVR records, in the
                    // product's episode order field and mode, and PvrRecordsHandler receives them.
                    // Otherwise it picks a season and loads its episodes directly.
                    case WATCH: {
                        if (fragment.needPvr) {
                            new ContentRequests().fetchPvrRecords(new PvrRecordsHandler(fragment), fragment.context, fragment.productId,
                                    fragment.product.getEpisodeOrderField(), fragment.product.getEpisodeOrderMode(), 1, 40);
                        } else {
                            ContinueWatching continueWatching = fragment.entitlementData.getContinueWatching();
                            int index = 0;
                            // With no continue-watching entry, it finds the smallest season number
                            // and loads that season with no episode id. The season list must hold
                            // at least one entry, because seasonNumbers[0] is read
                            // unconditionally.
                            if (continueWatching == null) {
                                fragment.usesProductIdFilter = false;
                                int size = fragment.product.getSeasonList().size();
                                int[] seasonNumbers = new int[size];
                                for (int i = 0; i <= fragment.product.getSeasonList().size() - 1; i++) {
                                    seasonNumbers[i] = ((ProductSeasonModel) fragment.product.getSeasonList().get(i)).getSeasonNo();
                                }
                                // start from the lowest season number
                                int lowestSeason = seasonNumbers[0];
                                for (; index < size; index++) {
                                    int seasonNo = seasonNumbers[index];
                                    if (lowestSeason > seasonNo) {
                                        lowestSeason = seasonNo;
                                    }
                                }
                                // Every season whose number equals the minimum is loaded, so two
                                // seasons sharing that number trigger two loads.
                                for (ProductSeasonModel model : fragment.product.getSeasonList()) {
                                    if (lowestSeason == model.getSeasonNo()) {
                                        fragment.loadEpisodes(model.getSeasonId(), null);
                                    }
                                }
                            } else {
                                fragment.usesProductIdFilter = true;
                                for (; index < fragment.product.getSeasonList().size(); index++) {
                                    if (fragment.entitlementData.getContinueWatching().getSeasonID()
                                            .equals(((ProductSeasonModel) fragment.product.getSeasonList().get(index)).getSeasonId())) {
                                        fragment.selectedSeasonIndex = index;
                                        fragment.seasonLocked = true;
                                    }
                                }
                                fragment.loadEpisodes(fragment.entitlementData.getContinueWatching().getSeasonID(),
                                        fragment.entitlementData.getContinueWatching().getEpisodeID());
                            }
                        }
                        // The player page id is tracked on both the PVR path and the direct path.
                        pageId = PageMapping.PLAYER_VOD.id;
                        break;
                    }
                    case LOGIN: {
                        LoginActivity.launch(fragment.context, true);
                        pageId = PageMapping.LOGIN.id;
                        break;
                    }
                    case REGISTER: {
                        fragment.openSubscribe();
                        pageId = PageMapping.REGISTER.id;
                        break;
                    }
                    default: {
                        pageId = null;
                        break;
                    }
                }
                // The label is the captured button's current text, read at the time of the click.
                AnalyticsTracker.trackButtonClick(fragment.context, null, textView.getText().toString(), pageId);
                return;
            }
            // Handles the first page for DailySportsDataSource. Responses that are not
            // DailySportResponseData are ignored, and the load callback is never called for them.
            default: {
                DailySportsDataSource dataSource = (DailySportsDataSource) this.owner;
                PageKeyedDataSource.LoadInitialCallback initialLoadCallback = (PageKeyedDataSource.LoadInitialCallback) this.arg;
                BaseResponse baseResponse = (BaseResponse) object;
                Objects.requireNonNull(dataSource);
                if (baseResponse instanceof DailySportResponseData) {
                    DailySportResponseData data = (DailySportResponseData) baseResponse;
                    // A merged StartModeResponse whose start mode is not 1 posts a logout error,
                    // and no results are delivered.
                    if (data.mergedObject() instanceof StartModeResponse
                            && ((StartModeResponse) data.mergedObject()).getStartMode() != 1) {
                        dataSource.errorLiveData.setValue(dataSource.toErrorModel(ServerError.LOGOUT_ERROR));
                    } else if (data.getDailyResponse() != null && data.getDailyResponse().size() != 0) {
                        dataSource.pageNumber.setValue(1);
                        initialLoadCallback.onResult(data.getDailyResponse(), null, DailySportsDataSource.pageOffset + 1);
                    } else {
                        dataSource.pageNumber.setValue(3);
                        dataSource.errorLiveData.setValue(dataSource.toErrorModel(ServerError.EMPTY_BODY));
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 10 finishes a purchase by submitting the order for the captured Purchase. Any other
     * kind starts a subscription flow, tagged with the captured string. When the response code is
     * 0, the list must be non-null, because isEmpty is called on it.
     */
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        switch (this.kind) {
            case 10: {
                GooglePlayBillingManager billingManager = (GooglePlayBillingManager) this.owner;
                Purchase purchase = (Purchase) this.arg;
                List<String> productIds = GooglePlayBillingManager.catalogSkuNames;
                Objects.requireNonNull(billingManager);
                // Details are used only when the response code is 0 and the list is non-empty, and
                // only the first entry is read.
                if (billingResult.getResponseCode() == 0) {
                    List<ProductDetails> detailsList = list;
                    if (!detailsList.isEmpty()) {
                        // The value returned by getPurchaseTime is divided by 1E06F as a float and
                        // sent as a string. For example, 12990000 becomes "12.99".
                        String currency = AppUtils.getPurchaseToken(detailsList.get(0));
                        billingManager.submitPurchaseOrder(purchase,
                                String.valueOf(AppUtils.getPurchaseTime(detailsList.get(0)) / 1E06F), currency);
                    }
                }
                return;
            }
            default: {
                GooglePlayBillingManager billingManager = (GooglePlayBillingManager) this.owner;
                String tag = (String) this.arg;
                List<String> productIds = GooglePlayBillingManager.catalogSkuNames;
                Objects.requireNonNull(billingManager);
                if (billingResult.getResponseCode() == 0) {
                    List<ProductDetails> detailsList = list;
                    if (!detailsList.isEmpty()) {
                        billingManager.startSubscriptionFlow(detailsList.get(0), tag);
                    }
                }
                return;
            }
        }
    }

    /**
     * The owner is the Context and the argument is a ProgressDialog. For an Activity, the dialog
     * is dismissed only while the activity is not finishing, and the dialog itself is not
     * null-checked on that path. For other contexts, both the context and the dialog must be
     * non-null. The toast always appears afterwards, so the context must be non-null for its
     * resources to be read.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Context context = (Context) this.owner;
        Dialog progressDialog = (ProgressDialog) this.arg;
        Gson gson = AppUtils.gson;
        if (context instanceof Activity ? !((Activity) context).isFinishing() : context != null && progressDialog != null) {
            progressDialog.dismiss();
        }
        // A duration of 1 is Toast.LENGTH_LONG. The message is msg_login_error formatted with 125.
        Toast.makeText(context,
                context.getResources().getString(com.cyneria.tod.mobil.R.string.msg_login_error, Integer.valueOf(125)), 1)
                .show();
    }

    /**
     * Replays one AnalyticsListener event for a ListenerSet, with the owner as the EventTime. Kind
     * 0 means audio decoder released (arg is the decoder name), 1 means video codec error, 2 means
     * device info changed, and any other value means media metadata changed.
     */
    @Override
    public final void invoke(AnalyticsListener object) {
        switch (this.kind) {
            default: {
                object.onMediaMetadataChanged((AnalyticsListener.EventTime) this.owner, (MediaMetadata) this.arg);
                break;
            }
            case 2: {
                object.onDeviceInfoChanged((AnalyticsListener.EventTime) this.owner, (DeviceInfo) this.arg);
                break;
            }
            case 1: {
                object.onVideoCodecError((AnalyticsListener.EventTime) this.owner, (Exception) this.arg);
                break;
            }
            case 0: {
                object.onAudioDecoderReleased((AnalyticsListener.EventTime) this.owner, (String) this.arg);
            }
        }
    }

    /**
     * Observes an Integer state, which must be non-null because it is unboxed. Only state 2 acts,
     * by posting a DispatchRunnable5 of kind 18 to the row's item view. That runs it on the UI
     * thread after the current message finishes.
     */
    @Override
    public final void onChanged(Object object) {
        RecyclerView.ViewHolder viewHolder = (ModuleCategoryListAdapter.ViewHolder) this.owner;
        ModuleListItem moduleListItem = (ModuleListItem) this.arg;
        Integer state = (Integer) object;
        int viewType = ModuleCategoryListAdapter.ViewHolder.viewType;
        Objects.requireNonNull(viewHolder);
        if (state.intValue() == 2) {
            viewHolder.itemView.post(new DispatchRunnable5(viewHolder, moduleListItem, 18));
        }
    }

    /**
     * Kind 14 plays an item from the downloads list. Any other kind opens a watched-list product
     * in ProductDetailActivity.
     */
    @Override
    public final void onItemClick(int n, BaseItemModel baseItemModel) {
        ContentDetails contentDetails = null;
        switch (this.kind) {
            case 14: {
                DownloadsAdapter downloadsAdapter = (DownloadsAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (ButterKnifeViewHolder) this.arg;
                DownloadContent downloadContent = (DownloadContent) baseItemModel;
                Objects.requireNonNull(downloadsAdapter);
                // Only the first entry of the download's data list is checked, and nothing happens
                // unless its status is Completed.
                if (((DownloadItem2) downloadContent.getDownloadDataList().get(0)).getStatus() == DownloadItem2.DownloadStatus.Completed) {
                    if (downloadContent.licence) {
                        DownloadItem playable = ((DownloadItem2) downloadContent.getDownloadDataList().get(0)).item;
                        try {
                            // If the item is not a ContentDetails, contentDetails stays null and
                            // the requireNonNull below throws NullPointerException, so playback
                            // neither gets reported nor starts.
                            contentDetails = (ContentDetails) playable;
                        } catch (Exception exception) {
                            // not a ContentDetails; stays null
                        }
                        Objects.requireNonNull(contentDetails);
                        Products products = contentDetails.product;
                        Objects.requireNonNull(products);
                        downloadsAdapter.reportPlayback(products);
                        Context context = viewHolder.itemView.getContext();
                        DownloadItem playableContent = ((DownloadItem2) downloadContent.getDownloadDataList().get(0)).item;
                        Objects.requireNonNull(playableContent);
                        PlayerActivity.start(context, playableContent);
                    } else {
                        // Without a licence, the download goes to the screen's licence error dialog
                        // instead of the player.
                        downloadsAdapter.activityListener.showLicenceError(((DownloadItem2) downloadContent.getDownloadDataList().get(0)).item);
                    }
                }
                return;
            }
            // Opens the product detail screen with the product id, an empty category id, the
            // product type, the first season's id (or null when there are no seasons) and the PVR
            // flag.
            default: {
                WatchedListAdapter adapter = (WatchedListAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (WatchedItemViewHolder) this.arg;
                Products products = (Products) baseItemModel;
                Objects.requireNonNull(adapter);
                Context context = viewHolder.itemView.getContext();
                Intent intent = new Intent(viewHolder.itemView.getContext(), ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("com.cyneria.iq.extra_selected_productid", products.getProductId());
                bundle.putString("com.cyneria.iq.extra_selected_product_categoryid", "");
                bundle.putString("com.cyneria.iq.extra_selected_producttype", products.getProductType());
                bundle.putString("com.cyneria.iq.extra_selected_season_id",
                        products.getSeasonList().size() > 0
                        ? ((ProductSeasonModel) products.getSeasonList().get(0)).getSeasonId() : null);
                // The referring page and product id are added to the extras only when the adapter
                // has a non-null filterText.
                String referringPage = adapter.filterText;
                if (referringPage != null) {
                    bundle.putString("referring_page", referringPage);
                    bundle.putString("product_id", products.getProductId());
                }
                bundle.putBoolean("com.cyneria.iq.extra_need_pvr", products.getNeedPvr());
                intent.putExtras(bundle);
                context.startActivity(intent);
                Context itemContext = viewHolder.itemView.getContext();
                String titleOriginal = products.getTitleOriginal();
                String productId = products.getProductId();
                String listTitle = itemContext.getString(MyListsCategory.WATCHED.getTitleId());
                // The screen name combines ProductDetailActivity's analytics screen name with the
                // product id inside parentheses.
                String screenName = SharedUtils.concatFour(AnalyticsManager.getInstance().screenNameFor(ProductDetailActivity.class), "(", productId, ")");
                ArrayList pathList = new ArrayList<>();
                pathList.add(listTitle);
                pathList.add("list");
                NavigationPath navigationPath = new NavigationPath(pathList, null);
                // The analytics event records the list path (the Watched list title, then "list"),
                // the clicked position n, the title and the screen name.
                AnalyticsEvent analyticsEvent = BannerType.ITEM_LIST.create(navigationPath, Integer.valueOf(n), titleOriginal, screenName);
                AnalyticsManager.getInstance().trackEvent(analyticsEvent);
                // Episodes with a non-empty parent id get a composite label. For example, parent
                // "S1", season 2, episode 5 and title "X" give "S1 / 2.Sezon / 5.Bölüm X". Other
                // products use the plain title.
                String label = products.getParentId() != null && !products.getParentId().isEmpty()
                        ? products.getParentId() + " / " + products.getSeasonNo() + ".Sezon / "
                        + products.getEpisodeNo() + ".Bölüm " + products.getTitleOriginal()
                        : titleOriginal;
                AnalyticsTracker.trackItemListClick(viewHolder.itemView.getContext(), n, label, PageMapping.CONTENT_DETAIL.id);
                return;
            }
        }
    }

    /**
     * Each branch reads the error code from a different response model. The default branch expects
     * a non-null error code, because equals is called on it directly.
     */
    @Override
    public final void onResponse(Object object) {
        switch (this.kind) {
            default: {
                AsyncLoader.ChannelResultCallback callback = (AsyncLoader.ChannelResultCallback) this.owner;
                Context context = (Context) this.arg;
                SmartCardListObject smartCardListObject = (SmartCardListObject) object;
                if (smartCardListObject.getErrCode().equals("OK")) {
                    callback.onSuccess(smartCardListObject);
                } else {
                    // A NEEDAUTH code logs the user out before the error message reaches the
                    // callback.
                    if (smartCardListObject.getErrCode().equals("NEEDAUTH")) {
                        AppUtils.logout(context);
                    }
                    callback.onError(smartCardListObject.getMessage());
                }
                return;
            }
            case 12: {
                TvApiClient tvApiClient = (TvApiClient) this.owner;
                AsyncLoader.ChannelResultCallback callback = (AsyncLoader.ChannelResultCallback) this.arg;
                SmsDataObject smsDataObject = (SmsDataObject) object;
                Objects.requireNonNull(tvApiClient);
                // A null error code is reported as msg_blackout_sms_error formatted with 103,
                // using the client's context.
                if (smsDataObject.getErrCode() != null) {
                    if (smsDataObject.getErrCode().equals("OK")) {
                        callback.onSuccess(smsDataObject);
                    } else {
                        callback.onError(smsDataObject.getMessage());
                    }
                } else {
                    callback.onError(tvApiClient.context.getResources()
                            .getString(com.cyneria.tod.mobil.R.string.msg_blackout_sms_error, Integer.valueOf(103)));
                }
                return;
            }
            // After a successful backend registration, the registration id and the current version
            // code are saved in the shared preferences file. A formatted timestamp is then saved
            // through a second editor on the same file. When the code is not OK, nothing is
            // stored.
            case 9: {
                Context service = (BackendRegistrationService) this.owner;
                String registrationId = (String) this.arg;
                BaseResponse response = (BasicResponseModel) object;
                int defaultValue = BackendRegistrationService.DEFAULT_VALUE;
                Objects.requireNonNull(service);
                if (response.getErrCode().equals("OK")) {
                    Gson gson = AppUtils.gson;
                    SharedPreferences sharedPreferences = service.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);
                    int versionCode = AppUtils.getVersionCode(service);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("com.cyneria.iq.gcm_reg_id", registrationId);
                    editor.putInt("com.cyneria.iq.app_version_code", versionCode);
                    editor.apply();
                    // The pattern puts a literal 'Z' after the time, but SimpleDateFormat formats
                    // in the device's default time zone.
                    String timeStamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                            .format(new Date());
                    SharedPreferences timeStampPreferences = service.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);
                    int timeStampVersionCode = AppUtils.getVersionCode(service);
                    SharedPreferences.Editor timeStampEditor = timeStampPreferences.edit();
                    timeStampEditor.putString("com.cyneria.iq.gcm_reg_id_time_stamp", timeStamp);
                    timeStampEditor.putInt("com.cyneria.iq.app_version_code", timeStampVersionCode);
                    timeStampEditor.apply();
                }
                return;
            }
        }
    }
}
