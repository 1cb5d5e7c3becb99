/*
 * Plays on-demand products by extending the live-TV controller. Startup begins in
 * requestVideoData. A finished download that has a stream URL and a ticket goes to a device check.
 * Otherwise it checks entitlement, or runs loadProductDetails, then resolveFollowMe, then
 * requestCdnUrl, then requestContentTicket, each step starting the next from its callback. Every
 * network call is added to the inherited subscriptions. Overlay controls and the thumbnail job are
 * built lazily on first use. Option views are built on demand by id and cached in viewCache. The
 * option ids in getOptionItems match the ids that getOrCreateView handles.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.models.CdnData;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.ContentTicketModel;
import com.cyneria.iq.models.EntitlementDataModel;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.KeyTimeModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.SmartSignModel;
import com.cyneria.iq.models.VersionAsset;
import com.cyneria.iq.models.product.ProductDetailRequest;
import com.cyneria.iq.models.richPlayer.ClippedTime;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import org.apache.commons.lang3.StringUtils;

/**
 * VOD player — extends {@link LiveTvPlaybackController} to add:
 * - Analytics for product metadata
 * - Entitlement checking, CDN URL and content ticket fetching
 * - Follow-me resume position
 * - Episode selector, cast and rich player option items
 * - Smart signs
 * - Secure device verification
 */
public final class ProductPlaybackController extends LiveTvPlaybackController {
    /**
     * Set from the selected version's name in requestVideoData; keeps its previous value when that
     * name is null.
     */
    public String contentTitle;
    /**
     * Each of the three lazies runs its factory once, on the first getValue, and then returns the
     * same instance.
     */
    public final Lazy playbackControls;
    public final Lazy secondaryControls;
    public final Lazy thumbnailControl;
    /**
     * Base date for getRemainingTime; while it is null, that method returns null.
     */
    public Date clipStartDate;
    /**
     * Ranges that getRemainingTime adds once their date falls before the current position.
     */
    public final ArrayList<ClippedTime> clippedTimes;
    /**
     * Together with a match id on the player, this decides whether getOptionItems offers the rich
     * player item.
     */
    public boolean castAvailable;

    public ProductPlaybackController(PlayerView playerView) {
        super(playerView);
        this.playbackControls = (Lazy) LazyKt.lazy(new ControlBarFactory());
        this.secondaryControls = (Lazy) LazyKt.lazy(new SecondaryControlFactory());
        this.thumbnailControl = (Lazy) LazyKt.lazy(new ButtonFactory(playerView));
        this.clippedTimes = new ArrayList<>();
    }

    /**
     * Returns null both when the player has no video data and when its data is some other
     * DownloadItem type.
     */
    public final ContentDetails getProductVideoData() {
        DownloadItem videoData = getPlayerView().getVideoData();
        if (videoData instanceof ContentDetails) {
            return (ContentDetails) videoData;
        }
        return null;
    }

    /**
     * Builds a play event from the parent title, the lowercased page category and the product's
     * season, id and title. For example, season 2 gives the label "2.sezon". The offline flag is
     * then set on the tracker's current event.
     */
    public final void updateAnalytics(Products products, boolean isOffline) {
        ContentDetails productVideoData = getProductVideoData();
        String titleRegional = productVideoData != null && productVideoData.parentProduct != null ? productVideoData.parentProduct.getTitleRegional() : null;
        String contentCategory = AnalyticsTracker.pageCategory;
        Intrinsics.checkNotNullExpressionValue(contentCategory, "getStaticContentCategory()");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Lowercasing uses the device's default locale, so the category text can differ on locales
        // with special casing rules.
        String lowerCase = contentCategory.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        AnalyticsTracker.buildPlayEvent(titleRegional, lowerCase, products.getSeasonNo() + ".sezon", products.getTitleRegional(), null, products.getProductId(), "vod_episode", null, null, "changeContent", null, "player");
        AnalyticsTracker.obsalioPlayEvent.setIsOffline(Boolean.valueOf(isOffline));
    }

    @Override
    public final void onVideoDataChanged(PlayerView playerView, DownloadItem downloadItem, DownloadItem downloadItem2) {
        // Each video data change re-runs the thumbnail job's callback; the first call here also
        // creates the job.
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        ((ViewFactoryConfig) thumbnailControl.getValue()).callback.invoke();
    }

    /**
     * Finds an asset index in three stages. It first looks for an asset whose stream type matches
     * the user's saved asset type. If none matches, it takes the first DUB asset. If there is no
     * DUB asset, it takes 0, or -1 when the list is empty. Example: labels mapping to [X, DUB, Y]
     * with a saved type of Y give 2; a saved type matching nothing gives 1. The controller
     * argument is used only to read the preference.
     */
    public static final int findDubAssetIndex(ProductPlaybackController productPlaybackController, ProductVersionModel productVersionModel) {
        Objects.requireNonNull(productPlaybackController);
        List<VersionAsset> versionAssets = productVersionModel.getVersionAssets();
        Intrinsics.checkNotNullExpressionValue(versionAssets, "version.versionAssets");
        int i = 0;
        Iterator<VersionAsset> it = versionAssets.iterator();
        while (true) {
            if (it.hasNext()) {
                // The saved preference is read again on each iteration, and labels are compared by
                // their StreamType mapping rather than as raw strings.
                if (StreamType.get(it.next().getAssetLabel()) == StreamType.get(AppUtils.getPrefString(productPlaybackController.getContext(), "user_asset_type"))) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        // Only when no asset matched the preference is a second pass made, looking for the first
        // DUB asset.
        if (i < 0) {
            List<VersionAsset> versionAssets2 = productVersionModel.getVersionAssets();
            Intrinsics.checkNotNullExpressionValue(versionAssets2, "version.versionAssets");
            int i2 = 0;
            Iterator<VersionAsset> it2 = versionAssets2.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    i2 = -1;
                    break;
                }
                if (StreamType.get(it2.next().getAssetLabel()) == StreamType.DUB) {
                    break;
                }
                i2++;
            }
            i = i2;
        }
        if (i >= 0) {
            return i;
        }
        // When both searches fail, any non-empty list falls back to its first asset.
        Collection<VersionAsset> versionAssets3 = productVersionModel.getVersionAssets();
        Intrinsics.checkNotNullExpressionValue(versionAssets3, "version.versionAssets");
        if (versionAssets3.isEmpty()) {
            return -1;
        }
        return 0;
    }

    /**
     * Builds the SmartBingeView overlay bound to the current player view the first time
     * playbackControls is read.
     */
    private final class ControlBarFactory extends Lambda<SmartBingeView> implements Function0<SmartBingeView> {
        ControlBarFactory() {
            super(0);
        }

        @Override
        public final SmartBingeView invoke() {
            PlayerView playerView = ProductPlaybackController.this.getPlayerView();
            Context context = playerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "playerView.context");
            SmartBingeView smartBingeView = new SmartBingeView(context, null);
            smartBingeView.setPlayerView(playerView);
            return smartBingeView;
        }
    }

    /**
     * Builds the RichPlayerView overlay; unlike the other factory, it does not attach a player
     * view.
     */
    private final class SecondaryControlFactory extends Lambda<RichPlayerView> implements Function0<RichPlayerView> {
        SecondaryControlFactory() {
            super(0);
        }

        @Override
        public final RichPlayerView invoke() {
            Context context = ProductPlaybackController.this.getPlayerView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "playerView.context");
            return new RichPlayerView(context, null);
        }
    }

    /**
     * Builds the thumbnail job config with the fixed arguments shown and a WatchProgressReporter
     * tied to this controller and the captured player view.
     */
    private final class ButtonFactory extends Lambda<ViewFactoryConfig> implements Function0<ViewFactoryConfig> {
        private final PlayerView playerView;

        ButtonFactory(PlayerView playerView) {
            super(0);
            this.playerView = playerView;
        }

        @Override
        public final ViewFactoryConfig invoke() {
            return new ViewFactoryConfig(102, 120, true, new WatchProgressReporter(ProductPlaybackController.this, playerView));
        }
    }

    /**
     * Always marks the intent as not live. The product id, name and poster are added only when
     * product data is present; otherwise only the base extras remain.
     */
    @Override
    public final Intent createOffersIntent() {
        ContentDetails productVideoData = getProductVideoData();
        Products products = productVideoData != null ? productVideoData.product : null;
        Intent createOffersIntent = super.createOffersIntent();
        createOffersIntent.putExtra("TAG_IS_LIVE", false);
        if (products != null) {
            createOffersIntent.putExtra("TAG_EXTRA_MEDIA_ID", products.getProductId());
            createOffersIntent.putExtra("TAG_EXTRA_MEDIA_NAME", products.getTitleRegional());
            createOffersIntent.putExtra("TAG_EXTRA_POSTER", products.getPosterUrl());
        }
        return createOffersIntent;
    }

    /**
     * On missing data, shows the unknown-error dialog and returns null, so each caller must stop
     * when it gets null. Every such call shows another dialog.
     */
    public final ContentDetails requireVideoData() {
        ContentDetails productVideoData = getProductVideoData();
        if (productVideoData != null) {
            return productVideoData;
        }
        showErrorDialog(PlaybackErrorDialog.unknownError(), null);
        return null;
    }

    /**
     * Adds the player's current time to clipStartDate's epoch value to get a position, then adds
     * the duration of every clipped range dated before that position. Example: start 1,000,000 and
     * current time 60,000 give a position of 1,060,000. Ranges at 1,030,000 (duration 5,000) and
     * 1,100,000 (duration 7,000) give 1,065,000, since only the first range counts.
     */
    public final Long getRemainingTime() {
        if (this.clipStartDate == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        Date date = this.clipStartDate;
        Intrinsics.checkNotNull(date);
        calendar.setTime(date);
        long time = calendar.getTime().getTime();
        // The Calendar round trip leaves the date's millisecond value unchanged; only the player
        // offset is added.
        long currentTime = getPlayerView().getCurrentTime() + time;
        Iterator<ClippedTime> it = this.clippedTimes.iterator();
        long clippedDuration = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ClippedTime clippedTime = it.next();
            if (clippedTime.getDate().getTime() < currentTime) {
                clippedDuration += clippedTime.getDuration();
            }
        }
        return Long.valueOf(clippedDuration + currentTime);
    }

    /**
     * After the base handling, a stream error requests a new content ticket when CDN data is
     * already known. The CDN lookup is not repeated.
     */
    @Override
    public final void reportStreamError() {
        super.reportStreamError();
        ContentDetails productVideoData = getProductVideoData();
        if (productVideoData == null || productVideoData.getCdnData() == null) {
            return;
        }
        requestContentTicket();
    }

    /**
     * When CDN data is already present, the CDN request is skipped and the flow goes straight to
     * the ticket. Otherwise the CDN request is sent with the content id and the version asset's
     * usage spec and asset ids, each null when there is no asset.
     */
    public final void requestCdnUrl() {
        ContentDetails requireVideoData = requireVideoData();
        if (requireVideoData == null) {
            return;
        }
        if (requireVideoData.getCdnData() != null) {
            requestContentTicket();
            return;
        }
        Context context = getContext();
        String contentId = requireVideoData.contentId;
        VersionAsset primaryAsset = requireVideoData.getVersionAsset();
        String usageSpecId = primaryAsset != null ? primaryAsset.getUsageSpecId() : null;
        VersionAsset primaryAsset2 = requireVideoData.getVersionAsset();
        Disposable fetchContentCdn = ContentRequests.fetchContentCdn(context, contentId, usageSpecId, primaryAsset2 != null ? primaryAsset2.getAssetId() : null, new ResponseCallback2() {
            @Override
            public void onSuccess(Object obj) {
                // A result of any other type reaches handleCdnAction as null.
                ProductPlaybackController.this.handleCdnAction(obj instanceof ContentCdnModel ? (ContentCdnModel) obj : null);
            }

            @Override
            public void onError(String message) {
                // The secure-device message closes the player; any other error is shown under code
                // PV102.
                if (Intrinsics.areEqual(message, "SECURE_DEVICE_ERROR")) {
                    ProductPlaybackController.this.handleSecureDeviceError();
                } else {
                    ProductPlaybackController.this.showError("PV102", message, null);
                }
            }
        });
        // Kept in subscriptions so the pending request can be disposed together with the
        // controller.
        this.subscriptions.add(fetchContentCdn);
    }

    /**
     * The secure-device message is shown by the player activity as it closes (ContentRequests
     * hands it over), so the player only closes here.
     */
    public final void handleSecureDeviceError() {
        close();
    }

    /**
     * Fetches follow-me data only when it was not loaded before and the product has none;
     * otherwise it refreshes and goes straight to the CDN step. A missing product id ends the flow
     * with the error dialog. Errors and empty lists still continue to requestCdnUrl, so playback
     * starts from the beginning.
     */
    public final void resolveFollowMe() {
        final ContentDetails requireVideoData = requireVideoData();
        if (requireVideoData == null) {
            return;
        }
        if (!requireVideoData.followMeLoaded && (requireVideoData.product == null || requireVideoData.product.getFollowmeData() == null)) {
            final String productId = requireVideoData.product != null ? requireVideoData.product.getProductId() : null;
            if (productId != null) {
                new ContentRequests().fetchFollowMeList(getContext(), new ResponseCallback2() {
                    @Override
                    public void onSuccess(Object obj) {
                        FollowMeListDataModel followMeListDataModel = obj instanceof FollowMeListDataModel ? (FollowMeListDataModel) obj : null;
                        List<FollowMeListDataModel.FollowMeData> followMeList = followMeListDataModel != null ? followMeListDataModel.getFollowMeList() : null;
                        if (followMeList == null || followMeList.isEmpty()) {
                            ProductPlaybackController.this.requestCdnUrl();
                            return;
                        }
                        FollowMeListDataModel.FollowMeData followMeData = followMeList.get(0);
                        String time = followMeData.getTime();
                        Intrinsics.checkNotNullExpressionValue(time, "followMeData.time");
                        // parseInt throws on non-numeric text, and neither value is checked first.
                        int parseInt = Integer.parseInt(time);
                        String duration = followMeData.getDuration();
                        Intrinsics.checkNotNullExpressionValue(duration, "followMeData.duration");
                        // Positions within the last 10 of the duration reset to 0. Example: time
                        // 3590 with duration 3600 gives 3590 >= 3590, so playback resumes at 0.
                        if (parseInt >= Integer.parseInt(duration) - 10) {
                            parseInt = 0;
                        }
                        int resumeTime = 0;
                        // A positive position is kept only if the product has no ending-credits
                        // key time starting at or before it. Example: resuming at 1200 with
                        // credits starting at 1100 gives 0.
                        if (parseInt > 0) {
                            Iterable keyTimes = requireVideoData.product != null ? requireVideoData.product.getKeyTimes() : null;
                            Object obj2 = null;
                            if (keyTimes != null) {
                                Iterator it = keyTimes.iterator();
                                while (it.hasNext()) {
                                    Object next = it.next();
                                    KeyTimeModel keyTimeModel = (KeyTimeModel) next;
                                    if ((keyTimeModel.getType() == SkipSegmentType.ENDING_CREDITS_1 || keyTimeModel.getType() == SkipSegmentType.ENDING_CREDITS_2) && keyTimeModel.getStartTime() <= parseInt) {
                                        obj2 = next;
                                        break;
                                    }
                                }
                            }
                            // once the ending credits have been reached, playback restarts from the beginning
                            if (obj2 == null) {
                                resumeTime = parseInt;
                            }
                        } else {
                            resumeTime = parseInt;
                        }
                        // The adjusted position is written back into the follow-me entry and
                        // attached to the product before refresh, so the later steps see the
                        // value.
                        followMeData.setTime(String.valueOf(resumeTime));
                        if (requireVideoData.product != null) {
                            requireVideoData.product.setFollowmeData(followMeData);
                        }
                        requireVideoData.refresh();
                        ProductPlaybackController.this.requestCdnUrl();
                    }

                    @Override
                    public void onError(String message) {
                        ProductPlaybackController.this.requestCdnUrl();
                    }
                }, CollectionsKt.listOf(productId));
                return;
            }
            showErrorDialog(PlaybackErrorDialog.unknownError(), null);
            return;
        }
        requireVideoData.refresh();
        requestCdnUrl();
    }

    /**
     * Fetches the product whose id is the current product's parent id, but only when parentProduct
     * is missing and that parent id exists. On success the fetched product replaces data.product
     * and its metadata is stored, then resolveFollowMe runs. An error or empty product shows the
     * unknown-error dialog instead.
     */
    public final void loadProductDetails() {
        final ContentDetails requireVideoData = requireVideoData();
        if (requireVideoData == null) {
            return;
        }
        if (requireVideoData.parentProduct == null && (requireVideoData.product != null ? requireVideoData.product.getParentId() : null) != null) {
            ProductDetailRequest productDetailRequest = new ProductDetailRequest();
            productDetailRequest.setProductId(requireVideoData.product != null ? requireVideoData.product.getParentId() : null);
            // The result is observed on the main thread, because the callback changes the video
            // data and starts further requests.
            Single<ProductDetailModel> productDetailSource = ApiClient.getApi().getProductDetails(productDetailRequest).observeOn(AndroidSchedulers.mainThread());
            Context context = getContext();
            ApiResponseObserver<ProductDetailModel> apiResponseObserver = new ApiResponseObserver<ProductDetailModel>(context) {
                @Override
                public void onResult(ProductDetailModel productDetailModel, ErrorModel errorModel) {
                    super.onResult(productDetailModel, errorModel);
                    if (errorModel != null || (productDetailModel != null ? productDetailModel.getProduct() : null) == null) {
                        ProductPlaybackController.this.showErrorDialog(PlaybackErrorDialog.unknownError(), null);
                        return;
                    }
                    requireVideoData.setProduct(productDetailModel.getProduct().toProduct());
                    requireVideoData.metaData = productDetailModel.getProduct().getMetaData();
                    ProductPlaybackController.this.resolveFollowMe();
                }
            };
            productDetailSource.subscribe(apiResponseObserver);
            this.subscriptions.add(apiResponseObserver);
            return;
        }
        resolveFollowMe();
    }

    /**
     * Posts the ticket request. Its body is built from the CDN data, the content and asset ids,
     * and the event data of the stored CDN response. Gson stores each null value as a JSON null
     * property, so every key is always sent. Success goes to handleTicketResult; errors are shown
     * under code PV103.
     */
    public final void requestContentTicket() {
        ContentDetails requireVideoData = requireVideoData();
        if (requireVideoData == null) {
            return;
        }
        Context context = getContext();
        CdnData cdnData = requireVideoData.getCdnData();
        String provider = cdnData != null ? cdnData.getProvider() : null;
        String str = requireVideoData.contentId;
        VersionAsset primaryAsset = requireVideoData.getVersionAsset();
        String usageSpecId = primaryAsset != null ? primaryAsset.getUsageSpecId() : null;
        VersionAsset primaryAsset2 = requireVideoData.getVersionAsset();
        String assetId = primaryAsset2 != null ? primaryAsset2.getAssetId() : null;
        CdnData cdnData2 = requireVideoData.getCdnData();
        String streamFormat = cdnData2 != null ? cdnData2.getStreamFormat() : null;
        CdnData cdnData3 = requireVideoData.getCdnData();
        String uri = cdnData3 != null ? cdnData3.getUri() : null;
        ContentCdnModel contentCdnModel = requireVideoData.response;
        String eventData = contentCdnModel != null ? contentCdnModel.getEventData() : null;
        CdnData cdnData4 = requireVideoData.getCdnData();
        Boolean valueOf = cdnData4 != null ? Boolean.valueOf(cdnData4.getHasDrm()) : null;
        ResponseCallback2 callback = new ResponseCallback2() {
            @Override
            public void onSuccess(Object obj) {
                ProductPlaybackController.this.handleTicketResult(obj instanceof ContentTicketModel ? (ContentTicketModel) obj : null);
            }

            @Override
            public void onError(String str2) {
                ProductPlaybackController.this.showError("PV103", str2, null);
            }
        };
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cdn_type", provider);
        jsonObject.addProperty("cms_content_id", str);
        jsonObject.addProperty("usage_spec_id", usageSpecId);
        jsonObject.addProperty("asset_id", assetId);
        jsonObject.addProperty("stream_format", streamFormat);
        jsonObject.addProperty("cdn_uri", uri);
        jsonObject.addProperty("event_data", eventData);
        jsonObject.addProperty("has_drm", valueOf);
        Single<ContentTicketModel> contentTicketSource = ApiClient.getApi().getVodContentTicket(jsonObject).observeOn(AndroidSchedulers.mainThread());
        ContentTicketCallback contentTicketCallback = new ContentTicketCallback(context, callback, context);
        contentTicketSource.subscribe(contentTicketCallback);
        this.subscriptions.add(contentTicketCallback);
    }

    /**
     * Only for volume-type products are the two lazy overlays placed in front of the base
     * overlays; other products get the base list unchanged. The first volume product also creates
     * the overlays.
     */
    @Override
    public final List<View> getOverlayViews() {
        List<View> overlayViews = super.getOverlayViews();
        ContentDetails productVideoData = getProductVideoData();
        Products products = productVideoData != null ? productVideoData.product : null;
        if (!Intrinsics.areEqual(products != null ? products.getProductType() : null, ProductType.VOLUME.getCode())) {
            return overlayViews;
        }
        List<View> mutableListOf = CollectionsKt.mutableListOf(new View[]{(SmartBingeView) this.playbackControls.getValue(), (RichPlayerView) this.secondaryControls.getValue()});
        mutableListOf.addAll(overlayViews);
        return mutableListOf;
    }

    /**
     * Items are added in a fixed order: episodes (105), cast (109), the rich player item, then the
     * base items. Ids 105 and 109 are built by getOrCreateView.
     */
    @Override
    public final List<ControlItem> getOptionItems() {
        List<ControlItem> arrayList = new ArrayList<>();
        EpisodeSelectorView.Companion companion = EpisodeSelectorView.Companion;
        DownloadItem videoData = getPlayerView().getVideoData();
        ContentDetails contentDetails = videoData instanceof ContentDetails ? (ContentDetails) videoData : null;
        // Episodes are offered only for a volume-type product that also has a parent product.
        boolean showEpisodes = contentDetails != null
                && Intrinsics.areEqual(contentDetails.product != null ? contentDetails.product.getProductType() : null, ProductType.VOLUME.getCode())
                && contentDetails.parentProduct != null;
        if (showEpisodes) {
            Context context = getPlayerView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "playerView.context");
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), com.cyneria.tod.mobil.R.drawable.player_option_icon_episodes, context.getTheme());
            String string = context.getString(com.cyneria.tod.mobil.R.string.player_option_episodes_title);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026er_option_episodes_title)");
            arrayList.add(new ControlItem(105, drawable, string));
        }
        CastPlayerView.Companion companion2 = CastPlayerView.Companion;
        PlayerView playerView = getPlayerView();
        Boolean hasConnectedTVBox = GlobalState.getInstance().hasConnectedTVBox;
        // Throws if the global TV-box flag is null, so the global state must be initialised before
        // options are built.
        Intrinsics.checkNotNullExpressionValue(hasConnectedTVBox, "getInstance().hasConnectedTVBox()");
        if (hasConnectedTVBox.booleanValue() && !AppUtils.isOttUser(playerView.getContext())) {
            Context context = getPlayerView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "playerView.context");
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), com.cyneria.tod.mobil.R.drawable.ic_tv_connect, context.getTheme());
            String string = context.getString(com.cyneria.tod.mobil.R.string.player_option_cast_title);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026player_option_cast_title)");
            arrayList.add(new ControlItem(109, drawable, string));
        }
        RichPlayerView2.RichPlayerOptions companion3 = RichPlayerView2.options;
        // Loads the rich icons before building the menu item, and only when both conditions hold.
        if (companion3.hasMatchId(getPlayerView()) && this.castAvailable) {
            loadRichIcons();
            Context context = getPlayerView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "playerView.context");
            arrayList.add(companion3.createMenuItem(context));
        }
        arrayList.addAll(super.getOptionItems());
        return arrayList;
    }

    @Override
    public final List<ViewFactoryConfig> getJobs() {
        // The thumbnail job comes first, followed by the inherited bitrate selector and heartbeat
        // scheduler.
        return CollectionsKt.listOf(new ViewFactoryConfig[]{(ViewFactoryConfig) this.thumbnailControl.getValue(), getBitrateSelector(), getHeartbeatScheduler()});
    }

    /**
     * Hiding animates the binge controls out over 300 and blocks them from reappearing. Showing
     * only lifts that block; it does not make them visible.
     */
    @Override
    public final void setControlsHidden(boolean hidden) {
        SmartBingeView value = (SmartBingeView) this.playbackControls.getValue();
        if (hidden) {
            value.onControlsVisibilityChanged(false, 300);
        }
        value.visibilityEnabled = !hidden;
    }

    @Override
    public final void requestVideoData() {
        // Stops at once when there is no product data; in that case the smart-sign step below is
        // also skipped.
        ContentDetails contentDetails = requireVideoData();
        if (contentDetails == null) {
            return;
        }
        OfflineDownloadManager offlineDownloadManager = OfflineDownloadManager.sharedInstance;
        if (offlineDownloadManager == null) {
            // sharedInstance must be initialised before playback starts, or this throws.
            Intrinsics.throwUninitializedPropertyAccessException("sharedInstance");
            throw null;
        }
        DownloadItem2 download = offlineDownloadManager.getDownload(contentDetails.contentId);
        // Offline playback needs three things: no download record or a completed one, a non-blank
        // stream URL, and either a content or a download ticket. Any other case takes the online
        // path.
        if ((download == null || download.getStatus() == DownloadItem2.DownloadStatus.Completed) && !StringUtils.isBlank(contentDetails.streamUrl) && (contentDetails.contentTicket != null || contentDetails.downloadTicket != null)) {
            ContentDetails productVideoData = getProductVideoData();
            Products products = productVideoData != null ? productVideoData.product : null;
            if (products != null) {
                updateAnalytics(products, true);
            }
            // Without internet, the unsubscribed error is shown instead of checking the device.
            if (ConnectivityMonitor3.Companion.getInstance(getContext()).getState() == ConnectivityMonitor3.NetworkState.NoInternet) {
                showUnsubscribedError();
            } else {
                Single<UserDeviceCommonResponse> secureDeviceSource = ApiClient.getApi().getUserDevice().observeOn(AndroidSchedulers.mainThread());
                SecureDeviceCallback secureDeviceCallback = new SecureDeviceCallback(this, getContext());
                secureDeviceSource.subscribe(secureDeviceCallback);
                this.subscriptions.add(secureDeviceCallback);
            }
        } else {
            ContentDetails requireVideoData = requireVideoData();
            if (requireVideoData != null) {
                if (requireVideoData.product == null) {
                    showErrorDialog(PlaybackErrorDialog.unknownError(), null);
                } else {
                    updateAnalytics(requireVideoData.product, false);
                    // Without versions, entitlement is checked through a Volley request with
                    // method 1 (POST), whose callback carries the product and data. With versions,
                    // the version name becomes the title and the product details step runs.
                    if (requireVideoData.versions == null) {
                        final ContentDetails finalData = requireVideoData;
                        final Products finalProducts = requireVideoData.product;
                        EntitlementCallback4 callback = new EntitlementCallback4(finalProducts, this, finalData);
                        Context ctx = getContext();
                        String productId = requireVideoData.product != null ? requireVideoData.product.getProductId() : null;
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("CmsContentId", productId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String entitlementPath = new ApiEndpoints<>().checkEntitlementPath;
                        JsonRequest request = new JsonRequest<>(1, entitlementPath, jSONObject.toString(), EntitlementDataModel.class, new EntitlementListener(ctx, callback, productId), new ErrorResponseListener(ctx, new ResponseCallback5(callback, 0)));
                        VolleyManager.getInstance(ctx).addToRequestQueue(request);
                    } else {
                        ProductVersionModel versionModel = requireVideoData.getProductVersionModel();
                        String name = versionModel != null ? versionModel.getName() : null;
                        contentTitle = name == null ? this.contentTitle : name;
                        loadProductDetails();
                    }
                }
            }
        }
        // This runs after either branch. For product type "3" it pushes the smart-sign image URLs
        // to the controls, even as an empty list.
        Products products2 = contentDetails.product;
        if (Intrinsics.areEqual(products2 != null ? products2.getProductType() : null, "3")) {
            Products products3 = contentDetails.product;
            if (products3 != null) {
                List<SmartSignModel> smartSigns = products3.getSmartSigns();
                if (smartSigns != null) {
                    ArrayList<String> decodedUrls = new ArrayList<>();
                    ArrayList<String> imageUrls = new ArrayList<>(smartSigns.size());
                    for (SmartSignModel smartSignModel : smartSigns) {
                        imageUrls.add(smartSignModel.getImgUrl());
                    }
                    // Each URL is decoded on its own, so one bad URL drops only that sign.
                    for (String url : imageUrls) {
                        try {
                            String decodeUrl = AnalyticsTracker.urlDecode(url);
                            Intrinsics.checkNotNullExpressionValue(decodeUrl, "DecodeUrl(url)");
                            decodedUrls.add(decodeUrl);
                        } catch (Exception e2) {
                            // signs whose URL cannot be decoded are skipped
                        }
                    }
                    getPlayerView().getPlayerControlsView().setSmartSigns(decodedUrls);
                }
            }
        }
    }

    /**
     * Builds each view once per id and caches it. Id 4 gives the rich player view, 105 the episode
     * selector, and 109 the cast view with this controller's listener registered. Other ids are
     * delegated to the base class and the result is cached here as well.
     */
    @Override
    public final View getOrCreateView(int i) {
        if (this.viewCache.get(i) == null) {
            if (i != 4) {
                if (i == 105) {
                    PlayerView playerView = getPlayerView();
                    Context context = playerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "playerView.context");
                    EpisodeSelectorView episodeSelectorView = new EpisodeSelectorView(context, null);
                    episodeSelectorView.setPlayerView(playerView);
                    this.viewCache.put(Integer.valueOf(i), episodeSelectorView);
                } else if (i == 109) {
                    PlayerView playerView = getPlayerView();
                    Context context = playerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "playerView.context");
                    CastPlayerView castPlayerView = new CastPlayerView(context, null);
                    castPlayerView.setPlayerView(playerView);
                    Intrinsics.checkNotNullParameter(this.listener, "listener");
                    castPlayerView.getListeners().add(this.listener);
                    this.viewCache.put(Integer.valueOf(i), castPlayerView);
                } else {
                    this.viewCache.put(Integer.valueOf(i), super.getOrCreateView(i));
                }
            } else {
                this.viewCache.put(Integer.valueOf(i), new RichPlayerView2(getPlayerView()));
            }
        }
        return (View) this.viewCache.get(i);
    }

    /**
     * The two ExoPlayer listeners are added only when a player exists, while the state listener is
     * always added. Each call registers new instances, so calling it twice would deliver events
     * twice.
     */
    @Override
    public final void attachPlayerListeners() {
        ExoPlayer requireExoPlayer = getPlayerView().getRequireExoPlayer();
        if (requireExoPlayer != null) {
            requireExoPlayer.addListener(new TrackChangeListener(this));
        }
        ExoPlayer requireExoPlayer2 = getPlayerView().getRequireExoPlayer();
        if (requireExoPlayer2 != null) {
            requireExoPlayer2.addListener(new PlayerTimelineListener(this));
        }
        getPlayerView().addListener(new PlayerStateListener(this));
    }
}
