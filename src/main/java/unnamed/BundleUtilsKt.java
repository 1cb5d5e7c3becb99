package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleUtilsKt {
   /**
    * Bundle and key must be non-null; binder is passed on unchecked.
    */
   public static final void putBinder(Bundle bundle, String key, IBinder binder) {
      KotlinIntrinsics.checkParameterNotNull(bundle, "bundle");
      KotlinIntrinsics.checkParameterNotNull(key, "key");
      bundle.putBinder(key, binder);
   }
}
