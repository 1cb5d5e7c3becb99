/*
 * Runnable holding a state object, a manager and an int; each run calls M() on the manager, then
 * I() with the state's a and b fields and the int, in that order.
 */
package unnamed;

public final class DrmRetryTask implements Runnable {

    public final androidx.media3.exoplayer.drm.b.a retryState;
    public final androidx.media3.exoplayer.drm.b drmManager;
    public final int retryCount;

    public DrmRetryTask(androidx.media3.exoplayer.drm.b.a state, androidx.media3.exoplayer.drm.b manager, int count) {
        this.retryState = state;
        this.drmManager = manager;
        this.retryCount = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.drmManager.M();
        this.drmManager.I(this.retryState.a, this.retryState.b, this.retryCount);
    }
}
