package unnamed;

public final class vh2<V> extends d0.h<V> {
  /**
   * Both overrides delegate straight to the superclass and add no behaviour.
   */
  @Override
  public final boolean I(V result) {
    return super.I(result);
  }

  @Override
  public final boolean J(Throwable throwable) {
    return super.J(throwable);
  }
}
