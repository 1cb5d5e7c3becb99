/*
 * One object that plays four callback roles, with target and extra holding that role's two inputs
 * as plain Objects that each method casts. onLicenceError dismisses a progress dialog on a
 * downloads screen and may show a toast. accept handles a content-detail button by its
 * ContentType, starting playback, a trailer, login or subscription, and then logs the click.
 * invoke forwards one media3 analytics event, chosen by kind, to an AnalyticsListener, and
 * onErrorResponse turns a Volley failure into a general error message. The casts only succeed when
 * the constructor arguments match the method that will be called.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneria.iq.fragments.dialog.LicenceErrorDialog;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListFragment;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.VersionFragmentData;
import com.cyneria.luigiPlayer.player.PlayerActivity;
import com.cyneria.tod.mobil.R;

import java.util.List;
import java.util.Objects;

public final class MultiplexedCallback implements ListenerSet.Event<AnalyticsListener>, io.reactivex.functions.Consumer<Object>, Response.ErrorListener, LicenceErrorDialog.LicenceErrorListener {
    /**
     * Read only by onLicenceError (9 versus anything else) and invoke (0, 1, 2 or anything else);
     * accept and onErrorResponse never look at it.
     */
    public final int kind;
    /**
     * Cast differently per role: a downloads activity or fragment, a ProductDetailFragment2, an
     * AnalyticsListener.EventTime, or an AsyncLoader.ChannelResultCallback.
     */
    public final Object target;
    /**
     * The matching second input: the ProgressDialog, the clicked Button, the event payload, or the
     * Context used to load the error string.
     */
    public final Object extra;

    /**
     * Kind 9 expects the downloads activity. Every other kind falls to the downloads fragment. In
     * both, the ProgressDialog is dismissed before any toast, and a null message only dismisses.
     */
    public final void onLicenceError(String message) {
        switch (kind) {
            case 9:
                DownloadsListActivity activity = (DownloadsListActivity) target;
                ProgressDialog progressDialog = (ProgressDialog) this.extra;
                Objects.requireNonNull(activity);
                AppUtils.dismissSafely(progressDialog);
                if (message != null) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                DownloadsListFragment fragment = (DownloadsListFragment) target;
                ProgressDialog dialog = (ProgressDialog) this.extra;
                Objects.requireNonNull(fragment);
                AppUtils.dismissSafely(dialog);
                if (message != null) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }

    @Override
    public final void accept(Object value) {
        ProductDetailFragment2 detailFragment = (ProductDetailFragment2) this.target;
        Button button = (Button) this.extra;
        ContentType contentType = (ContentType) value;
        int i = ProductDetailFragment2.TYPE_DESCRIPTION_COLLAPSED;
        Objects.requireNonNull(detailFragment);
        // Stays null for any ContentType not handled below, so the final click log then gets a
        // null page id.
        String pageId = null;
        switch (contentType) {
            case WATCH:
                // Playback is only prepared when the entitlement lists versions, but pageId is set
                // to the VOD player page either way.
                if (detailFragment.entitlement.getVersions() != null) {
                    DownloadItem2 download = OfflineDownloadManager.getSharedInstance().getDownload(detailFragment.productId);
                    // No download record, or a completed one, opens the release options dialog; a
                    // download still in another state posts a TaskRunner instead.
                    if (download == null || download.getStatus() == DownloadItem2.DownloadStatus.Completed) {
                        // Defaulting to an empty string keeps the toLowerCase call in the play
                        // event below from failing on a null category.
                        if (detailFragment.categoryId == null) {
                            detailFragment.categoryId = "";
                        }
                        String fromPage = detailFragment.isExternalCall ? "push_click" : "content_detail";
                        // If the intent has no product_id extra, the equals call throws and is
                        // swallowed, so fromPage keeps its push_click or content_detail default.
                        try {
                            // The activity's own referring_page is used only when the fragment
                            // shows the same product the activity was started for.
                            if (detailFragment.requireActivity().getIntent().getStringExtra("product_id").equals(detailFragment.productId)) {
                                fromPage = detailFragment.requireActivity().getIntent().getStringExtra("referring_page");
                            }
                        } catch (Exception e) {
                        }
                        VideoAnalyticsReporter.getInstance().metadata = null;
                        // All of the event's fields are set on the object returned here before
                        // reportPlaybackRequest runs, so the report sees the finished values.
                        AnalyticsEvent2 event = VideoAnalyticsReporter.getInstance().getMetadata();
                        event.title = detailFragment.product.getTitleRegional();
                        // A count of zero or less leaves requestCount as getMetadata returned it.
                        if (detailFragment.requestCount > 0) {
                            event.requestCount = String.valueOf(detailFragment.requestCount);
                        }
                        event.contentKind = ContentKind.MOVIES;
                        event.contentType = ContentType2.VOD;
                        event.live = false;
                        event.genre = detailFragment.genreText;
                        event.productId = detailFragment.productId;
                        event.referringPage = fromPage;
                        event.pageName = PageMapping.getPageName(detailFragment.context, true);
                        VideoAnalyticsReporter.getInstance().reportPlaybackRequest(detailFragment.context);
                        AnalyticsTracker.buildPlayEvent(detailFragment.product.getTitleRegional(), detailFragment.categoryId.toLowerCase(), null, null, null, detailFragment.productId, "vod_movie", null, null, "play", null, "content_detail");
                        VersionFragmentData fragmentData = new VersionFragmentData();
                        fragmentData.setActionType(ActionType.PLAY);
                        fragmentData.setFragment(detailFragment);
                        fragmentData.setVersionList(detailFragment.entitlement.getVersions());
                        fragmentData.setProductId(detailFragment.productId);
                        fragmentData.setMediaName(detailFragment.product.getTitleRegional());
                        fragmentData.setPosterUrl(detailFragment.product.getPosterUrl());
                        fragmentData.setSharingUrl(detailFragment.product.getDeeplink());
                        fragmentData.setKeyTimes(detailFragment.product.getKeyTimes());
                        fragmentData.setProduct(detailFragment.product.toProduct());
                        fragmentData.setMetaData(detailFragment.product.getMetaData());
                        // Posted to the main looper; the dialog's third argument is true only when
                        // the product type equals the VOLUME code.
                        new Handler(Looper.getMainLooper()).post(new PrepareRunnable(detailFragment, new ReleaseOptionsDialog(fragmentData, detailFragment.context, detailFragment.product.getProductType().equals(ProductType.VOLUME.getCode())), 14));
                    } else {
                        new Handler(Looper.getMainLooper()).post(new TaskRunner(detailFragment, 14));
                    }
                }
                pageId = PageMapping.PLAYER_VOD.id;
                break;
            case TRAILER:
                // The trailer button must carry a release id under tag_release_id, since getTag
                // returns null when no tag is set.
                String tag = button.getTag(R.string.tag_release_id).toString();
                // Unlike the WATCH branch, this passes no category and tags the event as
                // vod_trailer.
                AnalyticsTracker.buildPlayEvent(detailFragment.product.getTitleRegional(), null, null, null, null, detailFragment.productId, "vod_trailer", null, null, "play", null, "content_detail");
                VideoAnalyticsReporter.getInstance().metadata = null;
                AnalyticsEvent2 event = VideoAnalyticsReporter.getInstance().getMetadata();
                event.title = detailFragment.product.getTitleRegional();
                event.contentKind = ContentKind.TRAILER;
                event.contentType = ContentType2.VOD;
                event.live = false;
                event.genre = detailFragment.genreText;
                event.productId = detailFragment.productId;
                event.referringPage = detailFragment.isExternalCall ? "push_click" : "content_detail";
                event.pageName = PageMapping.getPageName(detailFragment.context, true);
                VideoAnalyticsReporter.getInstance().reportPlaybackRequest(detailFragment.context);
                PlayerParams params = new PlayerParams();
                params.setProductId(detailFragment.productId);
                params.setTitle(detailFragment.product.getTitleRegional());
                params.setSubtitle(detailFragment.context.getString(R.string.label_trailer));
                params.contentId = detailFragment.productId;
                params.releaseId = tag;
                // The trailer button's release is the trailer asset whose CDN answer the player asks for
                params.assetId = tag;
                PlayerActivity.start(detailFragment.context, params);
                pageId = PageMapping.PLAYER_TRAILER.id;
                break;
            case LOGIN:
                LoginActivity.launch(detailFragment.context, true);
                pageId = PageMapping.LOGIN.id;
                break;
            case REGISTER:
                // With no cached initial response, subscribeUrl stays null and the subscribe
                // intent is built with a null URL.
                InitialDataModel.InitialResponse initialData = DataCacheManager.getInstance().getInitialData().getInitialResponse();
                String subscribeUrl = null;
                if (initialData != null) {
                    // The URL is the packages base URL with the entitlement's recommended catalog
                    // appended directly.
                    subscribeUrl = initialData.getInitValues().getOttPackagesUrl() + detailFragment.entitlement.getRecommendedCatalog();
                }
                detailFragment.startActivity(CardSubscribeActivity.createIntent(detailFragment.context, subscribeUrl));
                Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
                pageId = PageMapping.REGISTER.id;
                break;
        }
        // Runs for every ContentType, logging the button's visible text with the page id chosen
        // above.
        AnalyticsTracker.trackButtonClick(detailFragment.context, null, button.getText().toString(), pageId);
    }

    @Override
    public final void invoke(AnalyticsListener listener) {
        // kind 0 to 2 pick parameters, audio sink error and tracks; every other kind is treated as
        // a cue list.
        switch (kind) {
            case 0:
                listener.onPlaybackParametersChanged((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.extra);
                return;
            case 1:
                listener.onAudioSinkError((AnalyticsListener.EventTime) this.target, (Exception) this.extra);
                return;
            case 2:
                listener.onTracksChanged((AnalyticsListener.EventTime) this.target, (Tracks) this.extra);
                return;
            default:
                listener.onCues((AnalyticsListener.EventTime) this.target, (List<Cue>) this.extra);
                return;
        }
    }

    /**
     * Argument order is target, extra, kind, unlike the field declarations.
     */
    public MultiplexedCallback(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * The VolleyError itself is not inspected; every failure reports msg_general_error formatted
     * with 108.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ((AsyncLoader.ChannelResultCallback) this.target).onError(((Context) this.extra).getResources().getString(R.string.msg_general_error, 108));
    }
}
