package unnamed;

import androidx.lifecycle.ViewModel;

public final class DisposableComponent  extends ViewModel {
  public final DisposableContainer disposables = new DisposableContainer();

  /**
   * Empties the container first, then disposes it, when the model is cleared.
   */
  @Override
  public final void onCleared() {
    disposables.clear();
    disposables.dispose();
  }
}
