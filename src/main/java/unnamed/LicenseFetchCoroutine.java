/*
 * Fails the given MediaDownloadHelper with an exception stating that no valid DrmSessionManager is
 * available. It follows the Kotlin suspend lambda pattern. invoke calls create to make a fresh
 * instance bound to the same helper, then runs invokeSuspend once with Unit. invokeSuspend first
 * rethrows any failure result, then reports the error.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cyneria.luigiPlayer.downloadManager.LuigiDownloadHelper$fetchLicense$2", f = "LuigiDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class LicenseFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaDownloadHelper this$0;

    public LicenseFetchCoroutine(MediaDownloadHelper helper, Continuation<? super LicenseFetchCoroutine> completion) {
        // Arity 2 matches the two arguments invoke receives: the scope and the continuation.
        super(2, (Continuation) completion);
        this.this$0 = helper;
    }

    // Reports that no DRM session manager is available for the download.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed incoming result is rethrown here, so the helper is failed only when the lambda
        // resumes normally.
        ResultKt.throwOnFailure(result);
        MediaDownloadHelper.fail(this.this$0, new Exception("Download helper needs a valid DrmSessionManager"));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LicenseFetchCoroutine licenseFetchCoroutine = new LicenseFetchCoroutine(this.this$0, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) licenseFetchCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call gets its own instance, keeping one run's continuation apart from another's.
        LicenseFetchCoroutine coroutine = (LicenseFetchCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        // Always returns Unit without suspending, since invokeSuspend never returns the suspended
        // marker.
        return unit;
    }

}
