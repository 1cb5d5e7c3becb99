package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import kotlin.jvm.functions.Function0;

/**
 * Answer of a profile change: "OK" runs onSuccess, anything else (or a failed request) runs
 * onFailure after the base error handling.
 */
public final class ProfileResponseObserver extends ApiResponseObserver<BaseResponse> {
    public final Function0 onSuccess;
    public final Function0 onFailure;

    public ProfileResponseObserver(Context context, Function0 onSuccess, Function0 onFailure) {
        super(context);
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onResult(BaseResponse response, ErrorModel error) {
        super.onResult(response, error);
        if (response != null && "OK".equals(response.getErrCode())) {
            if (response.getSessionKey() != null && !response.getSessionKey().isEmpty()) {
                AppUtils.saveLoginSessionKey(response.getSessionKey(), context);
            }
            onSuccess.invoke();
        } else {
            onFailure.invoke();
        }
    }
}
