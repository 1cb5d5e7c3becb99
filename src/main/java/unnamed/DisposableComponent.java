package unnamed;

public final class DisposableComponent  extends ViewModelBase {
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
