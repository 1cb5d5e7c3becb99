/*
 * Reports a size and returns an array of androidx.media3.exoplayer.p instances.
 */
package unnamed;

public interface RendererList {
    int size();
    androidx.media3.exoplayer.p[] getRenderers();
}
