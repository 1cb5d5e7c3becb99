/*
 * Decides which work specs need an unmetered network and which network events are valid, using the
 * constraint tracker taken from ServiceRegistry2.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class UnmeteredConstraintController extends ConstraintController {

    public UnmeteredConstraintController (Context context, TaskExecutor taskExecutor) {
        super((ConstraintTracker) ServiceRegistry2.getInstance(context, taskExecutor).extractors);
    }

    @Override
    public final boolean isConstrained(WorkSpec workSpec) {
        NetworkRequirement networkRequirement = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED counts only from API 30 on; on older releases such specs are not
        // matched here.
        return networkRequirement == NetworkRequirement.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkRequirement == NetworkRequirement.TEMPORARILY_UNMETERED);
    }

    @Override
    public final boolean isValidEvent (Object obj) {
        NetworkEvent networkEvent = (NetworkEvent) obj;
        // True when the network is down or the event's override flag is set; a connected event
        // without the override flag yields false.
        return !networkEvent.isConnected || networkEvent.isOverride;
    }
}
