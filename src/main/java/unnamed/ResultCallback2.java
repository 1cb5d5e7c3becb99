/*
 * Abstract callback that receives one untyped result through onResult.
 */
package unnamed;

import android.annotation.SuppressLint;

public abstract class ResultCallback2<I> {
   public abstract void onResult(@SuppressLint("UnknownNullness") final Object result);
}
