package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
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
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obsalio.ObsalioExecutor;
import com.obsalio.TokenResult;
import com.obsalio.callbacks.NMPushTokenResultListener;

import java.util.List;
import java.util.Objects;

/**
 * One class serves many callback interfaces. Where a method switches on kind, kind picks the
 * branch, and target and extra are cast to that branch's types, so a mismatched kind throws
 * ClassCastException.
 */
public final class MultiplexedCallback implements b61.a, u10.h.a, qo0, ThrowingConsumer, ma2.a, LicenceErrorDialog.LicenceErrorListener, rc2.a, OnCompleteListener, Continuation, TokenResult {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Kind 9 expects the activity's handler. Every other kind falls to the fragment's handler. In
     * both, the ProgressDialog is dismissed before any toast, and a null message only dismisses.
     */
    public final void onLicenceError(String message) {
        switch (kind) {
            case 9:
                DownloadsListActivity.DownloadActionHandler listener = (DownloadsListActivity.DownloadActionHandler) target;
                ProgressDialog progressDialog = (ProgressDialog) this.extra;
                Objects.requireNonNull(listener);
                AppUtils.dismissSafely(progressDialog);
                if (message != null) {
                    Toast.makeText(listener.owner, message, 0).show();
                    return;
                }
                return;
            default:
                DownloadsListFragment.DownloadActionHandler listener2 = (DownloadsListFragment.DownloadActionHandler) target;
                ProgressDialog dialog = (ProgressDialog) this.extra;
                Objects.requireNonNull(listener2);
                AppUtils.dismissSafely(dialog);
                if (message != null) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached.
                    Toast.makeText(listener2.owner.requireContext(), message, 0).show();
                    return;
                }
                return;
        }
    }

    @Override
    public final void accept(Object target) {
        ProductDetailFragment2 detailFragment = (ProductDetailFragment2) this.target;
        Button button = (Button) this.extra;
        ContentType contentType = (ContentType) target;
        int i = ProductDetailFragment2.initialPage;
        Objects.requireNonNull(detailFragment);
        String pageId = null;
        switch (contentType) {
            case WATCH:
                // With no versions nothing starts, yet the player page id is still reported.
                if (detailFragment.entitlement.getVersions() != null) {
                    DownloadItem2 download = OfflineDownloadManager.getSharedInstance().getDownload(detailFragment.productId);
                    // Playback goes ahead only when there is no offline download or it is
                    // Completed. Otherwise only the runner with kind 14 is posted.
                    if (download == null || download.getStatus() == DownloadItem2.DownloadStatus.Completed) {
                        // Defaulted because toLowerCase is called on it below.
                        if (detailFragment.categoryId == null) {
                            detailFragment.categoryId = "";
                        }
                        String fromPage = detailFragment.isExternalCall ? "push_click" : "content_detail";
                        // Any failure, such as a missing product_id extra, keeps the default page.
                        // The intent's referring_page is used only when its product_id matches
                        // this product.
                        try {
                            if (detailFragment.requireActivity().getIntent().getStringExtra("product_id").equals(detailFragment.productId)) {
                                fromPage = detailFragment.requireActivity().getIntent().getStringExtra("referring_page");
                            }
                        } catch (Exception e) {
                        }
                        // Cleared before getMetadata so fields from an earlier playback are not
                        // carried into this event.
                        VideoAnalyticsReporter.getInstance().metadata = null;
                        AnalyticsEvent2 event = VideoAnalyticsReporter.getInstance().getMetadata();
                        event.title = detailFragment.product.getTitleRegional();
                        // Set only when positive. Otherwise the value from getMetadata is left as
                        // it is.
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
                        AnalyticsTracker.trackContentAction(detailFragment.product.getTitleRegional(), detailFragment.categoryId.toLowerCase(), null, null, null, detailFragment.productId, "vod_movie", null, null, "play", null, "content_detail");
                        VersionFragmentData fragmentData = new VersionFragmentData();
                        fragmentData.setActionType(ActionType2.PLAY);
                        fragmentData.setFragment(detailFragment);
                        fragmentData.setVersionList(detailFragment.entitlement.getVersions());
                        fragmentData.setProductId(detailFragment.productId);
                        fragmentData.setMediaName(detailFragment.product.getTitleRegional());
                        fragmentData.setPosterUrl(detailFragment.product.getPosterUrl());
                        fragmentData.setSharingUrl(detailFragment.product.getDeeplink());
                        fragmentData.setKeyTimes(detailFragment.product.getKeyTimes());
                        fragmentData.setProduct(detailFragment.product.toProduct());
                        fragmentData.setMetaData(detailFragment.product.getMetaData());
                        // Posted to the main looper so the dialog work runs on the UI thread
                        // whatever thread calls this. The last dialog argument is true only for
                        // the VOLUME product type.
                        new Handler(Looper.getMainLooper()).post(new PrepareRunnable(detailFragment, new ReleaseOptionsDialog(fragmentData, detailFragment.context, detailFragment.product.getProductType().equals(ProductType.VOLUME.getCode())), 14));
                    } else {
                        new Handler(Looper.getMainLooper()).post(new TaskRunner(detailFragment, 14));
                    }
                }
                pageId = PageMapping.PLAYER_VOD.id;
                break;
            case TRAILER:
                // Reads the release id from the button's tag. An unset tag throws
                // NullPointerException.
                String tag = button.getTag(R.string.tag_release_id).toString();
                AnalyticsTracker.trackContentAction(detailFragment.product.getTitleRegional(), null, null, null, null, detailFragment.productId, "vod_trailer", null, null, "play", null, "content_detail");
                VideoAnalyticsReporter.getInstance().metadata = null;
                AnalyticsEvent2 event2 = VideoAnalyticsReporter.getInstance().getMetadata();
                event2.title = detailFragment.product.getTitleRegional();
                event2.contentKind = ContentKind.TRAILER;
                event2.contentType = ContentType2.VOD;
                event2.live = false;
                event2.genre = detailFragment.genreText;
                event2.productId = detailFragment.productId;
                event2.referringPage = detailFragment.isExternalCall ? "push_click" : "content_detail";
                event2.pageName = PageMapping.getPageName(detailFragment.context, true);
                VideoAnalyticsReporter.getInstance().reportPlaybackRequest(detailFragment.context);
                PlayerParams params = new PlayerParams();
                params.setProductId(detailFragment.productId);
                params.setTitle(detailFragment.product.getTitleRegional());
                params.setSubtitle(detailFragment.context.getString(R.string.label_trailer));
                params.contentId = detailFragment.productId;
                params.releaseId = tag;
                PlayerActivity.start(detailFragment.context, params);
                pageId = PageMapping.PLAYER_TRAILER.id;
                break;
            case LOGIN:
                LoginActivity.launch(detailFragment.context, true);
                pageId = PageMapping.LOGIN.id;
                break;
            case REGISTER:
                InitialDataModel.InitialResponse initialData = DataCacheManager.getInstance().getInitialData().getInitialResponse();
                String str = null;
                // With no initial response the subscribe screen gets a null URL.
                if (initialData != null) {
                    str = initialData.getInitValues().getOttPackagesUrl() + detailFragment.entitlement.getRecommendedCatalog();
                }
                detailFragment.startActivity(CardSubscribeActivity.newIntent(detailFragment.context, str));
                Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
                pageId = PageMapping.REGISTER.id;
                break;
        }
        // Runs for every content type, even when pageId is still null.
        AnalyticsTracker.trackButtonClick(detailFragment.context, null, button.getText().toString(), pageId);
    }

    @Override
    public final Object apply(Object target) {
        // Kind 5 executes the SQL with its argument array and returns null. Kind 6 binds and hands
        // over a compiled statement. Any other kind delegates to rc2.r.
        switch (kind) {
            case 5:
                ((br2) target).O((String) this.target, (Object[]) this.extra);
                return null;
            case 6:
                n9.b query = (n9.b) this.target;
                qo0 listener = (qo0) this.extra;
                dr2 statement = ((br2) target).t(query.a);
                // Bind positions are 1-based, hence i + 1. Only null, Long, Double, String and
                // byte[] values are bound.
                for (int i = 0; i < query.b.size(); i++) {
                    int bindIndex = i + 1;
                    Object obj = query.b.get(i);
                    if (obj == null) {
                        statement.j0(bindIndex);
                    } else if (obj instanceof Long) {
                        statement.K(bindIndex, ((Long) obj).longValue());
                    } else if (obj instanceof Double) {
                        statement.v(bindIndex, ((Double) obj).doubleValue());
                    } else if (obj instanceof String) {
                        statement.o(bindIndex, (String) obj);
                    } else if (obj instanceof byte[]) {
                        statement.S(bindIndex, (byte[]) obj);
                    }
                }
                // The listener's result becomes this call's result.
                return listener.apply(statement);
            default:
                return rc2.r((rc2) this.target, (ey2) this.extra, (SQLiteDatabase) target);
        }
    }

    @Override
    public final List f(int rendererIndex, xv trackGroup, int[] formatSupport) {
        u10.d parameters = (u10.d) this.target;
        int[] mixedSupports = (int[]) this.extra;
        rr1<Integer> integerRef = u10.k;
        int mixedSupport = mixedSupports[rendererIndex];
        int viewportWidth = parameters.i;
        int viewportHeight = parameters.j;
        boolean orientationMayChange = parameters.k_2;
        // Smallest pixel count among formats that still cover the viewport
        int maxPixels;
        // A MAX_VALUE width or height means no viewport limit. maxPixels then stays MAX_VALUE and
        // every format counts as within the viewport.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int index = 0; index < trackGroup.a; index++) {
                androidx.media3.common.a format = trackGroup.d[index];
                int width = format.t;
                // Formats with no positive width and height are skipped.
                if (width > 0) {
                    int height = format.u;
                    if (height > 0) {
                        int maxHeight;
                        int maxWidth;
                        // When orientation may change and the format's orientation differs from
                        // the viewport's, the viewport sides are swapped.
                        if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                            maxHeight = viewportWidth;
                            maxWidth = viewportHeight;
                        } else {
                            maxWidth = viewportWidth;
                            maxHeight = viewportHeight;
                        }
                        // Fits the format's aspect into the viewport, rounding up. A 1000x1000
                        // format in 1280x720 gives 720000 < 1280000, so the size is (720, 720).
                        // 1920x1080 in 1280x720 gives (1280, 720).
                        int scaledWidth = width * maxHeight;
                        int scaledHeight = height * maxWidth;
                        Point size = scaledWidth >= scaledHeight
                                ? new Point(maxWidth, (scaledHeight + width - 1) / width)
                                : new Point((scaledWidth + height - 1) / height, maxHeight);
                        int formatWidth = format.t;
                        int formatHeight = format.u;
                        int pixels = formatWidth * formatHeight;
                        // A 2% shortfall is tolerated: a fitted 1280x720 accepts formats of at
                        // least 1254x705. The smallest such pixel count is kept.
                        if (formatWidth >= ((int) (size.x * 0.98f)) && formatHeight >= ((int) (size.y * 0.98f)) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        com.google.common.collect.e.a builder = new com.google.common.collect.e.a();
        for (int index = 0; index < trackGroup.a; index++) {
            int pixelCount = trackGroup.d[index].c();
            // If no format filled the viewport, maxPixels is still MAX_VALUE and all formats pass.
            // A count of -1 passes only in that case.
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            builder.g(new u10.i(rendererIndex, trackGroup, index, parameters, formatSupport[index], mixedSupport, withinViewport));
        }
        return builder.h();
    }

    @Override
    public final void invoke(Object target) {
        // Kinds 0 to 2 pick the event. Any other kind forwards extra as cues, so extra must then
        // be a List.
        switch (kind) {
            case 0:
                ((n4) target).onPlaybackParametersChanged((n4.a) this.target, (xu1) this.extra);
                return;
            case 1:
                ((n4) target).onAudioSinkError((n4.a) this.target, (Exception) this.extra);
                return;
            case 2:
                ((n4) target).onTracksChanged((n4.a) this.target, (vw2) this.extra);
                return;
            default:
                ((n4) target).onCues((n4.a) this.target, (List) this.extra);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 13:
                Context context = (Context) this.target;
                Intent intent = (Intent) this.extra;
                Object lock = qh0.c;
                // On Android O and later, a task result of 402 is replaced by the task from qh0.a.
                // Otherwise the original task is returned. getResult throws if the task failed.
                return (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) ? qh0.a(context, intent).continueWith(ph0.b, cf0.z) : task;
            default:
                y82 executorHolder = (y82) this.target;
                String str = (String) this.extra;
                // Removal is synchronized on the holder. The task is returned unchanged so the
                // chain keeps its result.
                synchronized (executorHolder) {
                    executorHolder.b.remove(str);
                }
                return task;
        }
    }

    /**
     * Argument order is target, extra, then kind.
     */
    public MultiplexedCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void l(VolleyError volleyError) {
        ((AsyncLoader.ChannelResultCallback) this.target).onError(((Context) this.extra).getResources().getString(R.string.msg_general_error, 108));
    }

    @Override
    public final void onComplete(Task task) {
        z90 receiver = (z90) this.target;
        Intent intent = (Intent) this.extra;
        int i = z90.a_4;
        // Runs on completion whether the task succeeded or failed; its result is not read.
        receiver.a(intent);
    }

    @Override
    public final void onTokenReceived(String str, String str2) {
        ObsalioExecutor.d((NMPushTokenResultListener) this.target, (ObsalioExecutor) this.extra, str, str2);
    }
}
