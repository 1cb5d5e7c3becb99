/*
 * Presenter for an ItemsCallback view that adds a detach step.
 */
package unnamed;

public interface MvpPresenter<ViewT extends ItemsCallback> extends ViewPresenter<ViewT> {
  void detach();
}
