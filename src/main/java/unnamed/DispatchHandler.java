/*
 * One class implements many unrelated callback interfaces, and each instance's type number picks
 * its behavior. The shared constants are ready-made instances for each number. Only accept and
 * apply branch on type: accept handles the DRM case for type 1, and apply picks which field of a
 * paging or sports data source to return. buildCacheKey works the same for every instance. The
 * error, failure and success callbacks only read static values and return.
 */
package unnamed;

import com.android.volley.Response;


import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.android.volley.VolleyError;
import com.cyneria.iq.mobil.ForgotPasswordWithSmsValidationActivity;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;


public final class DispatchHandler implements IntConstants, CacheKeyFactory, androidx.arch.core.util.Function<Object, Object>, OnSuccessListener, OnEventTrackingSucceededListener, OnFailureListener, Response.ErrorListener, io.reactivex.functions.Consumer<Object>, androidx.media3.common.util.Consumer<Object> {
    /**
     * Each constant is one shared instance whose number selects the branch in accept and apply.
     * consentFailureListener carries type 4.
     */
    public static final DispatchHandler KIND_0 = new DispatchHandler(0);
    public static final DispatchHandler KIND_1 = new DispatchHandler(1);
    public static final DispatchHandler KIND_2 = new DispatchHandler(2);
    public static final DispatchHandler consentFailureListener = new DispatchHandler(4);
    public static final DispatchHandler KIND_5 = new DispatchHandler(5);
    public static final DispatchHandler KIND_6 = new DispatchHandler(6);
    public static final DispatchHandler KIND_7 = new DispatchHandler(7);
    public static final DispatchHandler KIND_8 = new DispatchHandler(8);
    public static final DispatchHandler KIND_9 = new DispatchHandler(9);
    public static final DispatchHandler KIND_10 = new DispatchHandler(10);
    public static final DispatchHandler KIND_11 = new DispatchHandler(11);
    public static final DispatchHandler KIND_12 = new DispatchHandler(12);
    public static final DispatchHandler KIND_13 = new DispatchHandler(13);
    public static final DispatchHandler KIND_14 = new DispatchHandler(14);
    public static final DispatchHandler KIND_15 = new DispatchHandler(15);
    public static final DispatchHandler KIND_16 = new DispatchHandler(16);
    public static final DispatchHandler KIND_17 = new DispatchHandler(17);
    public static final DispatchHandler KIND_18 = new DispatchHandler(18);
    public static final DispatchHandler KIND_19 = new DispatchHandler(19);
    public static final DispatchHandler KIND_20 = new DispatchHandler(20);
    public static final DispatchHandler KIND_21 = new DispatchHandler(21);
    /**
     * Set once in the constructor and never changed.
     */
    public final int type;

    @Override
    public final void accept(Object obj) {
        // Type 1 reports loaded DRM keys. Every other type casts the argument to Throwable and does
        // nothing with it.
        switch (this.type) {
            case 1:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
            default: {
                Throwable error = (Throwable) obj;
                int[] indexTable = AccountFragment.logoutContentIds;
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Type 13 reads errorMessage from a ProductPagingDataSource, 14 reads items from a
        // ProductsPagingSource, and 15 reads pageNumber. Every other type, including 0, falls to
        // the default and reads blackOutData. For example, KIND_2 given anything other than a
        // DailySportsDataSource fails with ClassCastException.
        switch (this.type) {
            case 13:
                return ((ProductPagingDataSource) obj).errorMessage;
            case 14:
                return ((ProductsPagingSource) obj).items;
            case 15:
                return ((DailySportsDataSource) obj).pageNumber;
            default:
                return ((DailySportsDataSource) obj).blackOutData;
        }
    }

    /**
     * The number passed here is the only state and decides which switch branch runs later.
     */
    public DispatchHandler(int i) {
        this.type = i;
    }

    public final void onLoadError(Exception exc) {
    }

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        String key = dataSpec.key;
        // A non-null dataSpec.key takes precedence; otherwise the string form of the uri is used.
        return key == null ? dataSpec.uri.toString() : key;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public final void onFailure(Exception exc) {
        int resultCode = SmsVerificationActivity.defaultValue;
    }

    @Override
    public final void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
        GlobalState state = GlobalState.instance;
    }

    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        int resultCode = ForgotPasswordWithSmsValidationActivity.defaultCode;
    }
}
