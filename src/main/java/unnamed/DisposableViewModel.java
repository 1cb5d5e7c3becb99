package unnamed;

import androidx.lifecycle.ViewModel;

public final class DisposableViewModel extends ViewModel {
   public final iq disposables = new iq();

   public final void release() {
      this.disposables.c();
      this.disposables.dispose();
   }
}
