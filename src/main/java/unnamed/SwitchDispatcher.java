/*
 * One callback class implements many listener and function interfaces, with shared static
 * instances for fixed mode numbers. apply reads a field or property from its argument according to
 * mode and treats any unmatched mode as a cursor advance. invoke reports a release timeout to a
 * player listener, and the other callbacks only cast or read a static value.
 */
package unnamed;

import com.android.volley.Response;

import android.database.Cursor;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.android.volley.VolleyError;
import com.cyneria.iq.mobil.ForgotPasswordWithSmsValidationActivity;
import com.cyneria.iq.mobil.GlobalState;
import com.google.android.gms.tasks.OnFailureListener;


// Shared callback object; the mode chosen at construction selects the behaviour of each switch.
public final class SwitchDispatcher implements ListenerSet.Event<Player.Listener>, DrmSessionManager.DrmSessionReference, io.reactivex.functions.Consumer<Object>, OnFailureListener, OnEventTrackingFailedListener, Response.ErrorListener, Mapper {
    public static final SwitchDispatcher INSTANCE_0 = new SwitchDispatcher(0);
    public static final SwitchDispatcher INSTANCE_1 = new SwitchDispatcher(1);
    public static final SwitchDispatcher INSTANCE_2 = new SwitchDispatcher(2);
    public static final SwitchDispatcher INSTANCE_3 = new SwitchDispatcher(3);
    public static final SwitchDispatcher INSTANCE_7 = new SwitchDispatcher(7);
    public static final SwitchDispatcher INSTANCE_9 = new SwitchDispatcher(9);
    public static final SwitchDispatcher INSTANCE_10 = new SwitchDispatcher(10);
    public static final SwitchDispatcher INSTANCE_11 = new SwitchDispatcher(11);
    public static final SwitchDispatcher INSTANCE_12 = new SwitchDispatcher(12);
    public static final SwitchDispatcher modeThirteen = new SwitchDispatcher(13);
    public static final SwitchDispatcher modeFourteen = new SwitchDispatcher(14);
    public static final SwitchDispatcher BOX_VALUE = new SwitchDispatcher(15);
    public static final SwitchDispatcher modeSixteen = new SwitchDispatcher(16);
    public static final SwitchDispatcher SHOW_CASE_LIVE_DATA = new SwitchDispatcher(17);
    public static final SwitchDispatcher DAILY_LIVE_DATA = new SwitchDispatcher(18);
    public static final SwitchDispatcher cursorMoveToNext = new SwitchDispatcher(21);
    /**
     * Mode 19 has no case in apply, so calling apply on this instance advances a cursor.
     */
    public static final SwitchDispatcher FAILURE_LISTENER = new SwitchDispatcher(19);
    public static final SwitchDispatcher INSTANCE_22 = new SwitchDispatcher(22);
    public static final SwitchDispatcher INSTANCE_23 = new SwitchDispatcher(23);
    public static final SwitchDispatcher INSTANCE_24 = new SwitchDispatcher(24);
    public static final SwitchDispatcher INSTANCE_25 = new SwitchDispatcher(25);
    /**
     * Only apply reads the mode; every other callback behaves the same for all instances.
     */
    public final int mode;

    /**
     * Any int is accepted; a mode with no case in apply behaves like 21.
     */
    public SwitchDispatcher(int selector) {
        this.mode = selector;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.mode) {
            case 14:
                // Each case casts value to the type its mode expects, so an argument of another
                // type throws ClassCastException.
                return ((ProductPagingDataSource) value).initialLoadState;
            case 15:
                // The long field is boxed to a Long so it can be returned as Object.
                return ((kotlin.jvm.internal.Ref.LongRef) value).element;
            case 16:
                return ((ProductsPagingSource) value).result;
            case 17:
                return ((DailySportsDataSource) value).showCaseLiveData;
            case 18:
                return ((DailySportsDataSource) value).dailyLiveData;
            case 21:
            // Every mode not listed above ends here: value must be a Cursor, and the result is a
            // boxed Boolean saying whether the cursor moved to another row.
            default:
                return ((Cursor) value).moveToNext();
        }
    }

    @Override
    public final void invoke(Player.Listener playerListener) {
        // Wraps an ExoTimeoutException for a release operation in an unexpected
        // ExoPlaybackException with the timeout error code; each invocation builds a new error.
        playerListener.onPlayerError(ExoPlaybackException.createForUnexpected(
                new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE), PlaybackException.ERROR_CODE_TIMEOUT));
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable throws ClassCastException; otherwise the error is
        // dropped.
        Throwable e = (Throwable) value;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public final void onFailure(Exception exc) {
        // Reading the static field can trigger initialization of that activity class; the failure
        // itself is ignored.
        int state = ForgotPasswordWithSmsValidationActivity.defaultCode;
    }

    @Override
    public final void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
        GlobalState state = GlobalState.instance;
    }

    @Override
    public final void release() {
    }
}
