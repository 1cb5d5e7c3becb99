package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.strictmode.Violation;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.conviva.apptracker.event.NetworkData;
import com.conviva.apptracker.internal.session.Session;
import com.conviva.apptracker.internal.tracker.TrackerControllerImpl;
import com.conviva.apptracker.network.CollectorCookieJar;
import com.conviva.apptracker.tracker.SessionState;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.google.gson.Gson;
import com.microsoft.clarity.k.M;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of 21 actions chosen by type. The classes of target and argument must match the chosen
 * case, or a cast fails with ClassCastException.
 */
public final class ActionRunnable2 implements Runnable {

    public final Object target;
    public final Object argument;
    public final int type;

    public ActionRunnable2(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        switch (type) {
            case 0:
                // Both values are null-checked under their parameter names before the listener is
                // called.
                final ViolationReporter.Policy policy = (ViolationReporter.Policy) target;
                final Violation violation = (Violation) argument;
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                policy.listener.onViolation();
                break;
            case 1:
                final androidx.media3.exoplayer.h h2 = (androidx.media3.exoplayer.h) target;
                final androidx.media3.exoplayer.n message = (androidx.media3.exoplayer.n) argument;
                int ignored = androidx.media3.exoplayer.h.i0;
                Objects.requireNonNull(h2);
                try {
                    h2.b(message);
                } catch (ExoPlaybackException ex) {
                    // Logged, then rethrown unchecked, because run() cannot throw a checked
                    // exception.
                    Log2.d("Unexpected error delivering message on external thread.", (Throwable) ex);
                    throw new RuntimeException((Throwable) ex);
                }
                break;
            case 2:
                final androidx.media3.exoplayer.m.a callback = ((androidx.media3.exoplayer.m.a) target);
                final Pair pair3 = (Pair) argument;
                callback.this$0.h.K((Integer) pair3.first, (androidx.media3.exoplayer.source.i.b) pair3.second);
                break;
            case 3:
                final androidx.media3.exoplayer.audio.c.a dispatcher = (androidx.media3.exoplayer.audio.c.a) target;
                final AudioTrackState audioTrackState = (AudioTrackState) argument;
                final androidx.media3.exoplayer.audio.c listener = dispatcher.b;
                int version = ArrayUtil.VERSION;
                listener.s(audioTrackState);
                break;
            case 4:
                final androidx.media3.exoplayer.audio.c.a dispatcher2 = (androidx.media3.exoplayer.audio.c.a) target;
                final Exception error = (Exception) argument;
                final androidx.media3.exoplayer.audio.c listener2 = dispatcher2.b;
                int version2 = ArrayUtil.VERSION;
                listener2.n(error);
                break;
            case 5:
                final androidx.media3.exoplayer.audio.c.a dispatcher3 = (androidx.media3.exoplayer.audio.c.a) target;
                final AudioSink.a skippedSilenceSet = (AudioSink.a) argument;
                final androidx.media3.exoplayer.audio.c listener3 = dispatcher3.b;
                int version3 = ArrayUtil.VERSION;
                listener3.j(skippedSilenceSet);
                break;
            case 6:
                final androidx.media3.exoplayer.hls.playlist.a.b b = (androidx.media3.exoplayer.hls.playlist.a.b) target;
                final Uri uri = (Uri) argument;
                b.i = false;
                b.d(uri);
                break;
            case 7:
                CommonUtils.rejectNonNull(target);
                final androidx.media3.exoplayer.source.i.b unused = AdsMediaSource.k;
                throw null;
            case 8:
                final Notifier.Target g = (Notifier.Target) target;
                final Notification notification = (Notification) argument;
                Objects.requireNonNull(g);
                notification.deliver();
                break;
            case 9:
                final ErrorListener.Dispatcher errorDispatcher = (ErrorListener.Dispatcher) target;
                final Exception error6 = (Exception) argument;
                final ErrorListener errorListener = errorDispatcher.listener;
                int version4 = ArrayUtil.VERSION;
                errorListener.onError(error6);
                break;
            case 10:
                final Session session = (Session) target;
                final SessionState stateNew = (SessionState) argument;
                Session.a(session, stateNew);
                break;
            case 11:
                final TrackerControllerImpl trackerControllerImpl = (TrackerControllerImpl) target;
                final Map additionalData = (Map) argument;
                TrackerControllerImpl.r(trackerControllerImpl, additionalData);
                break;
            case 12:
                final TrackerControllerImpl trackerControllerImpl1 = (TrackerControllerImpl) target;
                final NetworkData networkData = (NetworkData) argument;
                TrackerControllerImpl.l(trackerControllerImpl1, networkData);
                break;
            case 13:
                final TrackerControllerImpl trackerControllerImpl2 = (TrackerControllerImpl) target;
                final String sessionId = (String) argument;
                TrackerControllerImpl.m(trackerControllerImpl2, sessionId);
                break;

            case 14:
                final CollectorCookieJar collectorCookieJar = (CollectorCookieJar) target;
                final Collection wrappedCookies = (Collection) argument;
                CollectorCookieJar.b(collectorCookieJar, wrappedCookies);
                break;
            case 15:
                final ProductDetailFragment f = (ProductDetailFragment) target;
                final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = (ViewTreeObserver.OnScrollChangedListener) argument;
                f.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
                break;
            case 16:

                final Context hostActivity2 = (Context) target;
                final ErrorModel generalErrorMessage = (ErrorModel) argument;

                // The login preference is dropped and login data is requested before the user is
                // told and sent to the splash screen.
                AppUtils.removePref(hostActivity2, "dtislogin");
                AppUtils.requestLoginData(hostActivity2);

                // The text shows as the message followed by the code in parentheses.
                Toast.makeText(hostActivity2, generalErrorMessage.message + " (" + generalErrorMessage.code + ")", Toast.LENGTH_LONG).show();

                final Intent intent = new Intent(hostActivity2, SplashActivity.class);
                // Required when the context is not an Activity; starting an activity from such a
                // context fails without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                hostActivity2.startActivity(intent);
                break;
            case 17:
                final DownloadsViewModel downloadsViewModel = (DownloadsViewModel) target;
                final List contents = (List) argument;

                downloadsViewModel.contentsLive.update(contents);
                break;
            case 18:
                final FeaturedCategoryListAdapter s = (FeaturedCategoryListAdapter) target;
                final FeaturedCategoriesData featuredCategoriesData = (FeaturedCategoriesData) argument;

                s.items.remove(featuredCategoriesData);
                s.g();
                break;
            case 19:
                final Context context = (Context) target;
                final String message1 = (String) argument;
                final Gson gson = AppUtils.GSON;

                Toast.makeText(context, (CharSequence) message1, Toast.LENGTH_SHORT).show();
                break;

            case 20:
                final Map.Entry e = (Map.Entry) target;
                final CallbackResult result = (CallbackResult) argument;
                // The callback is the entry's key, not its value.
                ResultCallback resultCallback = (ResultCallback) e.getKey();
                resultCallback.onResult(result);
                break;
            default:
                // Any type outside 0 to 20 lands here, so target must be a WebView and argument an
                // M.
                M.b((WebView) target, (M) argument);
                break;
        }
    }
}
