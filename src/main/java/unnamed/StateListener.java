/*
 * Callbacks for attach, detach, reset and state-change events of a TransferSpec.
 */
package unnamed;

public interface StateListener {
    void onAttached(TransferSpec transferSpec, boolean z);

    void onDetached(TransferSpec transferSpec, boolean z);

    void onReset();

    void onStateChanged(TransferSpec transferSpec, boolean z, int i);
}
