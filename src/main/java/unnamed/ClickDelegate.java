package unnamed;

/**
 * A click target that handles the click itself; DispatchingClickListener hands any kind it does
 * not list to it.
 */
public interface ClickDelegate {
	void handleClick();
}
