/*
 * Tracks whether scheduled work is blocked by constraints, using seven controllers built from the
 * application context and a shared task executor. Each of the three methods holds the same lock,
 * so checking constraints, swapping work specs and resetting do not run at once on one tracker.
 * replaceWorkSpecs makes this tracker every controller's callback. reset clears tracked ids and
 * unregisters controllers from their trackers.
 */
package unnamed;

import android.content.Context;

public final class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    public static final String LOG_TAG = Logger4.createTag("WorkConstraintsTracker");
    public final ConstraintsCallback listener;
    public final ConstraintController<?>[] constraintControllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback listener2) {
        // Controllers get the application context, so they do not hold the caller's context.
        Context appContext = context.getApplicationContext();
        this.listener = listener2;
        this.constraintControllers = new ConstraintController[]{new BatteryChargingController(appContext, taskExecutor), new BatteryNotLowController(appContext, taskExecutor), new NetworkConnectedController(appContext, taskExecutor), new ConnectivityTracker(appContext, taskExecutor), new UnmeteredConstraintController(appContext, taskExecutor), new NetworkUnmeteredController(appContext, taskExecutor), new NetworkMeteredController(appContext, taskExecutor)};
        this.lock = new Object();
    }

    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (this.lock) {
            ConstraintController<?>[] constraintControllerArr = this.constraintControllers;
            for (ConstraintController constraintController : constraintControllerArr) {
                Object obj = constraintController.currentValue;
                // A controller blocks the work only if its current value is non-null, counts as a
                // valid event and it tracks this id. With no such controller, including when every
                // controller's id list is empty, the result is true.
                if (obj != null && constraintController.isValidEvent(obj) && constraintController.workSpecIds.contains(workSpecId)) {
                    Logger4 logger = Logger4.getInstance();
                    String.format("Work %s constrained by %s", workSpecId, constraintController.getClass().getSimpleName());
                    logger.debug();
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (this.lock) {
            // Detach every controller, swap in the new work specs, then re-attach this tracker.
            for (ConstraintController constraintController : this.constraintControllers) {
                // Controllers that are already detached are skipped, so updateCallback is called
                // only on a real change.
                if (constraintController.callback != null) {
                    constraintController.callback = null;
                    constraintController.updateCallback(null, constraintController.currentValue);
                }
            }
            for (ConstraintController<?> constraintController2 : this.constraintControllers) {
                constraintController2.replace(workSpecs);
            }
            for (ConstraintController constraintController3 : this.constraintControllers) {
                // Re-attaching passes this tracker and the controller's current value to
                // updateCallback after the new specs are in place.
                if (constraintController3.callback != this) {
                    constraintController3.callback = this;
                    constraintController3.updateCallback(this, constraintController3.currentValue);
                }
            }
        }
    }

    public void reset() {
        synchronized (this.lock) {
            for (ConstraintController constraintController : this.constraintControllers) {
                // Controllers with no tracked ids are skipped, so removeListener runs only for
                // those still holding work.
                if (!constraintController.workSpecIds.isEmpty()) {
                    constraintController.workSpecIds.clear();
                    constraintController.tracker.removeListener(constraintController);
                }
            }
        }
    }
}
