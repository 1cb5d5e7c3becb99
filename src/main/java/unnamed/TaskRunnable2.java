/*
 * Runnable whose action depends on kind: 0 cancels the payload runnable on a SyncTsComponent, 1
 * shuts down a ResultTask's engine with the payload ErrorCode, and any other kind runs the payload
 * only when the RequestSource target is not ok.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object payload;
    
    public TaskRunnable2(final Object target, final Object payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    
    @Override
    public final void run() {
        // kind selects which action this runnable performs
        final int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                final BlockingOperation engine = ((ResultTask)this.target).engine;
                // allowShutdown is called with the engine itself, before shutdownWithReason.
                engine.allowShutdown(engine);
                ((ResultTask)this.target).engine.shutdownWithReason((ErrorCode)this.payload);
            }
            else if (!((RequestSource)this.target).isOk()) {
                ((Runnable)this.payload).run();
            }
        }
        else {
            ((SyncTsComponent)this.target).cancel((Runnable)this.payload);
        }
    }
    
    @Override
    public final String toString() {
        // Only kinds 1 and 2 have custom text; kind 0 and all other kinds use Object.toString.
        final int kind = this.kind;
        if (kind == 1) {
            return "Shutdown for " + ((ResultTask)this.target).engine;
        }
        if (kind == 2) {
            return "runOnNonOk " + (Runnable)this.payload + " if " + (RequestSource)this.target;
        }
        return super.toString();
    }
}
