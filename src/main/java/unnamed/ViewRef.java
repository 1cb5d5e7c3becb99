package unnamed;

/**
 * The view side of ContentPresenter: the screen that shows its show cases and modules.
 */
public interface ViewRef {
    void updateView();
}
