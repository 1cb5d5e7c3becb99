package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.cyneria.luigiPlayer.downloadManager.LuigiDownloadHelper$fetchLicense$2", f = "LuigiDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class LicenseFetchCoroutine extends SuspendLambda implements Function2 {
    public final DownloadHelper2 this$0;

    public LicenseFetchCoroutine(DownloadHelper2 helper, Continuation<? super LicenseFetchCoroutine> completion) {
        super(2, (Continuation) completion);
        this.this$0 = helper;
    }

    // Reports that no DRM session manager is available for the download.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the resumed result holds a failure.
        ErrorFactory2.throwOnFailure(result);
        // This always reports failure. No license is fetched here, because there is no DRM session
        // manager to fetch it with.
        DownloadHelper2.fail(this.this$0, new Exception("Download helper needs a valid DrmSessionManager"));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LicenseFetchCoroutine licenseFetchCoroutine = new LicenseFetchCoroutine(this.this$0, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) licenseFetchCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh coroutine and runs its body at once. It never suspends and always
        // returns Unit.
        LicenseFetchCoroutine coroutine = (LicenseFetchCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

}
