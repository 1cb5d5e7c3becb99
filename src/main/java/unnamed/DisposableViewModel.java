package unnamed;

public final class DisposableViewModel extends ViewModelBase {
   public final iq disposables = new iq();

   public final void release() {
      this.disposables.c();
      this.disposables.dispose();
   }
}
