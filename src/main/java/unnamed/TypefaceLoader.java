/*
 * Routes a typeface load result to its callback on the given handler's thread, as a ready-typeface
 * task or as a failure task carrying the result code.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public final class TypefaceLoader {

    public final TypefaceCallback target;
    public final Handler handler;

    public TypefaceLoader(TypefaceCallback callback, Handler handler) {
        this.target = callback;
        this.handler = handler;
    }

    public final void dispatchResult(OfferResults.OfferResult offerResult) {
        int code = offerResult.resultCode;
        // Only code 0 counts as success; any other value, negative included, goes to the failure
        // path.
        boolean b = code == 0;

        if (b) {
            Typeface result = offerResult.typeface;
            TypefaceCallback callback = this.target;
            this.handler.post(new TypefaceReadyTask(callback, result));
        } else {
            TypefaceCallback callback = this.target;
            this.handler.post(new PositionNotifier(callback, code));
        }
    }
}
