package unnamed;

/**
 * A screen fed by a view model: its loaded data and its load status arrive through a
 * NotifyCallbackHolder.
 */
public interface DataView {
    void onDataLoaded(Object newData);

    void onStatusChanged(String newStatus);
}
