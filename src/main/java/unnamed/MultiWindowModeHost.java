package unnamed;

/**
 * Host that lets listeners follow multi-window mode changes.
 */
public interface MultiWindowModeHost {
    /**
     * Adds a listener for multi-window mode changes.
     *
     * @param listener The listener to be notified about multi-window mode changes.
     */
    void addOnMultiWindowModeChangedListener(ResultAcceptor<MultiWindowModeInfo> listener);

    /**
     * Removes a listener for multi-window mode changes.
     *
     * @param listener The callback to remove.
     * @see #addOnMultiWindowModeChangedListener(ResultAcceptor)
     */
    void removeOnMultiWindowModeChangedListener(ResultAcceptor<MultiWindowModeInfo> listener);
}
