package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;

import androidx.media3.exoplayer.drm.DefaultDrmSession;
import androidx.media3.exoplayer.offline.DownloadHelper;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.internal.remoteconfiguration.ConfigurationFetcher;
import com.conviva.apptracker.internal.tracker.Tracker;
import com.conviva.playerinterface.CVExoPlayerListener;
import com.conviva.playerinterface.CVMediaExoPlayerListener;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.tod.mobil.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/**
 * Runs one of several fixed actions on target, chosen by kind. Each kind expects a specific target
 * type, and a mismatch throws ClassCastException.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Takes the outer monitor before the inner one. Any other code locking both must use the same
     * order or it can deadlock.
     */
    private final void resetState() {
        androidx.room.c tracker = (androidx.room.c) target;
        synchronized (tracker) {
            tracker.f = false;
            androidx.room.c.b tableTracker = tracker.h;
            synchronized (tableTracker) {
                Arrays.fill(tableTracker.b, false);
                tableTracker.d = true;
            }
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            Activity activity = (Activity) this.target;
            // A finishing activity is left alone.
            if (!activity.isFinishing()) {
                Class<?> threadClass = ActivityRecreateHelper.activityThreadClass;
                boolean relaunched = false;
                // From API 28 a plain recreate is used, and the reflective path below is skipped.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate();
                    return;
                }
                // The reflective path runs only when the required methods were found. Otherwise it
                // falls straight to recreate.
                if ((!ActivityRecreateHelper.needsRelaunchCall() || ActivityRecreateHelper.requestRelaunchActivityMethod != null)
                        && (ActivityRecreateHelper.performStop2ParamsMethod != null || ActivityRecreateHelper.performStop3ParamsMethod != null)) {
                    try {
                        Object token = ActivityRecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The callbacks are registered before the relaunch so they can see
                                // the lifecycle events it triggers.
                                ActivityRecreateHelper.LifecycleCheckCallbacks callbacks = new ActivityRecreateHelper.LifecycleCheckCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = ActivityRecreateHelper.mainHandler;
                                handler.post(new SetRecreatingTokenTask(callbacks, token));
                                try {
                                    if (ActivityRecreateHelper.needsRelaunchCall()) {
                                        Method method = ActivityRecreateHelper.requestRelaunchActivityMethod;
                                        method.invoke(activityThread, new Object[]{token, null, null, 0, false, null, null, false, false});
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Unregistration is posted even when invoke throws, so the
                                    // callbacks never stay registered.
                                    handler.post(new UnregisterCallbacksTask(application, callbacks));
                                }
                                // Set only after a relaunch completed. Any exception above leaves
                                // it false and leads to a normal recreate.
                                relaunched = true;
                            }
                        }
                    } catch (Throwable error) {
                        // falls back to a plain recreate below
                    }
                }
                if (!relaunched) {
                    activity.recreate();
                    return;
                }
                return;
            }
            return;
        } else if (i == 1) {
            androidx.emoji2.text.f.b loader = (androidx.emoji2.text.f.b) this.target;
            synchronized (loader.d) {
                // If the callback was already cleared, the font is not loaded at all.
                if (loader.h == null) {
                    return;
                }
            }
            try {
                FontQueryResult font = loader.d();
                int resultCode = font.resultCode;
                if (resultCode == 2) {
                    synchronized (loader.d) {
                    }
                }
                // Any result other than 0 becomes an exception, which the catch below passes to
                // the callback.
                if (resultCode != 0) {
                    throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                }
                androidx.emoji2.text.h metadataRepo;
                try {
                    int limit = TraceHelper.labelLimit;
                    // Sections are nested, and each end sits in a finally, so begin and end stay
                    // paired even when reading fails.
                    TraceHelper.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    androidx.emoji2.text.f.a fontHelper = loader.c;
                    Context context = loader.a;
                    Objects.requireNonNull(fontHelper);
                    Typeface typeface = TypefaceFactory.impl.createFromFontInfo(context, new FontQueryResult[]{font}, 0);
                    ByteBuffer buffer = FontFileUtil.mmap(loader.a, font.uri);
                    // Either a missing buffer or a missing typeface aborts the load through the
                    // error path.
                    if (buffer == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                    }
                    try {
                        TraceHelper.Section.begin("EmojiCompat.MetadataRepo.create");
                        metadataRepo = new androidx.emoji2.text.h(typeface, EmojiMetadataReader.read(buffer));
                    } finally {
                        TraceHelper.Section.end();
                    }
                } finally {
                    TraceHelper.Section.end();
                }
                synchronized (loader.d) {
                    // The callback is read under the lock because it can be cleared concurrently.
                    // A cleared callback means the result is dropped.
                    androidx.emoji2.text.c.h callback = loader.h;
                    if (callback != null) {
                        callback.b(metadataRepo);
                    }
                }
                // loader.b() runs on both the success path and the error path.
                loader.b();
            } catch (Throwable error) {
                synchronized (loader.d) {
                    androidx.emoji2.text.c.h callback = loader.h;
                    if (callback != null) {
                        callback.a(error);
                    }
                }
                loader.b();
            }
            return;
        } else if (i == 2) {
            ((DefaultDrmSession) this.target).e(null);
            return;
        } else if (i == 3) {
            ((TrackStateController) this.target).refresh();
            return;
        } else if (i == 4) {
            DownloadHelper downloadHelper = (DownloadHelper) this.target;
            DownloadHelper.a callback = downloadHelper.h;
            // Throws if no callback is set on the helper.
            Objects.requireNonNull(callback);
            callback.a(downloadHelper);
            return;
        } else if (i == 5) {
            ((DownloadServiceLauncher.PendingUpdate) this.target).apply();
            return;
        } else if (i == 6) {
            ((androidx.media3.exoplayer.source.m) this.target).A();
            return;
        } else if (i != 7) {
            switch (i) {
                case 8:
                    ((DelegatingTask) this.target).delegate.perform();
                    return;
                case 9:
                    ConvivaAppAnalytics.a((Context) this.target);
                    return;
                case 10:
                    ConfigurationFetcher.b((ConfigurationFetcher) this.target);
                    return;
                case 11:
                    Tracker.a((Tracker) this.target);
                    return;
                case 12:
                    CVExoPlayerListener.w((CVExoPlayerListener) this.target);
                    return;
                case 13:
                    CVMediaExoPlayerListener.w((CVMediaExoPlayerListener) this.target);
                    return;
                case 14:
                    ProductDetailFragment2 fragment = (ProductDetailFragment2) this.target;
                    int page = ProductDetailFragment2.initialPage;
                    AppUtils.showInfoMessage(fragment.getResources().getString(R.string.info_download_not_completed_yet), fragment.requireContext());
                    return;
                case 15:
                    GlobalState globalState = (GlobalState) this.target;
                    Objects.requireNonNull(globalState);
                    ObsalioInitializer.initialize(globalState);
                    return;
                // Any other kind, including 16 and values above 20, reaches the inner default.
                default:
                    switch (i) {
                        case 17:
                            EndIconDelegate.applyUpdate((EndIconDelegate) this.target);
                            return;
                        case 18:
                            com.google.firebase.installations.a installations = (com.google.firebase.installations.a) this.target;
                            installations.d(false);
                            return;
                        case 19:
                            FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                            // Runs only when the check on g returns true.
                            if (firebaseMessaging.g.b()) {
                                firebaseMessaging.g();
                                return;
                            }
                            return;
                        case 20:
                            ToggleController.Callback controllerCallback = (ToggleController.Callback) this.target;
                            ToggleController.setActive(controllerCallback.outer, false);
                            return;
                        default:
                            com.microsoft.clarity.i.r.b((com.microsoft.clarity.i.r) this.target);
                            return;
                    }
            }
        } else {
            // Kind 7 only.
            resetState();
        }
    }

    /**
     * The argument order is target then kind, the reverse of the field order.
     */
    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
