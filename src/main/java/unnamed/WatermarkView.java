/*
 * Fetches a watermark definition for a channel and shows its overlay image on this view for a
 * limited time. Setting the channel id starts the request. On a valid definition, the view tries a
 * cached bitmap under a per-psn path and checks its signature. It then either shows that bitmap or
 * asks the server for the overlay, handing the path to WatermarkDataObserver. Failed definitions
 * increment retryCount, and each third failure since the last success or report is logged to
 * Firebase Analytics. showOverlay and cancelTimer share one Timer, so a new overlay replaces the
 * previous pending timeout, and detaching from the window cancels it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyneria.iq.models.User;
import com.cyneria.iq.models.WatermarkDefinitionsModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.io.File;
import java.util.Timer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.util.OpenHashSet;

public final class WatermarkView
extends AppCompatImageView {

    public static final int INITIAL_RETRY_COUNT = 0;
    /**
     * Failed definition responses since the last success or report; goes back to 0 on reaching 3.
     */
    public int retryCount;
    /**
     * Fires the overlay timeout; it is replaced on each showOverlay and stopped by cancelTimer.
     */
    public Timer timer;
    public String channelId;

    /**
     * Requests the definition for channelId and handles the reply on the main thread through the
     * observer below. No request is repeated here, so retryCount grows only when this method is
     * called again.
     */
    private void getWatermarkDefinition() {
        Context context = this.getContext();
        ApiResponseObserver<WatermarkDefinitionsModel> observer = new ApiResponseObserver<WatermarkDefinitionsModel>(context){

            @Override
            public final void onResult(WatermarkDefinitionsModel result, ErrorModel apiError) {
                Object object = result;
                WatermarkDefinitionsModel watermarkDefinitionsModel = (WatermarkDefinitionsModel)object;
                ApiErrorHandler.handle(this.context, apiError);
                block9 : {
                    block8 : {
                        if (watermarkDefinitionsModel == null || apiError != null || !Intrinsics.areEqual(watermarkDefinitionsModel.getErrCode(), "OK") || watermarkDefinitionsModel.getPsn() == 0) break block8;
                        WatermarkView.this.retryCount = 0;
                        Bitmap bitmap = null;
                        File file = OverlayFiles.getDirectory(WatermarkView.this.getContext());
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // Cache path for this psn: for example, psn 7 gives the overlay directory
                        // plus /psnr7. The signature is read from the same path with _signature
                        // appended.
                        object = file.toString() + "/psnr" + watermarkDefinitionsModel.getPsn();
                        try {
                            AppUtils.getPrefInt(WatermarkView.this.getContext(), "com.cyneria.iq.psn");
                            // When the cached overlay is stale, every file in the overlay
                            // directory whose absolute path contains that prefix is deleted,
                            // including its signature file.
                            if (OverlayFiles.isStale((String)object) && file.exists() && file.isDirectory()) {
                                String cachePrefix = file.toString() + "/psnr" + watermarkDefinitionsModel.getPsn();
                                File[] files = file.listFiles();
                                if (files != null) {
                                    int count = files.length;
                                    int index = 0;
                                    do {
                                        if (index >= count) {
                                            break;
                                        }
                                        File cachedFile = files[index];
                                        if (cachedFile.getAbsolutePath().contains(cachePrefix)) {
                                            cachedFile.delete();
                                        }
                                        ++index;
                                    } while (true);
                                }
                            }
                            Bitmap decoded = null;
                            try {
                                // Only a file that is not stale is decoded; any decoding failure
                                // is rethrown, so the outer catch leaves bitmap null.
                                if (!OverlayFiles.isStale((String)object)) {
                                    decoded = BitmapFactory.decodeFile((String)object);
                                }
                            }
                            catch (Exception exception) {
                                throw new Exception("Overlay Loading Exception");
                            }
                            Bitmap verified = null;
                            // The decoded bitmap is kept only when the signature check passes;
                            // otherwise bitmap stays null and the overlay is fetched.
                            if (OverlayFiles.verifySignature(decoded, (String)(object + "_signature"))) {
                                verified = decoded;
                            }
                            bitmap = verified;
                        }
                        catch (Exception exception) {
                            // the cached overlay can't be used, so it is requested again below
                        }
                        // The request carries the channel id and psn; WatermarkDataObserver
                        // receives the cache path and definition to handle the response.
                        if (bitmap == null) {
                            JsonObject request = new JsonObject();
                            request.addProperty("ChannelId", WatermarkView.this.channelId);
                            request.addProperty("Psnrf", watermarkDefinitionsModel.getPsn());
                            WatermarkDataObserver dataObserver = new WatermarkDataObserver(WatermarkView.this, (String)object, watermarkDefinitionsModel, WatermarkView.this.getContext());
                            ApiClient.getService().getIrdetoWatermark(request).observeOn(AndroidSchedulers.mainThread()).subscribe(dataObserver);
                            try {
                                new OpenHashSet<Object>(16).add(dataObserver);
                            }
                            catch (Throwable throwable) {
                                throw throwable;
                            }
                            break block9;
                        }
                        WatermarkView.this.showOverlay(bitmap, watermarkDefinitionsModel.getOverlayDuration());
                        break block9;
                    }
                    // Counts this failure; the third one resets the count and reports the error.
                    if (++WatermarkView.this.retryCount == 3) {
                        WatermarkView.this.retryCount = 0;
                        WatermarkView.this.reportDefinitionError();
                    }
                }
            }
        };
        ApiClient.getService().getIrdetoDefinition(this.channelId).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        try {
            new OpenHashSet<Object>(16).add(observer);
            return;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Cancels the timer and purges cancelled tasks from its queue; does nothing before the first
     * showOverlay.
     */
    public final void cancelTimer() {
        if (this.timer != null) {
            Timer timer = this.timer;
            if (timer == null) {
                Intrinsics.throwUninitializedProperty("timer");
                throw null;
            }
            timer.cancel();
            timer = this.timer;
            if (timer == null) {
                Intrinsics.throwUninitializedProperty("timer");
                throw null;
            }
            timer.purge();
        }
    }

    /**
     * Shows the overlay bitmap for the definition's overlay duration; then OverlayTimeoutTask
     * clears it.
     */
    public final void showOverlay(Bitmap bitmap, int overlayDuration) {
        // Converts seconds to milliseconds in long arithmetic, so 5 gives 5000. The old timer is
        // cancelled before a new one is scheduled, so an earlier timeout cannot end this overlay
        // early.
        long delay = overlayDuration * 1000L;
        this.cancelTimer();
        this.timer = new Timer();
        this.timer.schedule(new OverlayTimeoutTask(this), delay);
        // post queues BitmapTask on the view's message queue, so it runs on the UI thread rather
        // than the caller's.
        this.post(new BitmapTask(this, bitmap, 16));
    }

    public final void setChannelId(String channelId) {
        // Stores the id and fetches at once, so every call starts a new definition request.
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.channelId = channelId;
        this.getWatermarkDefinition();
    }

    /**
     * User and channel id are added only when the user has an analytics id. If reading them
     * throws, the exception message is stored instead. The event is logged in every case, possibly
     * with an empty bundle.
     */
    public final void reportDefinitionError() {
        Bundle bundle = new Bundle();
        try {
            User user = (User)AppUtils.getUserSegment(this.getContext());
            if (user != null && user.getAnalyticsId() != null) {
                bundle.putString("user", user.getAnalyticsId());
                String channelId = this.channelId;
                if (channelId == null) {
                    Intrinsics.throwUninitializedProperty("channelId");
                    throw null;
                }
                bundle.putString("channelId", channelId);
            }
        }
        catch (Exception exception) {
            bundle.putString("exception", exception.getMessage());
        }
        FirebaseAnalytics.getInstance((Context)this.getContext()).logEvent("overlayDefinitionError", bundle);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending timeout so it cannot run after the view has left the window.
        this.cancelTimer();
    }

    public WatermarkView(Context context) {
        // Passes null attributes, so no XML attributes apply to this view.
        super(context, null);
    }
}
