package unnamed;

import java.io.Closeable;

public abstract class SafeCastBase extends Dispatcher2 implements Closeable {
    static {
        Dispatcher2.Key baseKey = Dispatcher2.baseKey;
        SafeCastFunction safeCast = SafeCastFunction.INSTANCE;
        KotlinIntrinsics.checkParameterNotNull(baseKey, "baseKey");
        KotlinIntrinsics.checkParameterNotNull(safeCast, "safeCast");
    }
}
