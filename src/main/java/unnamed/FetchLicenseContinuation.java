/*
 * Holds the suspended state of the fetchLicense coroutine on MediaDownloadHelper: label records
 * where it paused, and result holds the value it is resumed with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cyneria.luigiPlayer.downloadManager.LuigiDownloadHelper", f = "LuigiDownloadHelper.kt", l = {80, 89, 94}, m = "fetchLicense")
public final class FetchLicenseContinuation extends ContinuationImpl {

    public MediaDownloadHelper currentHelper;

    public Object result;

    public final MediaDownloadHelper helper;

    public int label;

    public FetchLicenseContinuation(MediaDownloadHelper helper, Continuation<? super FetchLicenseContinuation> continuation) {
        super((Continuation) continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks this object as a continuation being resumed, so fetchLicense
        // reuses it instead of starting anew.
        label |= Integer.MIN_VALUE;
        return MediaDownloadHelper.fetchLicense(helper, null, this);
    }
}
