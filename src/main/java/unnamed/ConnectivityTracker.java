/*
 * Constraint controller, fed by the shared network state monitor, for work that needs a CONNECTED
 * network. An event counts as unmet when the network is not connected, and from API 26 also when
 * it is not validated.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class ConnectivityTracker extends ConstraintController {

    public ConnectivityTracker(Context applicationContext, TaskExecutor taskExecutor) {
        super((NetworkStateMonitor) ServiceRegistry2.getInstance(applicationContext, taskExecutor).networkStateMonitor);
    }

    @Override
    public final boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkRequirement.CONNECTED;
    }

    @Override
    public final boolean isUnmet(Object value) {
        NetworkEvent eventData = (NetworkEvent) value;
        if (Build.VERSION.SDK_INT >= 26) {
            return !eventData.isConnected || !eventData.isValidated;
        } else {
            return !eventData.isConnected;
        }
    }
}
