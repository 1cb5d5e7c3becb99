package unnamed;

/**
 * Presenter that loads items for a view and hands them to itemsCallback. A view that finds
 * nothing cached calls onEmptyList, which starts the load (detach() is where a loader loads).
 */
public abstract class AbstractLoader<ViewT extends ItemsCallback> implements MvpPresenter<ViewT> {
    public ViewT itemsCallback;

    public void onEmptyList() {
        detach();
    }
}
