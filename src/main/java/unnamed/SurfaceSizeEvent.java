/*
 * A deferred listener call that stores a width and height. When invoked, it passes them to the
 * listener's onSurfaceSizeChanged.
 */
package unnamed;

public final class SurfaceSizeEvent implements ListenerDispatcher.ListenerInvocation {
    public final int width;
    public final int height;

    public SurfaceSizeEvent(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public final void invoke(Object surfaceListener) {
        ((ExoPlayerWrapper.SurfaceListener) surfaceListener).onSurfaceSizeChanged(this.width, this.height);
    }
}
