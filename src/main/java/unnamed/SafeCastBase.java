/*
 * Abstract closeable Dispatcher2; initializing the class throws if Dispatcher2.baseKey or
 * SafeCastFunction.INSTANCE is null.
 */
package unnamed;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;

public abstract class SafeCastBase extends Dispatcher2 implements Closeable {
    static {
        Dispatcher2.Key baseKey = Dispatcher2.baseKey;
        SafeCastFunction safeCast = SafeCastFunction.INSTANCE;
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    }
}
