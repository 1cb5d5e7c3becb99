/*
 * Starts playback of live sport events and live TV channels after asking the server what the user
 * may do, then acts on the answer. openLiveEvent and openLiveChannel each fill the shared video
 * analytics metadata, show a cancellable progress dialog and request CDN data. Each then branches
 * on the returned action: start the player, show a blackout dialog, open an offer screen, or show
 * an error. openProduct, openTvProgramme and openChannel wrap their inputs in a LiveChannelsObject
 * and hand it to openLiveChannel. The blackout methods create blackout data on the server, then
 * either open SMS verification or activate the blackout directly.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.CreateBlackoutDataModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.MatchRichModel;
import com.cyneria.iq.models.ProductOfferModelNew;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.luigiPlayer.player.PlayerActivity;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every request method overwrites progressDialog and requestTag, so a helper instance tracks only
 * the latest dialog. Callbacks read these fields when the response arrives, not when the request
 * was made.
 */
public final class LiveBlackoutHelper {
    /**
     * Several paths cast this to Activity (dismissProgress, openLiveChannel's error handler) or to
     * AppCompatActivity (in-place player reload), so in practice it must be an Activity.
     */
    public Context context;
    /**
     * Passed to showCancellableProgressDialog as the request's tag. Each request method replaces
     * it before showing its dialog.
     */
    public String requestTag = "CheckBlackOut";
    /**
     * Reference to the most recent progress dialog only; a second request started before the first
     * returns replaces it.
     */
    public ProgressDialog progressDialog;

    /**
     * Set by openTvProgramme for one channel request only. openLiveChannel takes it for that
     * request and resets it to false at once.
     */
    public boolean fromTvProgramme = false;

    public LiveBlackoutHelper(Context context) {
        this.context = context;
    }

    /**
     * When the user is logged in, fills analytics metadata from the match and reports a playback
     * request. It then fetches CDN data by CMS content id and usage spec id. When not logged in,
     * it only opens LoginActivity and sends no request. offerCallback may be null, in which case
     * an OFFER answer opens MatchDetailActivity.
     */
    public final void openLiveEvent(final AppCompatActivity activity, final LiveSportsItem match, final OfferCallback offerCallback, String from) {
        if (AppUtils.isLoggedIn(context)) {
            requestTag = "getLiveEventCdnUrl";
            progressDialog = AppUtils.showCancellableProgressDialog(context, context.getResources().getString(R.string.info_processing), requestTag);
            Context context = this.context;
            // The reporter's metadata is set to null first; the object getMetadata then returns is
            // what the fields below are written into.
            VideoAnalyticsReporter.getInstance().metadata = null;
            final AnalyticsEvent2 data = VideoAnalyticsReporter.getInstance().getMetadata();
            // Example: home "A" and away "B" give the title "A - B", while the play event below
            // uses "A-B" without spaces.
            data.title = match.getHomeTeamName() + " - " + match.getAwayTeamName();
            match.getHomeTeamName();
            match.getAwayTeamName();
            data.contentId = String.valueOf(match.getCmsContentId());
            data.channelName = match.getChannelName();
            data.leagueName = match.getLeagueName();
            data.homeTeamName = match.getHomeTeamName();
            data.visitorTeamName = match.getAwayTeamName();
            data.channelId = String.valueOf(match.getChannelId());
            data.homeTeamId = match.getHomeTeamId();
            data.visitorTeamId = match.getAwayTeamId();
            data.referringPage = from;
            data.contentKind = ContentKind.EVENT;
            data.live = true;
            data.contentType = ContentType2.LIVE;
            data.categoryName = "Spor";
            // The page name is derived from the context passed here; true is passed the same way
            // in openLiveChannel.
            data.pageName = PageMapping.getPageName(context, true);
            data.playerMode = PlayerMode.DEFAULT;
            VideoAnalyticsReporter.getInstance().reportPlaybackRequest(context);
            new TvApiClient().fetchContentCdn(this.context, match.getCmsContentId(), String.valueOf(match.getUsageSpecId()), new ResponseCallback2() {
                @Override
                public void onSuccess(Object o) {
                    // A response that arrives after the activity is gone or finishing is dropped
                    // entirely, including the dialog dismissal below.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    dismissProgress();
                    ContentCdnModel res = (ContentCdnModel) o;
                    progressDialog.dismiss();
                    // ActionType.get maps the server's action string, and the branches are tried
                    // in the order PLAY, BLACKOUT, OFFER. Any other action is routed to onError
                    // with the response message.
                    if (ActionType.get(res.getAction()).equals(ActionType.PLAY)) {
                        // A PLAY answer with a null or empty CDN list starts nothing and shows no
                        // error.
                        if (res.getCdnList() != null && res.getCdnList().size() > 0) {
                            AnalyticsTracker.buildPlayEvent(match.getHomeTeamName() + "-" + match.getAwayTeamName(), null, null, null,
                                    match.getLeagueName(), match.getCmsContentId(), "live_match", match.getChannelName(), null, "play", String.valueOf(match.getChannelId()), from);

                            LiveSportsItemBinder b = new LiveSportsItemBinder();
                            b.setDownloadId(match.getCmsContentId());
                            b.bindItem(match);
                            // Takes ligTvId from cached matches whose channel name equals this
                            // match's; if several match, the last one wins. The match's own
                            // non-zero id then overrides it. Example: cache gives 12 and the match
                            // has 0, so 12 is used; if the match has 7, 7 is used.
                            for (MatchRichModel model : DataCacheManager.getInstance().getMatches()) {
                                if (model.getChannelName().equals(match.getChannelName())) {
                                    b.ligTvId = String.valueOf(model.getLigTvId());
                                }
                            }
                            if (!(match.getLigTvId() == 0))
                                b.ligTvId = String.valueOf(match.getLigTvId());

                            b.setCdnModel(res);
                            b.title2 = from;
                            PlayerActivity.start(LiveBlackoutHelper.this.context, b);
                        }
                    } else if (ActionType.get(res.getAction()).equals(ActionType.BLACKOUT)) {
                        // The blackout dialog receives the usage spec id and content id as
                        // strings, with a null category name. The listener gets this helper, the
                        // activity, the match and the CDN response.
                        showBlackoutDialog(activity.getSupportFragmentManager(),
                                res.getBlackout().getMessage(),
                                match.getChannelName(),
                                String.valueOf(match.getChannelId()),
                                match.getHomeTeamName() + "-" + match.getAwayTeamName(),
                                String.valueOf(match.getUsageSpecId()),
                                match.getCmsContentId(),
                                match.getLeagueName(),
                                from,
                                null,
                                new BlackoutDialogListener(LiveBlackoutHelper.this, activity, match, res, 2));
                    } else if (ActionType.get(res.getAction()).equals(ActionType.OFFER)) {
                        VideoAnalyticsReporter.getInstance().reportPlaybackFailure("Not Entitled");
                        // A supplied callback takes over offer handling completely; no screen is
                        // opened here.
                        if (offerCallback != null) {
                            offerCallback.onOfferSelected(res.getOffer());
                        } else {
                            Intent intent = new Intent(activity, MatchDetailActivity.class);
                            intent.putExtra("TAG_EXTRA_LIVE_MATCH_ITEM", (Parcelable) match);
                            intent.putExtra("TAG_EXTRA_OFFERS", res.getOffer());
                            intent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME",
                                    res.getOffer() != null ? res.getOffer().getRecommendedCatalog() : "entertainment");
                            activity.startActivity(intent);
                        }
                    } else {
                        onError(res.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    dismissProgress();
                    AppUtils.dismissProgressDialog(progressDialog);
                    // A null error or "SECURE_DEVICE_ERROR" is neither reported nor shown. Other
                    // errors are reported as playback failures, and a dialog is shown only while
                    // the activity is alive.
                    if (error != null && !error.equals("SECURE_DEVICE_ERROR")) {
                        VideoAnalyticsReporter.getInstance().reportPlaybackFailure(error);
                        if (activity != null && !activity.isFinishing()) {
                            AppUtils.buildErrorDialog(LiveBlackoutHelper.this.context, error).show();
                        }
                    }
                }
            });
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Checks isShowing on the calling thread, then dismisses on the UI thread through context cast
     * to Activity. A non-Activity context would throw ClassCastException here whenever a dialog is
     * showing.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.dismissProgressDialog(progressDialog);
                }
            });
        }
    }

    /**
     * Same request pattern as openLiveEvent, but for a channel: the CDN URL is requested by
     * channel id through ApiClient's RxJava service. An OFFER answer always opens OffersActivity.
     */
    public final void openLiveChannel(final Activity activity, final FragmentManager fragmentManager, final LiveChannelsObject channel, final String from) {
        // The flag is read and cleared before anything else, so it applies to this call only, even
        // when the user is not logged in or the request later fails.
        final boolean tvProgrammeRequest = fromTvProgramme;
        fromTvProgramme = false;
        if (AppUtils.isLoggedIn(context)) {
            Context context = this.context;
            VideoAnalyticsReporter.getInstance().metadata = null;
            AnalyticsEvent2 data = VideoAnalyticsReporter.getInstance().getMetadata();
            data.channelName = channel.getChannelName();
            data.categoryName = channel.getChannelCategoryName();
            data.referringPage = from;
            data.channelId = channel.getChannelId();
            data.contentId = channel.getNowProgramEpgId();
            // Default title is the current programme name, or the channel name if there is no
            // programme. The product or match branches below may replace it.
            data.title = channel.getNowProgramme() != null ? channel.getNowProgramme().getProgramName() : channel.getChannelName();
            if (channel.getNowProgramme() != null) {
                channel.getNowProgramme().getProgramName();
            }
            data.playerMode = PlayerMode.DEFAULT;
            data.contentKind = ContentKind.CHANNEL;
            data.live = true;
            data.contentType = ContentType2.LIVE;
            data.pageName = PageMapping.getPageName(context, true);
            if (channel.getNowProgramme() != null && channel.getNowProgramme().getProduct() != null) {
                data.title = channel.getNowProgramme().getProduct().getName();
                // Example: series "X", season 2, episode 5, product name "Y" give the title "X -
                // 2.S:B5 - Y". Without a series name the title stays "Y".
                if (!AppUtils.isBlankOrNullString(channel.getNowProgramme().getProduct().getSeriesName())) {
                    String episode = channel.getNowProgramme().getProduct().getSeasonNo() + ".S:B"
                            + channel.getNowProgramme().getProduct().getEpisodeNo() + " - "
                            + channel.getNowProgramme().getProduct().getName();
                    data.title = channel.getNowProgramme().getProduct().getSeriesName() + " - " + episode;
                }
                channel.getNowProgramme().getProduct().getName();
                data.seasonNo = channel.getNowProgramme().getProduct().getSeasonNo();
                data.episodeNo = channel.getNowProgramme().getProduct().getEpisodeNo();
                data.episodeName = channel.getNowProgramme().getProduct().getName();
                data.seriesName = channel.getNowProgramme().getProduct().getSeriesName();
                data.contentId = channel.getNowProgramEpgId();
                data.genre = channel.getNowProgramme().getProduct().getGenre();
                data.seasonName = channel.getNowProgramme().getProduct().getSeasonName();
                data.duration = String.valueOf(channel.getNowProgramDuration());
            } else if (channel.getNowProgramme() != null && channel.getNowProgramme().getMatch() != null) {
                data.title = channel.getNowProgramme().getMatch().getHomeTeamName() + " - " + channel.getNowProgramme().getMatch().getVisitorTeamName();
                data.leagueName = channel.getNowProgramme().getMatch().leagueName;
                data.homeTeamName = channel.getNowProgramme().getMatch().homeTeamName;
                data.visitorTeamName = channel.getNowProgramme().getMatch().visitorTeamName;
                data.homeTeamId = channel.getNowProgramme().getMatch().homeTeamId;
                data.visitorTeamId = channel.getNowProgramme().getMatch().visitorTeamId;
                data.contentId = channel.getNowProgramme().getMatch().id;
                data.contentKind = ContentKind.EVENT;
            }
            VideoAnalyticsReporter.getInstance().reportPlaybackRequest(context);
            requestTag = "checkChannelPermission";
            // The dialog is shown only after metadata is filled and the playback request has been
            // reported.
            progressDialog = AppUtils.showCancellableProgressDialog(this.context, this.context.getResources().getString(R.string.info_processing), requestTag);

            Context requestContext = this.context;
            String channelId = channel.getChannelId();
            ResponseCallback2 responseCallback = new ResponseCallback2() {
                @Override
                public void onSuccess(Object o) {
                    // Unlike openLiveEvent, there is no check for a finishing activity before the
                    // response is handled.
                    AppUtils.dismissProgressDialog(progressDialog);
                    dismissProgress();
                    ContentCdnModel contentCdnModel = (ContentCdnModel) o;
                    if (ActionType.get(contentCdnModel.getAction()).equals(ActionType.PLAY)) {
                        // With PLAY but no CDN entries, the method returns quietly after the
                        // dialog has been dismissed.
                        if (contentCdnModel.getCdnList() == null || contentCdnModel.getCdnList().isEmpty()) {
                            return;
                        }

                        // Example: from "home" with category "Sports" gives "home/sports". With no
                        // category name, it is just "home". A null from gives "disaster".
                        String category = "";
                        if (from != null) {
                            if (channel.getChannelCategoryName() != null)
                                category = from + "/" + channel.getChannelCategoryName().toLowerCase();
                            else category = from;
                        } else category = "disaster";
                        String title = channel.getChannelName();
                        if (channel.getNowProgramme() != null)
                            title = channel.getNowProgramme().getProgramName();
                        AnalyticsTracker.buildPlayEvent(title, category, null, null, null, null, "live_channel", channel.getChannelName(), channel.getChannelCategoryName(), "play",
                                channel.getChannelId(), from
                        );

                        ChannelPlayerArgs b = new ChannelPlayerArgs();
                        b.setMediaId(channel.getChannelId());
                        b.setItem(channel);
                        b.title2 = from;
                        // Uses the flag value captured at the start of openLiveChannel, since the
                        // field itself was cleared then.
                        b.fromTvProgramme = tvProgrammeRequest;
                        b.setCdnModel(contentCdnModel);
                        LiveBlackoutHelper.this.fromTvProgramme = false;
                        // If the context's class is exactly PlayerActivity or BasePlayerActivity,
                        // the new stream is loaded into that running player and nothing new is
                        // started. Subclasses do not match this check. Any exception from the
                        // casts is ignored, and execution falls through to starting a new
                        // PlayerActivity.
                        try {
                            AppCompatActivity appCompatActivity = (AppCompatActivity) LiveBlackoutHelper.this.context;
                            if (appCompatActivity.getClass() == PlayerActivity.class || appCompatActivity.getClass() == BasePlayerActivity.class) {
                                PlayerActivity playerActivity = (PlayerActivity) appCompatActivity;
                                playerActivity.loadVideo(b);return;
                            }
                        } catch (Exception ignored) {}


                        PlayerActivity.start(LiveBlackoutHelper.this.context, b);

                    } else if (ActionType.get(contentCdnModel.getAction()).equals(ActionType.BLACKOUT)) {
                        // No dialog is shown over a finishing activity. If the check itself
                        // throws, the exception is ignored and the dialog is still shown.
                        try {
                            if (activity.isFinishing()) return;
                        } catch (Exception ignored) {}
                        // The blackout dialog is shown with no player view. The listener receives
                        // this anonymous callback, not the helper, together with the activity,
                        // channel and response.
                        showBlackout(fragmentManager, null, contentCdnModel.getBlackout().getMessage(),
                                channel.getChannelName(),
                                channel.getChannelId(),
                                channel.getNowProgramme() != null ? channel.getNowProgramme().getProgramName() : "",
                                from,
                                channel.getChannelCategoryId(),
                                new PlayerBlackoutListener(this, activity, channel, contentCdnModel)
                        );
                    } else if (ActionType.get(contentCdnModel.getAction()).equals(ActionType.OFFER)) {
                        VideoAnalyticsReporter.getInstance().reportPlaybackFailure("Not Entitled");
                        // Offers for channels always open OffersActivity with the channel's id,
                        // name and image; the catalog falls back to "entertainment" when no offer
                        // is present.
                        Intent intent = new Intent(activity, OffersActivity.class);
                        intent.putExtra("TAG_EXTRA_OFFERS", contentCdnModel.getOffer());
                        intent.putExtra("TAG_EXTRA_MEDIA_ID", channel.getChannelId());
                        intent.putExtra("TAG_EXTRA_MEDIA_NAME", channel.getChannelName());
                        intent.putExtra("TAG_EXTRA_POSTER", channel.getChannelImage());
                        intent.putExtra("TAG_IS_LIVE", true);
                        intent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME",
                                contentCdnModel.getOffer() != null ? contentCdnModel.getOffer().getRecommendedCatalog() : "entertainment");
                        activity.startActivity(intent);
                    } else {
                        onError(contentCdnModel.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    // The error dialog is guarded by the helper's context (cast to Activity)
                    // rather than the activity argument.
                    dismissProgress();
                    if (error != null && !error.equals("SECURE_DEVICE_ERROR")) {
                        VideoAnalyticsReporter.getInstance().reportPlaybackFailure(error);
                        if (!((Activity) LiveBlackoutHelper.this.context).isFinishing()) {
                            AppUtils.buildErrorDialog(LiveBlackoutHelper.this.context, error).show();
                        }
                    }
                }
            };
            // The request is subscribed on the IO scheduler, and results are observed on the
            // Android main thread. The handler is given the request context and the callback built
            // above.
            ApiClient.getService().getLiveChannelCdn(channelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContentCdnResponseHandler(requestContext, responseCallback, requestContext));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Treats a product as a channel: the product id becomes the channel id and the original title
     * the channel name. The now-programme name and EPG id come from getChannelInfo, which must not
     * be null.
     */
    public final void openProduct(final Activity activity, final FragmentManager fragmentManager, final Products matchModel, final String from) {
        LiveChannelsObject dummyChannelItem = new LiveChannelsObject();
        dummyChannelItem.setChannelId(matchModel.getProductId());
        dummyChannelItem.setChannelName(matchModel.getTitleOriginal());
        dummyChannelItem.setChannelCategoryName(null);
        dummyChannelItem.setChannelImage(matchModel.getPosterUrl());
        dummyChannelItem.setNowProgramme(new TvProgrammeObject());
        dummyChannelItem.getNowProgramme().setProgramName(matchModel.getChannelInfo().getNowProgramName());
        dummyChannelItem.getNowProgramme().setEpgProgramId(matchModel.getChannelInfo().getNowProgramEpgId());
        openLiveChannel(activity, fragmentManager, dummyChannelItem, from);
    }

    /**
     * Marks the next openLiveChannel call as coming from the TV programme guide, then plays the
     * programme's channel with "live_tv" as the referring page. The programme object is passed
     * through as the channel's now programme.
     */
    public final void openTvProgramme(final Activity activity, final FragmentManager supportFragmentManager, final TvProgrammeObject productModel, final String channelName, final String channelId, final String categoryName) {
        fromTvProgramme = true;
        LiveChannelsObject dummyChannelItem = new LiveChannelsObject();
        dummyChannelItem.setChannelId(channelId);
        dummyChannelItem.setChannelName(channelName);
        dummyChannelItem.setChannelCategoryName(categoryName);
        dummyChannelItem.setChannelImage("");
        dummyChannelItem.setNowProgramme(productModel);
        openLiveChannel(activity, supportFragmentManager, dummyChannelItem, "live_tv");
    }

    /**
     * Builds a minimal channel with an empty image and a programme carrying only its name, then
     * delegates to openLiveChannel.
     */
    public final void openChannel(final Activity activity, final FragmentManager fragmentManager, final String channelName, final String channelId, final String nowProgramName, final String channelCategoryName, String from) {
        LiveChannelsObject dummyChannelItem = new LiveChannelsObject();
        dummyChannelItem.setChannelId(channelId);
        dummyChannelItem.setChannelName(channelName);
        dummyChannelItem.setChannelCategoryName(channelCategoryName);
        dummyChannelItem.setChannelImage("");
        dummyChannelItem.setNowProgramme(new TvProgrammeObject());
        dummyChannelItem.getNowProgramme().setProgramName(nowProgramName);
        openLiveChannel(activity, fragmentManager, dummyChannelItem, from);
    }

    /**
     * Packs all values into the dialog's argument Bundle, with ARG_FOR_MATCH_BEGINNG always false.
     * The dialog is shown under its class's simple name as fragment tag. The listener is set on
     * the dialog directly and is not part of the Bundle.
     */
    public static void showBlackoutDialog(FragmentManager fragmentManager, String message, String channelName, String channelId, String nowProgramName, String usageSpecId, String matchId, String legaueName, String from, String categoryName, BlackOutInfoDialog.DismissListener listener) {
        String tag = BlackOutInfoDialog.class.getSimpleName();
        Bundle bundle = MediaPlaybackHelper.bundleOf("ARG_MESSAGE", message, "ARG_CHANNEL_NAME", channelName);
        bundle.putString("ARG_CHANNEL_ID", channelId);
        bundle.putString("ARG_PROGRAM_NAME", nowProgramName);
        bundle.putString("ARG_USAGE_SPEC_ID", usageSpecId);
        bundle.putString("ARG_EVENT_ID", matchId);
        bundle.putString("ARG_LEAGUE_NAME", legaueName);
        bundle.putString("ARG_REFERRING_PAGE", from);
        bundle.putString("ARG_CHANNEL_CATEGORY_NAME", categoryName);
        bundle.putBoolean("ARG_FOR_MATCH_BEGINNG", false);
        BlackOutInfoDialog blackOutInfoDialog = new BlackOutInfoDialog();
        blackOutInfoDialog.setArguments(bundle);
        blackOutInfoDialog.dismissListener = listener;
        blackOutInfoDialog.show(fragmentManager, BlackOutInfoDialog.class.getSimpleName());
    }

    /**
     * Channel form of showBlackoutDialog: usage spec id, event id and league name are passed as
     * null. The player view argument is not used.
     */
    public final void showBlackout(FragmentManager fm, PlayerView playerView, String message, String channelName, String channelId, String nowProgramName, String from, String categoryName, BlackOutInfoDialog.DismissListener listener) {
        showBlackoutDialog(fm, message, channelName, channelId, nowProgramName, null, null, null, from, categoryName, listener);
    }

    /**
     * Lets a caller of openLiveEvent handle an OFFER answer itself instead of opening
     * MatchDetailActivity.
     */
    public interface OfferCallback {
        void onOfferSelected(ProductOfferModelNew offer);
    }

    /**
     * Shows a new progress dialog and confirms the blackout purchase with the server. The result
     * goes to a LoginCallback built on this helper. requestBlackout passes "0" as isAutoCancel
     * when no SMS step is needed.
     */
    public final void activateBlackout(final String isAutoCancel, String productId) {
        requestTag = "activateBlockOut";

        progressDialog =
                AppUtils.showCancellableProgressDialog(context, context.getResources().getString(R.string.info_processing), requestTag);
        new TvApiClient().confirmSmsPurchase(new LoginCallback(this), context, requestTag, isAutoCancel, productId);
    }

    /**
     * Creates blackout data for the event, product and usage spec. The answer decides between SMS
     * verification and immediate activation.
     */
    public final void requestBlackout(final Activity activity, String eventId, String productId, String usageSpecId) {
        requestTag = "createBlackoutRequest";
        progressDialog =
                AppUtils.showCancellableProgressDialog(context, context.getResources().getString(R.string.info_processing), requestTag);

        new TvApiClient().createBlackoutData(new ResponseCallback2() {
            @Override
            public void onSuccess(Object o) {
                CreateBlackoutDataModel model = (CreateBlackoutDataModel) o;
                AppUtils.dismissProgressDialog(progressDialog);
                // When the server asks for SMS, SmsVerificationActivity is started with request
                // code 1 and receives the timeout, the BLACKOUT offer code and the product id.
                // Otherwise activateBlackout runs at once.
                if (model.getSendSms()) {
                    // Open sms verification activity.
                    Intent intent = new Intent(context, SmsVerificationActivity.class);
                    intent.putExtra("com.cyneria.iq.extra_sms_timeout", model.getSmsTimeOut());
                    intent.putExtra("com.cyneria.iq.extra_sms_verification_for", OfferType.BLACKOUT.getCode());
                    intent.putExtra("com.cyneria.iq.extra_blackout_product_id", productId);
                    AppUtils.startActivityIfAllowed(activity, intent, 1);
                } else {
                    activateBlackout("0", productId);
                }
            }

            @Override
            public void onError(String error) {
                AppUtils.dismissProgressDialog(progressDialog);
                // A null error only dismisses the dialog; nothing is reported or shown.
                if (error != null) {
                    VideoAnalyticsReporter.getInstance().reportPlaybackFailure(error);
                    AppUtils.buildErrorDialog(context, error).show();
                }
            }
        }, context, eventId, productId, usageSpecId);
    }

    /**
     * Static form of requestBlackout for callers holding a Fragment: same tag and dialog setup on
     * the given helper. The response is handled by BlackoutCallback built from the helper, product
     * id and fragment.
     */
    public static void startBlackoutRequest(LiveBlackoutHelper helper, Fragment fragment, String eventId, String productId, String usageSpecId) {
        helper.requestTag = "createBlackoutRequest";
        helper.progressDialog =
                AppUtils.showCancellableProgressDialog(helper.context, helper.context.getResources().getString(R.string.info_processing), helper.requestTag);

        new TvApiClient().createBlackoutData(new BlackoutCallback(helper, productId, fragment), helper.context, eventId, productId, usageSpecId);
    }
}
