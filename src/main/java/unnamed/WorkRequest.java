/*
 * Describes a unit of background work by its id, spec and tags. The nested builder starts with a
 * fresh id and a spec tagged with the worker class name, checks the expedited limits in build, and
 * then takes a new id and a copied spec, so that later builds do not share identity with the
 * result.
 */
package unnamed;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
    public UUID id;
    public WorkSpec workSpec;
    public Set<String> tags;

    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public static abstract class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>, W extends WorkRequest> {
        public UUID id;
        public HashSet<String> tags;
        public WorkSpec workSpec;

        /**
         * Creates a new {@link WorkRequestBuilder}.
         */
        public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            tags = new HashSet<>();
            id = UUID.randomUUID();
            workSpec = new WorkSpec(
                    id.toString(),
                    workerClass.getName());
            tags.add(workerClass.getName());
        }

        public final W build() {
            // Because of this cast, build works only on a SingleWorkRequest.Builder; any other
            // subclass throws ClassCastException.
            SingleWorkRequest.Builder builder = (SingleWorkRequest.Builder) this;
            // The request is created from the builder before the checks run; if a check fails, the
            // exception is thrown and the request is discarded.
            final SingleWorkRequest returnValue = new SingleWorkRequest(builder);
            WorkConstraints constraints = workSpec.constraints;
            // Expedited work may only use network and storage constraints.
            boolean hasUnsupportedConstraints = Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers()
                    || constraints.requiresBatteryNotLow
                    || constraints.requiresCharging
                    || constraints.requiresDeviceIdle;
            // An expedited request is rejected if it needs battery-not-low, charging, idle or,
            // from API 24, content-URI triggers, or if its initial delay is above zero.
            if (workSpec.expedited) {
                if (hasUnsupportedConstraints) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                if (workSpec.initialDelay > 0L) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            // Create a new id and WorkSpec to use with the new WorkRequest.
            id = UUID.randomUUID();
            workSpec = new WorkSpec(workSpec);
            workSpec.id = id.toString();
            return (W) returnValue;
        }
    }

    public final String getStringId() {
        return id.toString();
    }
}
