package unnamed;

/**
 * The view side of MenuPresenter: the home menu or package page that shows its results.
 */
public interface MenuView {
}
