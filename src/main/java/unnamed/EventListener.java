package unnamed;

/**
 * Single-method callback that is handed a BaseDialogFragment.
 */
public interface EventListener {
    void onEvent(BaseDialogFragment args);
}
