/*
 * Defers starting one unit of work: when run, it asks the processor of workManager to start the
 * stored work spec id with its runtime extras.
 */
package unnamed;

import androidx.work.WorkerParameters;

public final class pn2 implements Runnable {
    public ca3 workManager;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public pn2(ca3 workManager, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
        this.workManager = workManager;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public final void run() {
        this.workManager.processor.startWork(this.workSpecId, this.runtimeExtras);
    }

}
