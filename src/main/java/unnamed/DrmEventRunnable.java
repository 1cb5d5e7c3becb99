/*
 * Runnable that replays one stored event on its owner. Kind 0 calls G with the event's a and b,
 * and every other kind calls D with them.
 */
package unnamed;

public final class DrmEventRunnable implements Runnable{
    public final int kind;
    public final androidx.media3.exoplayer.drm.b.a event;
    public final androidx.media3.exoplayer.drm.b owner;
    public DrmEventRunnable(androidx.media3.exoplayer.drm.b.a event, androidx.media3.exoplayer.drm.b owner, int kind) {
        this.kind = kind;
        this.event = event;
        this.owner = owner;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.G(event.a, event.b);
                return;
            // Any kind other than 0 takes this branch, not only 1.
            default:
                owner.D(event.a, event.b);
                return;
        }
    }
}
