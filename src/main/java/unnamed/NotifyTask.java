/*
 * A TimerTask that, on each run, calls every listener of the owning ConnectivityMonitor3 with the
 * owner's current state.
 */
package unnamed;

import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotifyTask extends TimerTask {
    public final ConnectivityMonitor3 owner;

    public NotifyTask(ConnectivityMonitor3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (Function1<ConnectivityMonitor3.NetworkState, Unit> listener : owner.getListeners()) {
            try {
                // getState is called once per listener, so listeners in the same run can see
                // different states if it changes in between.
                listener.invoke(owner.getState());
            } catch (Exception exc) {
                // a failing listener does not stop the others
            }
        }
    }
}
