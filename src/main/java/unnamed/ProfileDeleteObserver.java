package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import kotlin.jvm.functions.Function0;

/**
 * Result of a profile request (deleting a profile, setting its PIN): onDeleted runs when the server
 * accepted it, onFailed after any error has been shown.
 */
public final class ProfileDeleteObserver extends ApiResponseObserver<BaseResponse> {
    public final Function0<?> onDeleted;
    public final Function0<?> onFailed;

    public ProfileDeleteObserver(Context context, Function0<?> onDeleted, Function0<?> onFailed) {
        super(context);
        this.onDeleted = onDeleted;
        this.onFailed = onFailed;
    }

    @Override // ApiResponseObserver
    public final void onResult(BaseResponse response, ErrorModel errorModel) {
        super.onResult(response, errorModel);
        if (errorModel == null) {
            onDeleted.invoke();
        } else {
            onFailed.invoke();
        }
    }
}
