/*
 * ViewModel that holds a CompositeDisposable. When the ViewModel is cleared, onCleared clears and
 * then disposes every subscription added to it.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public final class DisposableComponent  extends ViewModel {
  public final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public final void onCleared() {
    disposables.clear();
    disposables.dispose();
  }
}
