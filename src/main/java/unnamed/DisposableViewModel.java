/*
 * Owns a CompositeDisposable for Rx subscriptions. release clears the held disposables and then
 * disposes the container, after which anything added is disposed at once.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import io.reactivex.disposables.CompositeDisposable;

public final class DisposableViewModel extends ViewModel {
   public final CompositeDisposable disposables = new CompositeDisposable();

   public final void release() {
      this.disposables.clear();
      this.disposables.dispose();
   }
}
