package unnamed;

import java.util.TimerTask;

/**
 * Timer task that passes the owner's current state to each of its listeners in turn.
 */
public final class NotifyTask extends TimerTask {
    public final ConnectivityMonitor3 owner;

    public NotifyTask(ConnectivityMonitor3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (UnaryFunction<ConnectivityMonitor3.NetworkState, Unit> listener : owner.listeners) {
            try {
                listener.invoke(owner.state);
            } catch (Exception exc) {
                // a failing listener does not stop the others
            }
        }
    }
}
