/*
 * Wraps a copied array of media3 renderers and returns one result per renderer, in the same order.
 */
package unnamed;

import java.util.Arrays;

public final class RendererGroup implements RendererList {
    public final androidx.media3.exoplayer.o[] renderers;

    public RendererGroup(androidx.media3.exoplayer.o[] renderers) {
        // Copying the array means later changes to the caller's array do not affect the group, but
        // the renderer objects themselves are shared.
        this.renderers = Arrays.copyOf(renderers, renderers.length);
        for (int i = 0; i < renderers.length; i++) {
            // Each renderer is passed its position i in the group once, at construction.
            this.renderers[i].m(i, PlayerIdentity.DEFAULT, ClockSource.DEFAULT);
        }
    }

    @Override
    public final androidx.media3.exoplayer.p[] getRenderers() {
        // Builds a new array on each call, with index i coming from renderer i.
        androidx.media3.exoplayer.p[] renderersAsIs = new androidx.media3.exoplayer.p[this.renderers.length];
        for (int i = 0; i < this.renderers.length; i++) {
            renderersAsIs[i] = this.renderers[i].n();
        }
        return renderersAsIs;
    }

    @Override
    public final int size() {
        return renderers.length;
    }
}
