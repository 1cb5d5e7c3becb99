package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.android.volley.VolleyError;
import com.cyneria.iq.mobil.ForgotPasswordWithSmsValidationActivity;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * One class serves many single-method callbacks; the type field picks the behaviour, and each
 * shared INSTANCE_n fixes one type. Methods that look at type treat every unlisted value as their
 * default case.
 */
public final class DispatchHandler implements IntConstants, at, MediaCodecUtil.e, uf0, ResultListener, OnSuccessListener, OnEventTrackingSucceededListener, OnFailureListener, Response.ErrorListener, ThrowingConsumer, ExceptionHandler, rc2.a, StateWatcher.Listener, ValueSource.Extractor {
    public static final DispatchHandler INSTANCE_0 = new DispatchHandler(0);
    public static final DispatchHandler INSTANCE_1 = new DispatchHandler(1);
    public static final DispatchHandler INSTANCE_2 = new DispatchHandler(2);
    public static final DispatchHandler INSTANCE_3 = new DispatchHandler(3);
    public static final DispatchHandler INSTANCE_5 = new DispatchHandler(5);
    public static final DispatchHandler INSTANCE_6 = new DispatchHandler(6);
    public static final DispatchHandler INSTANCE_7 = new DispatchHandler(7);
    public static final DispatchHandler INSTANCE_8 = new DispatchHandler(8);
    public static final DispatchHandler INSTANCE_9 = new DispatchHandler(9);
    public static final DispatchHandler INSTANCE_10 = new DispatchHandler(10);
    public static final DispatchHandler INSTANCE_11 = new DispatchHandler(11);
    public static final DispatchHandler INSTANCE_12 = new DispatchHandler(12);
    public static final DispatchHandler INSTANCE_13 = new DispatchHandler(13);
    public static final DispatchHandler INSTANCE_14 = new DispatchHandler(14);
    public static final DispatchHandler INSTANCE_15 = new DispatchHandler(15);
    public static final DispatchHandler INSTANCE_16 = new DispatchHandler(16);
    public static final DispatchHandler INSTANCE_17 = new DispatchHandler(17);
    public static final DispatchHandler INSTANCE_18 = new DispatchHandler(18);
    public static final DispatchHandler INSTANCE_19 = new DispatchHandler(19);
    public static final DispatchHandler INSTANCE_20 = new DispatchHandler(20);
    public static final DispatchHandler INSTANCE_21 = new DispatchHandler(21);
    public final int type;

    @Override
    public final void accept(Object obj) {
        // Type 1 calls a() on the argument and type 3 releases its b field. Every other type casts
        // the argument to Throwable and does nothing with it.
        switch (this.type) {
            case 1:
                ((androidx.media3.exoplayer.drm.b.a) obj).a();
                return;
            case 3:
                ((androidx.media3.exoplayer.source.p.b) obj).b.release();
                return;
            default: {
                Throwable error = (Throwable) obj;
                int[] indexTable = AccountFragment.INDEX_TABLE;
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Each type casts obj to a different class, so pairing an instance with the wrong argument
        // fails with ClassCastException.
        switch (this.type) {
            case 6:
                return ((SqlDatabase) obj).isInTransaction();
            case 7:
                return ((DataHolder) obj).getData();
            case 13:
                return ((ProductPagingDataSource) obj).errorMessage;
            case 14:
                return ((ListingDataSource) obj).items;
            case 15:
                return ((DailySportsDataSource) obj).pageNumber;
            case 16:
                return ((DailySportsDataSource) obj).blackOutData;
            case 18: {
                Cursor cursor = (Cursor) obj;
                int maxRetries = rc2.MAX_RETRIES;
                // Reads column 0 of the next row as a long. A cursor with no further row yields
                // 0L, never null.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            default: {
                Throwable error = (Throwable) obj;
                int maxRetries = rc2.MAX_RETRIES;
                // Every type not listed above throws, with the given Throwable kept as the cause,
                // so apply never returns for those types.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", error);
            }
        }
    }

    @Override
    public final String getInstallerName(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name becomes the empty string, so callers never see null. Only non-null
        // names are passed through FirebaseCommonRegistrar.b.
        return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
    }

    @Override
    public final StreamSource[] g(Uri uri, Map map) {
        switch (this.type) {
            case 4: {
                int defaultValue = DefaultValues.DEFAULT_VALUE;
                break;
            }
            default: {
                int defaultValue = DefaultValues.DEFAULT_VALUE;
                break;
            }
        }
        return createSources();
    }

    /**
     * Each call builds a new one-element array. Type 4 yields a ContainerStreamSource; every other
     * type yields a PacketStreamSource with an empty reader list and MediaFormat2(0L).
     */
    public final StreamSource[] createSources() {
        switch (this.type) {
            case 4: {
                StreamSource[] sources = new StreamSource[1];
                Object defaultConfig = ContainerStreamSource.DEFAULT_CONFIG;
                sources[0] = new ContainerStreamSource(ParserProvider.Factory.DEFAULT, 2);
                return sources;
            }
            default: {
                StreamSource[] sources = new StreamSource[1];
                ParserProvider.Factory factory = ParserProvider.Factory.DEFAULT;
                MediaFormat2 mediaFormat2 = new MediaFormat2(0L);
                int listValue = com.google.common.collect.e.a_4;
                com.google.common.collect.e emptyList = com.google.common.collect.l.EMPTY;
                ReaderFactory readerFactory = new ReaderFactory(0, emptyList);
                sources[0] = new PacketStreamSource(1, 1, factory, mediaFormat2, readerFactory);
                return sources;
            }
        }
    }

    public DispatchHandler(int i) {
        this.type = i;
    }

    @Override
    public final uf0 a(ParserProvider.Factory factory) {
        int defaultValue = DefaultValues.DEFAULT_VALUE;
        return this;
    }

    @Override
    public final void onLoadError(Exception exc) {
    }

    public final String describeRequest(gx dataSpec) {
        int initialValue = ConstantsHolder.INITIAL_VALUE;
        String key = dataSpec.h;
        // A non-null dataSpec.h takes precedence; otherwise the string form of dataSpec.a is used.
        return key == null ? dataSpec.a.toString() : key;
    }

    @Override
    public final int e(Object obj) {
        Pattern pattern = MediaCodecUtil.a;
        // The prefix match is case-sensitive: a name starting with "OMX.google" gives 1, any other
        // name gives 0.
        return ((androidx.media3.exoplayer.mediacodec.e) obj).a_4.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final uf0 f(boolean z) {
        // The flag is not stored; the same instance comes back.
        int defaultValue = DefaultValues.DEFAULT_VALUE;
        return this;
    }

    @Override
    public final void onStateChanged(StateEvent stateEvent) {
        int state = StateRegistry.STATE;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public final void onFailure(Exception exc) {
        int resultCode = SmsVerificationActivity.RESULT_CODE;
    }

    @Override
    public final void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
        GlobalState state = GlobalState.instance;
    }

    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        int resultCode = ForgotPasswordWithSmsValidationActivity.RESULT_CODE;
    }
}
