/*
 * Checks that a collection's element count lies within bounds read from a ByteLength annotation.
 * initialize must run before isValid or getKey, since it sets minSize, maxSize and key.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;
import java.util.Collection;

public final class CollectionSizeValidator implements Validator {
    public String key;
    public int minSize;
    public int maxSize;

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean isValid(Object obj) {
        boolean z;
        Collection collection = (Collection) obj;
        // A null collection passes; only a non-null one is measured.
        if (collection == null) {
            return true;
        }
        int size = collection.size();
        // Both bounds are inclusive: with min 1 and max 3, sizes 1 to 3 pass and sizes 0 or 4
        // fail.
        if (size < this.minSize || size > this.maxSize) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final void initialize(String str, Annotation annotation) throws KfsValidationException {
        ByteLength byteLength = (ByteLength) annotation;
        KotlinIntrinsics.validateRange(byteLength);
        this.minSize = byteLength.min();
        this.maxSize = byteLength.max();
        this.key = AnalyticsTracker.resolveSizeKey(byteLength, str);
    }
}
