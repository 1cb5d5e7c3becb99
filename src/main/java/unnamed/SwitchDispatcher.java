package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.media3.exoplayer.image.ImageDecoderException;

import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.android.volley.VolleyError;
import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.internal.emitter.Executor;
import com.cyneria.iq.mobil.ForgotPasswordWithSmsValidationActivity;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.fcm.BackendRegistrationService;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

// Shared callback object; the mode chosen at construction selects the behaviour of each switch.
public final class SwitchDispatcher implements ListenerDispatcher.ListenerInvocation, androidx.media3.exoplayer.drm.c.b, BitmapImageDecoder.ByteDecoder, DefaultExtractorSet.Extension.ConstructorProvider, ExtractorArrayFactory, ResultListener, Executor.ExceptionHandler, ValueConsumer, OnFailureListener, OnEventTrackingFailedListener, Response.ErrorListener, EventDatabase.CursorCallback, TextInputLayout.f, LibraryVersions.VersionReader, RegistrarProcessor, Mapper {
    /**
     * Each shared instance fixes one mode; the methods that branch on it read it on every call.
     */
    public static final SwitchDispatcher INSTANCE_0 = new SwitchDispatcher(0);
    public static final SwitchDispatcher INSTANCE_1 = new SwitchDispatcher(1);
    public static final SwitchDispatcher INSTANCE_2 = new SwitchDispatcher(2);
    public static final SwitchDispatcher INSTANCE_3 = new SwitchDispatcher(3);
    public static final SwitchDispatcher PACKET_EXTRACTORS = new SwitchDispatcher(5);
    public static final SwitchDispatcher INSTANCE_7 = new SwitchDispatcher(7);
    public static final SwitchDispatcher ATTACHED_DATABASES = new SwitchDispatcher(8);
    public static final SwitchDispatcher INSTANCE_9 = new SwitchDispatcher(9);
    public static final SwitchDispatcher INSTANCE_10 = new SwitchDispatcher(10);
    public static final SwitchDispatcher INSTANCE_11 = new SwitchDispatcher(11);
    public static final SwitchDispatcher INSTANCE_12 = new SwitchDispatcher(12);
    public static final SwitchDispatcher INSTANCE_13 = new SwitchDispatcher(13);
    public static final SwitchDispatcher INITIAL_LOAD_STATE = new SwitchDispatcher(14);
    public static final SwitchDispatcher BOX_VALUE = new SwitchDispatcher(15);
    public static final SwitchDispatcher HOLDER_RESULT = new SwitchDispatcher(16);
    public static final SwitchDispatcher SHOW_CASE_LIVE_DATA = new SwitchDispatcher(17);
    public static final SwitchDispatcher DAILY_LIVE_DATA = new SwitchDispatcher(18);
    public static final SwitchDispatcher LOAD_ACTIVE_CONTEXTS = new SwitchDispatcher(20);
    public static final SwitchDispatcher MOVE_TO_NEXT = new SwitchDispatcher(21);
    public static final SwitchDispatcher INSTANCE_22 = new SwitchDispatcher(22);
    public static final SwitchDispatcher INSTANCE_23 = new SwitchDispatcher(23);
    public static final SwitchDispatcher INSTANCE_24 = new SwitchDispatcher(24);
    public static final SwitchDispatcher INSTANCE_25 = new SwitchDispatcher(25);
    /**
     * Only apply, both createExtractors methods and the two DRM setters read the mode; every other
     * callback behaves the same for all instances.
     */
    public final int mode;

    public SwitchDispatcher(int selector) {
        this.mode = selector;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.mode) {
            case 8:
                return ((SqlDatabase) value).getAttachedDatabases();
            case 14:
                return ((ProductPagingDataSource) value).initialLoadState;
            case 15:
                return ((ValueBox) value).value;
            case 16:
                return ((ResultHolder) value).result;
            case 17:
                return ((DailySportsDataSource) value).showCaseLiveData;
            case 18:
                return ((DailySportsDataSource) value).dailyLiveData;
            // Selects only transport contexts that have at least one event; DISTINCT collapses the
            // one row per matching event that the join would otherwise return.
            case 20: {
                SQLiteDatabase database = (SQLiteDatabase) value;
                int i = EventDatabase.MAX_RETRIES;
                return (List) EventDatabase.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorFunctions.LOAD_CONTEXTS);
            }
            case 21:
                // Returns a boxed Boolean, false once the cursor has passed its last row.
                return ((Cursor) value).moveToNext();
            default:
                return ItemMapper.INSTANCE.map((SourceItem) value);
        }
    }

    @Override
    public final Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] order = DefaultExtractorSet.ORDER;
        // The constructor taken is the one with a single int parameter.
        return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor.class).getConstructor(int.class) : null;
    }

    @Override
    public final String extractVersion(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Builds a new one-element array on every call; every mode other than 4, 5 and 6 gets a
     * BasicExtractor.
     */
    public final ContainerExtractor[] createExtractors() {
        switch (this.mode) {
            case 4:
                return new ContainerExtractor[]{new StreamExtractor()};
            case 5:
                return new ContainerExtractor[]{new PacketExtractor()};
            case 6:
                return new ContainerExtractor[]{new FragmentExtractor(TrackParser.Factory.DEFAULT, 32)};
            default:
                return new ContainerExtractor[]{new BasicExtractor()};
        }
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        // The static reads in this class only force class initialization.
        switch (this.mode) {
            case 6: {
                int defaultValue = DefaultValues.myFactory;
                break;
            }
            default: {
                int defaultValue = DefaultValues.myFactory;
                break;
            }
        }
        return createExtractors();
    }

    /**
     * Parse failures are rethrown with both lengths to aid diagnosis, e.g. "data.length = 100,
     * input length = 80"; other IOExceptions are wrapped with no extra text.
     */
    public final Bitmap decode(byte[] data, int i) throws ImageDecoderException {
        try {
            return BitmapDecoding.decode(data, i);
        } catch (ParserException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Could not decode image data with BitmapFactory. (data.length = ");
            sb.append(data.length);
            sb.append(", input length = ").append(i).append(")");
            throw new ImageDecoderException(sb.toString(), e);
        } catch (IOException e2) {
            throw new ImageDecoderException(e2);
        }
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Listener playerListener = (PlayerEvents.Listener) listener;
        int ignored = androidx.media3.exoplayer.f.h0;
        playerListener.onPlayerError(ExoPlaybackException.b(new ExoTimeoutException(1), 1003));
    }

    @Override
    public final ExtractorArrayFactory setDRMProperties(TrackParser.Factory drmProperties) {
        switch (this.mode) {
            case 4: {
                int defaultValue = DefaultValues.myFactory;
                return this;
            }
            case 5: {
                int defaultValue = DefaultValues.myFactory;
                return this;
            }
            case 6: {
                int defaultValue = DefaultValues.myFactory;
                return this;
            }
            default: {
                int defaultValue = DefaultValues.myFactory;
                return this;
            }
        }
    }

    @Override
    public final void accept(Object value) {
        Throwable e = (Throwable) value;
        int code = ErrorDefaults.CODE;
    }

    @Override
    public final List collectComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final ExtractorArrayFactory setSessionKeysEnabled(boolean sessionKeysEnabled) {
        switch (this.mode) {
            case 4: {
                int defaultValue = DefaultValues.myFactory;
                return this;
            }
            case 5: {
                int defaultValue = DefaultValues.myFactory;
                return this;
            }
            case 6: {
                int defaultValue = DefaultValues.myFactory;
                return this;
            }
            default: {
                int defaultValue = DefaultValues.myFactory;
                return this;
            }
        }
    }

    @Override
    public final void handle(Throwable th) {
        ConvivaAppAnalytics.c(th);
    }

    @Override
    public final void onRequestError(VolleyError volleyError) {
        int defaultValue = BackendRegistrationService.DEFAULT_VALUE;
    }

    @Override
    public final void onFailure(Exception exc) {
        int state = ForgotPasswordWithSmsValidationActivity.DEFAULT_STATE;
    }

    @Override
    public final void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
        GlobalState state = GlobalState.instance;
    }

    @Override
    public final void release() {
        int value = ReleaseDefaults.VALUE;
    }
}
