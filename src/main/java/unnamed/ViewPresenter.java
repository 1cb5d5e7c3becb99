package unnamed;

/**
 * A presenter that works for one kind of view; MvpPresenter adds detach() to it.
 */
public interface ViewPresenter<ViewT> {
}
