package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import androidx.paging.PageKeyedDataSource;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.iq.mobil.provider.view.sport.adapter.DailyMatchViewHolder;
import com.cyneria.iq.models.ProductOfferModelNew;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.gson.Gson;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * One class serves many single-method interfaces. Each shared instance has a fixed kind, and
 * methods branch on it. Callers must pick the instance whose kind matches the method, because
 * unmatched kinds fall to default branches that cast the input differently.
 */
public final class DispatchFunctions implements ListenerDispatcher.ListenerInvocation, Consumer, MediaCodecUtil.e, MetadataFormats.FramePredicate, MediaSourceFactory, ResultListener, LiveBlackoutHelper.OfferCallback, OnSessionTrackingFailedListener, OnSuccessListener, ThrowingConsumer, OnFailureListener, CursorLoader.CursorCallback, LibraryVersion.Extractor, Function, Continuation, SuccessContinuation {
    public static final DispatchFunctions function0;
    public static final DispatchFunctions function1;
    public static final DispatchFunctions function2;
    public static final DispatchFunctions function3;
    public static final DispatchFunctions function4;
    public static final DispatchFunctions function5;
    public static final DispatchFunctions function6;
    public static final DispatchFunctions function7;
    public static final DispatchFunctions function8;
    public static final DispatchFunctions function9;
    public static final DispatchFunctions function10;
    public static final DispatchFunctions function11;

    /**
     * Set once; functionN always holds kind N.
     */
    public final int kind;
    public static final DispatchFunctions function12;
    public static final DispatchFunctions function13;
    public static final DispatchFunctions function14;
    public static final DispatchFunctions function15;
    public static final DispatchFunctions function16;
    public static final DispatchFunctions function17;
    public static final DispatchFunctions function18;
    public static final DispatchFunctions function19;
    public static final DispatchFunctions function20;
    public static final DispatchFunctions function21;
    public static final DispatchFunctions function22;
    public static final DispatchFunctions function23;
    public static final DispatchFunctions function24;
    public static final DispatchFunctions function25;


    static {
        function0 = new DispatchFunctions(0);
        function1 = new DispatchFunctions(1);
        function2 = new DispatchFunctions(2);
        function3 = new DispatchFunctions(3);
        function4 = new DispatchFunctions(4);
        function5 = new DispatchFunctions(5);
        function6 = new DispatchFunctions(6);
        function7 = new DispatchFunctions(7);
        function8 = new DispatchFunctions(8);
        function9 = new DispatchFunctions(9);
        function10 = new DispatchFunctions(10);
        function11 = new DispatchFunctions(11);
        function12 = new DispatchFunctions(12);
        function13 = new DispatchFunctions(13);
        function14 = new DispatchFunctions(14);
        function15 = new DispatchFunctions(15);
        function16 = new DispatchFunctions(16);
        function17 = new DispatchFunctions(17);
        function18 = new DispatchFunctions(18);
        function19 = new DispatchFunctions(19);
        function20 = new DispatchFunctions(20);
        function21 = new DispatchFunctions(21);
        function22 = new DispatchFunctions(22);
        function23 = new DispatchFunctions(23);
        function24 = new DispatchFunctions(24);
        function25 = new DispatchFunctions(25);
    }

    public DispatchFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object in) {
        switch (this.kind) {
            case 1: {
                ((androidx.media3.exoplayer.drm.b.a)in).b();
                return;
            }
            case 13: {
                Boolean isLoggedIn = (Boolean)in;
                int[] logoutContentIds = AccountFragment.logoutContentIds;
                // Only true submits an AddressUtils task to the session's executor. False does
                // nothing.
                if(isLoggedIn.booleanValue()) {
                    Gson gson = AppUtils.gson;
                    AppSession session = AppSession.getInstance();
                    AddressUtils addressUtils = new AddressUtils();
                    ((TaskExecutor)session.delegate).submit(addressUtils);
                }

                return;
            }
            // Any other kind casts the input to Throwable and otherwise ignores it.
            default: {
                Throwable error = (Throwable)in;
                int viewType = DailyMatchViewHolder.VIEW_TYPE;
                return;
            }
        }
    }

    @Override
    public final Object apply(Object input) {
        // Kinds 7 to 19 read a flag or load state from the input type that matches the kind.
        switch(this.kind) {
            case 7: {
                return ((SqlDatabase)input).isWriteAheadLoggingEnabled();
            }
            case 8: {
                return ((PageKeyedDataSource)input).getState();
            }
            case 12: {
                return ((LiveChannelsDataSource)input).loadState;
            }
            case 14: {

                return ((ProductPagingDataSource)input).initialLoadState;
            }
            case 15: {

                return ((SearchProductsDataSource)input).initialLoadState;
            }
            case 18: {

                return ((DailySportsDataSource)input).blackOutUpdate;
            }
            case 19: {

                return ((LiveSportsDataSource)input).loadState;
            }
            case 20: {
                Throwable error = (Throwable)input;
                int maxRetries = CursorLoader.MAX_RETRIES;
                // Kind 20 always throws, wrapping the cause as a SynchronizationException.
                throw new SynchronizationException("Timed out while trying to open db.", error);
            }
            case 21: {
                Cursor cursor = (Cursor)input;
                int maxRetries = CursorLoader.MAX_RETRIES;
                // Kind 21 returns the first column of the next row as a long, or null when no row
                // is left.
                if(!cursor.moveToNext()) {
                    return null;
                }

                return Long.valueOf(cursor.getLong(0));
            }
            default: {
                // Remaining kinds expect a CrashlyticsReport.
                return DataTransportCrashlyticsReportSender.a(((CrashlyticsReport)input));
            }
        }
    }

    public final SampleExtractor[] createExtractors() {
        // Kind 4 gives a container extractor with flag 16, kind 5 an Ogg extractor, and any other
        // kind a raw extractor.
        switch(this.kind) {
            case 4: {
                return new SampleExtractor[]{new ContainerExtractor(DrmSupport.Provider.DEFAULT, 16)};
            }
            case 5: {
                return new SampleExtractor[]{new OggExtractor()};
            }
            default: {
                return new SampleExtractor[]{new RawExtractor(0)};
            }
        }
    }

    @Override
    public final SampleExtractor[] createSources(Uri uri, Map headers) {
        // The result depends only on kind, as in createExtractors.
        switch(this.kind) {
            case 5: {
                int flags = FactoryConstants.DEFAULT_FLAGS;
                break;
            }
            default: {
                int flags = FactoryConstants.DEFAULT_FLAGS;
                break;
            }
        }
        return this.createExtractors();
    }

    // Maps the device's form factor to a short platform label.
    @Override
    public final String extract(Object input) {
        Context context = (Context)input;
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run in this order, so a device with several features gets the first match: tv,
        // watch, auto, embedded. No match gives an empty string.
        if(context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        else if(context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        else {
            if(!context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                // The embedded feature is checked only on API 26 and above.
                if(sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    return "embedded";
                }

                return "";
            }

            return "auto";
        }
    }

    // Prefers software codecs and ranks a raw MTK audio decoder last on older releases.
    @Override
    public final int e(Object input) {
        androidx.media3.exoplayer.mediacodec.e codecInfo = (androidx.media3.exoplayer.mediacodec.e)input;
        Pattern pattern = MediaCodecUtil.a;
        String name = codecInfo.a_4;
        // Returns 1 for names starting with OMX.google or c2.android, -1 for the raw MTK decoder
        // below API 26, and 0 for anything else.
        if(!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if(ArrayUtil.sdkInt < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }

            return 0;
        }

        return 1;
    }

    // Accepts only COMM and MLLT frames.
    @Override
    public final boolean matches(int majorVersion, int id0, int id1, int id2, int id3) {
        DispatchFunctions predicate = Id3FrameFilter.REQUIRED_FRAMES;
        // For majorVersion 2 the fourth id is not compared.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    /**
     * The listener must be an ExoPlayerWrapper.Listener.
     */
    @Override
    public final void invoke(Object listener) {
        ((ExoPlayerWrapper.Listener)listener).onRenderedFirstFrame();
    }

    /**
     * The failure, session, offer and success callbacks read a static field and have no other
     * effect.
     */
    @Override
    public final void onFailure(Exception exception) {
        int requestCode = AddSecureDeviceActivity.REQUEST_CODE;
    }

    @Override
    public final void onFinishedSessionTrackingFailed(AdjustSessionFailure failure) {
        GlobalState state = GlobalState.instance;
    }

    @Override
    public final void onOfferSelected(ProductOfferModelNew offer) {
        String usageSpecId = BlackOutInfoDialog.usageSpecId;
    }

    @Override
    public final void onSuccess(Object result) {
        Void unused = (Void)result;
        int defaultValue = SmsVerificationActivity.defaultValue;
    }

    /**
     * Returns this for every kind, and the provider is not kept.
     */
    @Override
    public final MediaSourceFactory setDrmProvider(DrmSupport.Provider provider) {
        switch(this.kind) {
            case 4: {
                int flags = FactoryConstants.DEFAULT_FLAGS;
                break;
            }
            case 5: {
                int flags = FactoryConstants.DEFAULT_FLAGS;
                break;
            }
            default: {
                int flags = FactoryConstants.DEFAULT_FLAGS;
            }
        }

        return this;
    }

    /**
     * Returns this for every kind, and the flag is not kept.
     */
    @Override
    public final MediaSourceFactory setSessionKeysEnabled(boolean enabled) {
        switch(this.kind) {
            case 4: {
                int flags = FactoryConstants.DEFAULT_FLAGS;
                break;
            }
            case 5: {
                int flags = FactoryConstants.DEFAULT_FLAGS;
                break;
            }
            default: {
                int flags = FactoryConstants.DEFAULT_FLAGS;
            }
        }

        return this;
    }

    @Override
    public final Object then(Task task) {
        Object result = TaskResults.DEFAULT;
        return 403;
    }

    @Override
    public final Task then(Object input) {
        com.google.firebase.remoteconfig.internal.a.a_2 update = (com.google.firebase.remoteconfig.internal.a.a_2)input;
        return Tasks.forResult(null);
    }
}
