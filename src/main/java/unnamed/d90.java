/*
 * Stub stream: a does nothing, e always returns true, o skips nothing and returns 0, and q sets
 * the buffer's a field to 4 and returns -4.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class d90 implements cd2{
    @Override
    public void a() {
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public int o(long timeUs) {
        return 0;
    }

    @Override
    public int q(DrmSessionHolder holder, DecoderInputBuffer buffer, int flags) {
        buffer.a = 4;
        return -4;
    }
}
