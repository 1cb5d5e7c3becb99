/*
 * Turns an RxJava single result into two Kotlin callbacks: success when errCode equals "OK",
 * otherwise error with the response message.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import io.reactivex.observers.DisposableSingleObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseCallback3 extends DisposableSingleObserver {
    public final Function0<Unit> onSuccessCallback;
    public final Function1<String, Unit> onErrorCallback;

    @Override
    public final void onSuccess(Object obj) {
        BaseResponse data = (BaseResponse) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        // areEqual accepts null, so a response with no error code goes to the error callback.
        if (Intrinsics.areEqual(data.getErrCode(), "OK")) {
            this.onSuccessCallback.invoke();
        } else {
            this.onErrorCallback.invoke(data.getMessage());
        }
    }

    public ResponseCallback3(Function0<Unit> function0, Function1<? super String, Unit> unaryFunction) {
        this.onSuccessCallback = function0;
        // The cast narrows Function1 of ? super String to Function1 of String, which holds because
        // the callback accepts any String.
        this.onErrorCallback = (Function1<String, Unit>) unaryFunction;
    }

    @Override
    public final void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // For transport failures the error callback gets null, not the throwable's message.
        this.onErrorCallback.invoke(null);
    }
}
