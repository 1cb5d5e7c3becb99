/*
 * Drives live playback in a PlayerView: it decides how to get a playable stream, records play
 * events, and builds the live option menu and its views. requestVideoData is the entry point. A
 * match goes straight to requestEventTicket. Channel data plays at once when it already has a URL
 * and a ticket; otherwise it asks for a ticket from its current CDN entry, or first fetches the
 * channel's CDN answer. onContentCdnLoaded stores a CDN answer on the channel data and branches on
 * its action. Its play branch goes through reportStreamError, which logs the event and then calls
 * requestStreamTicket. Both ticket requests share ticketCallback and keep their handlers in
 * subscriptions, and option views are cached by id in viewCache.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.models.CdnBlackOutDataObject;
import com.cyneria.iq.models.CdnData;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.ContentTicketModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays a channel (ChannelPlayerArgs) or a match (LiveSportsItemBinder, on the event's ticket). The
 * channel's ...OrFail and getLiveChannel lookups show a generic error and return null otherwise.
 */
public final class LiveChannelController extends LiveTvPlaybackController {
    /**
     * Empty until the first play event is built. reportStreamError then sets it to "play", and to
     * "changeContent" on every later event.
     */
    public String playbackAction = "";
    /**
     * The channel's current programme as of the last video data change. It is null when the new
     * data is not a channel.
     */
    public TvProgrammeObject programme;
    /**
     * Built on the first getValue in getJobs, then reused, so every call gets the same config and
     * listener.
     */
    public final Lazy trackOptions;

    public LiveChannelController(final PlayerView playerView) {
        super(playerView);
        // The listener ties track selection to this controller and the player view passed to the
        // constructor.
        trackOptions = LazyKt.lazy(new Function0() {
            @Override
            public final ViewFactoryConfig invoke() {
                return new ViewFactoryConfig(103, 1, true,
                        new TrackSelectionListener(LiveChannelController.this, playerView));
            }
        });
    }

    /**
     * TAG_IS_LIVE is always added. The id, name and poster extras are added only when the player
     * holds channel data with a channel.
     */
    @Override
    public final Intent createOffersIntent() {
        final ChannelPlayerArgs liveVideoData = getLiveVideoData();
        LiveChannelsObject channel = null;
        if (liveVideoData != null) {
            channel = liveVideoData.channel;
        }
        final Intent liveOffersIntent = super.createOffersIntent();
        liveOffersIntent.putExtra("TAG_IS_LIVE", true);
        if (channel != null) {
            liveOffersIntent.putExtra("TAG_EXTRA_MEDIA_ID", channel.getChannelId());
            liveOffersIntent.putExtra("TAG_EXTRA_MEDIA_NAME", channel.getChannelName());
            liveOffersIntent.putExtra("TAG_EXTRA_POSTER", channel.getChannelImage());
        }
        return liveOffersIntent;
    }

    @Override
    public final void showUnsubscribedError() {
        final Context context = this.getContext();
        // A context that is not an AppCompatActivity leaves both activity and the fragment manager
        // null, and they are passed on as null.
        final boolean isAppCompatActivity = context instanceof AppCompatActivity;
        String message = null;
        AppCompatActivity activity = null;
        if (isAppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        // Data is checked before the channel, so a missing video data item raises only one error
        // dialog.
        final ChannelPlayerArgs liveVideoDataOrFail = this.getLiveVideoDataOrFail();
        if (liveVideoDataOrFail == null) {
            return;
        }
        final LiveChannelsObject liveChannel = this.getLiveChannel();
        if (liveChannel == null) {
            return;
        }
        final LiveBlackoutHelper liveBlackoutHelper = new LiveBlackoutHelper(this.getContext());
        FragmentManager supportFragmentManager;
        if (activity != null) {
            supportFragmentManager = activity.getSupportFragmentManager();
        } else {
            supportFragmentManager = null;
        }
        final PlayerView playerView = this.getPlayerView();
        final ContentCdnModel contentCdn = liveVideoDataOrFail.cdnModel;
        // The blackout message stays null when there is no CDN model or it has no blackout.
        if (contentCdn != null) {
            final CdnBlackOutDataObject blackout = contentCdn.getBlackout();
            if (blackout != null) {
                message = blackout.getMessage();
            }
        }
        // The programme name is null when the channel has no current programme.
        liveBlackoutHelper.showBlackout(supportFragmentManager, playerView, message, liveChannel.getChannelName(), liveChannel.getChannelId(), liveChannel.getNowProgramme() != null ? liveChannel.getNowProgramme().getProgramName() : null, liveVideoDataOrFail.categoryId, liveChannel.getChannelCategoryId(),
                new PlayerBlackoutListener(liveBlackoutHelper, activity, liveChannel, contentCdn));
    }

    /**
     * The channel's CDN answer is kept on its data, then played, blacked out or offered for
     * purchase the way the base controller handles CDN results.
     */
    public final void onContentCdnLoaded(final ContentCdnModel contentCdnModel) {
        // An inactive controller ignores CDN answers that arrive late.
        if (!this.isActive()) {
            return;
        }
        final ChannelPlayerArgs liveVideoDataOrFail = this.getLiveVideoDataOrFail();
        if (liveVideoDataOrFail == null) {
            return;
        }
        // The model is stored before branching, so showUnsubscribedError's blackout message and
        // requestStreamTicket's event_data read this answer.
        liveVideoDataOrFail.setCdnModel(contentCdnModel);
        switch (ActionType.get(contentCdnModel != null ? contentCdnModel.getAction() : null)) {
            case PLAY:
                // The PLAY action runs through reportStreamError, which records the play event and
                // then requests the stream ticket.
                this.reportStreamError();
                break;
            case BLACKOUT:
                this.showUnsubscribedError();
                break;
            case OFFER:
                // OFFER logs "Not Entitled" and asks for confirmation; the positive button opens
                // the offers screen built by createOffersIntent, and both buttons dismiss the
                // dialog.
                VideoAnalyticsReporter.getInstance().reportPlaybackFailure("Not Entitled");
                AppUtils.buildConfirmDialog(this.getContext(), this.getContext().getString(com.cyneria.tod.mobil.R.string.unsubcribe_channel), (dialog, which) -> {
                    this.getContext().startActivity(this.createOffersIntent());
                    dialog.dismiss();
                }, (dialog, which) -> dialog.dismiss()).show();
                break;
            default:
                // Any other action shows code PL101 with the model's message, which is null when
                // there is no model.
                this.showError("PL101", contentCdnModel != null ? contentCdnModel.getMessage() : null, null);
        }
    }

    @Override
    public final void reportStreamError() {
        // Nothing happens without channel data that has a current CDN entry, so no event is logged
        // and no ticket is asked for.
        final ChannelPlayerArgs liveVideoData = this.getLiveVideoData();
        if (liveVideoData == null) {
            return;
        }
        if (liveVideoData.getCurrentCdnData() == null) {
            return;
        }
        final ChannelPlayerArgs liveVideoDataOrFail = this.getLiveVideoDataOrFail();
        if (liveVideoDataOrFail == null) {
            return;
        }
        final LiveChannelsObject liveChannel = this.getLiveChannel();
        if (liveChannel == null) {
            return;
        }
        // Fallback order: current programme name, then channel name, then the data's title.
        String programName;
        if (liveChannel.getNowProgramme() != null) {
            programName = liveChannel.getNowProgramme().getProgramName();
        } else if (liveChannel.getChannelName() != null) {
            programName = liveChannel.getChannelName();
        } else {
            programName = liveVideoDataOrFail.title;
        }
        // For example, category id "12" with channel category "Sports" gives "12/sports",
        // lowercased in the default locale. If the category name is missing, the id alone is used,
        // and "disaster" is used when the id is null too.
        String categoryId;
        if (liveVideoDataOrFail.categoryId != null && liveChannel.getChannelCategoryName() != null) {
            final String videoCategoryId = liveVideoDataOrFail.categoryId;
            final String channelCategoryName = liveChannel.getChannelCategoryName();
            final Locale locale = Locale.getDefault();
            final String lowerCaseName = channelCategoryName.toLowerCase(locale);
            final StringBuilder sb = new StringBuilder();
            sb.append(videoCategoryId);
            sb.append("/");
            sb.append(lowerCaseName);
            categoryId = sb.toString();
        }
        else {
            categoryId = liveVideoDataOrFail.categoryId;
            if (categoryId == null) {
                categoryId = "disaster";
            }
        }
        // The first event after construction is "play", and later ones are "changeContent".
        boolean firstPlay = this.playbackAction.length() == 0;
        String playbackAction = "play";
        if (!firstPlay) {
            playbackAction = "changeContent";
        }
        this.playbackAction = playbackAction;
        AnalyticsTracker.buildPlayEvent(programName, categoryId, null, null, null, null, "live_channel", liveChannel.getChannelName(), liveChannel.getChannelCategoryName(), this.playbackAction, liveChannel.getChannelId(), liveVideoDataOrFail.categoryId);
        // The ticket request is sent only after the play event is built.
        this.requestStreamTicket();
    }

    /**
     * Shows the unknown-error dialog both when the player has no channel data and when that data
     * has no channel.
     */
    public final LiveChannelsObject getLiveChannel() {
        final ChannelPlayerArgs liveVideoData = this.getLiveVideoData();
        LiveChannelsObject channel = null;
        if (liveVideoData != null) {
            channel = liveVideoData.channel;
        }
        if (channel != null) {
            return channel;
        }
        showErrorDialog(PlaybackErrorDialog.unknownError(), null);
        return null;
    }

    /**
     * Null means the player holds something other than ChannelPlayerArgs, and the unknown-error
     * dialog has already been shown.
     */
    public final ChannelPlayerArgs getLiveVideoDataOrFail() {
        final ChannelPlayerArgs liveVideoData = this.getLiveVideoData();
        if (liveVideoData == null) {
            showErrorDialog(PlaybackErrorDialog.unknownError(), null);
            return null;
        }
        return liveVideoData;
    }

    public final void requestStreamTicket() {
        final ChannelPlayerArgs liveVideoDataOrFail = this.getLiveVideoDataOrFail();
        if (liveVideoDataOrFail == null) {
            return;
        }
        final LiveChannelsObject liveChannel = this.getLiveChannel();
        if (liveChannel == null) {
            return;
        }
        final Context context = this.getContext();
        // Each CDN field is read from the current CDN entry, and each is null when there is no
        // entry.
        final CdnData currentCdnData = liveVideoDataOrFail.getCurrentCdnData();
        String provider;
        if (currentCdnData != null) {
            provider = currentCdnData.getProvider();
        }
        else {
            provider = null;
        }
        final String channelId = liveChannel.getChannelId();
        final CdnData currentCdnData2 = liveVideoDataOrFail.getCurrentCdnData();
        String streamFormat;
        if (currentCdnData2 != null) {
            streamFormat = currentCdnData2.getStreamFormat();
        }
        else {
            streamFormat = null;
        }
        final CdnData currentCdnData3 = liveVideoDataOrFail.getCurrentCdnData();
        String uri;
        if (currentCdnData3 != null) {
            uri = currentCdnData3.getUri();
        }
        else {
            uri = null;
        }
        final CdnData currentCdnData4 = liveVideoDataOrFail.getCurrentCdnData();
        String assetId;
        if (currentCdnData4 != null) {
            assetId = currentCdnData4.getAssetId();
        }
        else {
            assetId = null;
        }
        final CdnData currentCdnData5 = liveVideoDataOrFail.getCurrentCdnData();
        Boolean hasDrm;
        if (currentCdnData5 != null) {
            hasDrm = currentCdnData5.getHasDrm();
        }
        else {
            hasDrm = null;
        }
        final ContentCdnModel contentCdn = liveVideoDataOrFail.cdnModel;
        String eventData;
        if (contentCdn != null) {
            eventData = contentCdn.getEventData();
        }
        else {
            eventData = null;
        }
        final ResponseCallback2 ticketCallback = this.ticketCallback();
        final JsonObject jsonObject = new JsonObject();
        // Both provider and channel id must be decimal integer strings. For example, provider "2"
        // is sent as the number 2; null or any other text makes Integer.parseInt throw
        // NumberFormatException.
        jsonObject.addProperty("cdn_type", Integer.parseInt(provider));
        jsonObject.addProperty("channel_id", Integer.parseInt(channelId));
        jsonObject.addProperty("stream_format", streamFormat);
        jsonObject.addProperty("cdn_uri", uri);
        // This field is always sent as a JSON null.
        jsonObject.addProperty("prirono_auth_id", (String) null);
        jsonObject.addProperty("has_drm", hasDrm);
        jsonObject.addProperty("asset_id", assetId);
        jsonObject.addProperty("event_data", eventData);
        // Results are delivered on the main thread so the callback can update the player and
        // dialogs.
        final Single<ContentTicketModel> single = ApiClient.getApi().getLiveChannelsTicket(jsonObject).observeOn(AndroidSchedulers.mainThread());
        final ContentTicketCallback ticketResponseHandler = new ContentTicketCallback(context, ticketCallback, context);
        single.subscribe(ticketResponseHandler);
        // The handler is kept with the controller's other requests in subscriptions.
        this.subscriptions.add(ticketResponseHandler);
    }

    // The answer to a channel's or a match's ticket request.
    private ResponseCallback2 ticketCallback() {
        return new ResponseCallback2() {
            @Override
            public final void onError(final String message) {
                LiveChannelController.this.showError("PL102", message, null);
            }

            @Override
            public final void onSuccess(final Object result) {
                LiveChannelController.this.handleTicketResult((result instanceof ContentTicketModel) ? ((ContentTicketModel)result) : null);
            }
        };
    }

    /**
     * The ticket of a match's stream, asked for as a channel's or a title's is; the answer prepares the
     * player as a channel's does.
     */
    public final void requestEventTicket(final LiveSportsItemBinder match) {
        final CdnData cdn = match.getCurrentCdnData();
        // Without a current CDN entry the match shows the unknown-error dialog and sends no
        // request.
        if (cdn == null) {
            showErrorDialog(PlaybackErrorDialog.unknownError(), null);
            return;
        }
        final JsonObject jsonObject = new JsonObject();
        // Unlike requestStreamTicket, cdn_type is sent as the provider string without parsing, and
        // the match is identified by its content id rather than a channel id.
        jsonObject.addProperty("cdn_type", cdn.getProvider());
        jsonObject.addProperty("cms_content_id", match.contentId);
        jsonObject.addProperty("stream_format", cdn.getStreamFormat());
        jsonObject.addProperty("cdn_uri", cdn.getUri());
        jsonObject.addProperty("asset_id", cdn.getAssetId());
        jsonObject.addProperty("has_drm", cdn.getHasDrm());
        // The match must carry a CDN model, since its event data is read directly.
        jsonObject.addProperty("event_data", match.cdnModel.getEventData());
        final ContentTicketCallback ticketResponseHandler = new ContentTicketCallback(this.getContext(), this.ticketCallback(), this.getContext());
        ApiClient.getApi().getLiveEventTicket(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(ticketResponseHandler);
        this.subscriptions.add(ticketResponseHandler);
    }

    @Override
    public final void onVideoDataChanged(final PlayerView playerView, final DownloadItem oldVideo, final DownloadItem newVideo) {
        // A null new video keeps the previous programme.
        if (newVideo == null) {
            return;
        }
        final LiveChannelsObject channel = newVideo instanceof ChannelPlayerArgs ? ((ChannelPlayerArgs)newVideo).channel : null;
        TvProgrammeObject nowProgramme;
        if (channel != null) {
            nowProgramme = channel.getNowProgramme();
        }
        else {
            nowProgramme = null;
        }
        this.programme = nowProgramme;
    }

    @Override
    public final void onVideoDataChanging(final PlayerView playerView, final DownloadItem oldVideo, final DownloadItem newVideo) {
        // Clearing forced track selection and dropping the cached TV guide view (107) makes the
        // next open build a fresh guide for the new data.
        playerView.getTrackManager().forceSelection = false;
        this.viewCache.remove(Integer.valueOf(107));
    }

    /**
     * The channel selector (106) and TV guide (107) appear only for channel data, the blackout
     * selector (108) only while the CDN answer says the blackout can be cancelled, and the rich
     * entry only when there is a match id. Parent items always come after these.
     */
    @Override
    public final List<ControlItem> getOptionItems() {
        final List<ControlItem> list = new ArrayList<ControlItem>();
        final ChannelSelectorView.Companion companion = ChannelSelectorView.Companion;
        // The channel selector and TV guide entries both require channel data, so a match gets
        // neither.
        if (this.getPlayerView().getVideoData() instanceof ChannelPlayerArgs) {
            final Context context = this.getPlayerView().getContext();
            final Resources resources = context.getResources();
            final Resources.Theme theme = context.getTheme();
            final Drawable drawable = ResourcesCompat.getDrawable(resources, com.cyneria.tod.mobil.R.drawable.player_option_icon_channels, theme);
            final String title = context.getString(com.cyneria.tod.mobil.R.string.player_option_channels_title);
            list.add(new ControlItem(106, drawable, title));
        }
        final TvGuideView.Companion companion2 = TvGuideView.Companion;
        if (this.getPlayerView().getVideoData() instanceof ChannelPlayerArgs) {
            final Context context = this.getPlayerView().getContext();
            final Resources resources = context.getResources();
            final Resources.Theme theme = context.getTheme();
            final Drawable drawable = ResourcesCompat.getDrawable(resources, com.cyneria.tod.mobil.R.drawable.player_option_icon_tv_guide, theme);
            final String title = context.getString(com.cyneria.tod.mobil.R.string.player_option_tv_guide_title);
            list.add(new ControlItem(107, drawable, title));
        }
        final DownloadItem videoData = this.getPlayerView().getVideoData();
        // The blackout check reads the CDN model of any MediaSourceSelector data, not only channel
        // data.
        final ContentCdnModel cdnModel = videoData instanceof MediaSourceSelector ? ((MediaSourceSelector) videoData).cdnModel : null;
        if (cdnModel != null && cdnModel.getBlackout() != null && cdnModel.getBlackout().isCancelBlackout()) {
            final Context context = this.getPlayerView().getContext();
            final Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), com.cyneria.tod.mobil.R.drawable.ic_tv_connect, context.getTheme());
            list.add(new ControlItem(108, drawable, context.getString(com.cyneria.tod.mobil.R.string.player_option_blackout_title)));
        }
        final RichPlayerView2.RichPlayerOptions options = RichPlayerView2.options;
        if (options.hasMatchId(this.getPlayerView())) {
            // Rich icons are loaded before the rich menu entry is created.
            this.loadRichIcons();
            final Context context = this.getPlayerView().getContext();
            list.add(options.createMenuItem(context));
        }
        list.addAll(super.getOptionItems());
        return list;
    }

    @Override
    public final List<ViewFactoryConfig> getJobs() {
        // Order is track options first, then the bitrate selector.
        return AppUtils2.listOf(new ViewFactoryConfig[] { (ViewFactoryConfig)this.trackOptions.getValue(), this.getBitrateSelector() });
    }

    @Override
    public final void requestVideoData() {
        // A match comes with the event's CDN answer: its ticket is asked for with the event's content id.
        if (this.getPlayerView().getVideoData() instanceof LiveSportsItemBinder) {
            this.requestEventTicket((LiveSportsItemBinder) this.getPlayerView().getVideoData());
            return;
        }
        final ChannelPlayerArgs liveVideoDataOrFail = this.getLiveVideoDataOrFail();
        if (liveVideoDataOrFail == null) {
            return;
        }
        // The URL must be non-null. An empty URL or a missing ticket means a ticket or CDN answer
        // must be fetched before playing.
        if (liveVideoDataOrFail.url.length() > 0 && liveVideoDataOrFail.ticket != null) {
            this.getPlayerView().play();
        }
        else {
            final ChannelPlayerArgs liveVideoDataOrFail2 = this.getLiveVideoDataOrFail();
            if (liveVideoDataOrFail2 != null) {
                if (liveVideoDataOrFail2.getCurrentCdnData() != null) {
                    // A known CDN entry skips the CDN fetch and goes straight to the ticket
                    // request.
                    this.requestStreamTicket();
                }
                else {
                    final Context context = this.getContext();
                    final String downloadId = liveVideoDataOrFail2.downloadId;
                    final ContentCallback contentCallback = new ContentCallback(this);
                    // The channel's CDN answer is fetched by its download id on the io scheduler
                    // and handled on the main thread.
                    final Single<ContentCdnModel> single = ApiClient.getApi().getLiveChannelCdn(downloadId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    final ContentCdnResponseHandler contentCdnResponseHandler = new ContentCdnResponseHandler(context, contentCallback, context);
                    single.subscribe(contentCdnResponseHandler);
                    this.subscriptions.add(contentCdnResponseHandler);
                }
            }
        }
    }

    // Creates the option view for the given id on first use and caches it.
    @Override
    public final View getOrCreateView(final int controlMode) {
        // A cached view is reused until its id is removed, as onVideoDataChanging does for 107.
        if (this.viewCache.get(controlMode) == null) {
            final Map viewCache = this.viewCache;
            Object view = null;
            createView: {
                // Id 4 builds a RichPlayerView2, ids 106 to 108 build the live views, and any
                // other id is delegated to the base controller.
                if (controlMode != 4) {
                    if (controlMode != 106) {
                        if (controlMode != 107) {
                            if (controlMode != 108) {
                                view = super.getOrCreateView(controlMode);
                                break createView;
                            }
                            view = new BlackOutSelectorView(this.getPlayerView());
                            break createView;
                        }
                        else {
                            final PlayerView playerView = this.getPlayerView();
                            final Context context = playerView.getContext();
                            view = new TvGuideView(context, null);
                            ((TvGuideView)view).setPlayerView(playerView);
                            break createView;
                        }
                    }
                    else {
                        final PlayerView playerView = this.getPlayerView();
                        final Context context = playerView.getContext();
                        view = new ChannelSelectorView(context, null);
                        ((ChannelSelectorView)view).setPlayerView(playerView);
                        break createView;
                    }
                }
                view = new RichPlayerView2(this.getPlayerView());
            }
            viewCache.put(controlMode, view);
        }
        return (View) this.viewCache.get(controlMode);
    }

    public final ChannelPlayerArgs getLiveVideoData() {
        final DownloadItem videoData = this.getPlayerView().getVideoData();
        // Null when the player holds a match or any other non-channel data.
        Object liveVideoData = null;
        if (videoData instanceof ChannelPlayerArgs) {
            liveVideoData = videoData;
        }
        return (ChannelPlayerArgs)liveVideoData;
    }
}
